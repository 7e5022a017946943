package com.jaldaZo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.Body.PurchaseSubscriptionBody;
import com.jaldaZo.apiConnection.Body.UserSignUpBody;
import com.jaldaZo.apiConnection.DataModel.UserSignupDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.stubserver.StubServer;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stub server, as the start does, with helpers to wait
 * for the server's answers and to read the message dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String DEVICE_ID = "device-1";
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        AllString.BASE_URL = server.url();
        AllString.BASE_URL_YOUTUBE = server.url();
        AllString.PRIVACY_URL = server.url() + "/privacyPolicy";
        AppSingleton.getInstance().setData(null);
        AppSingleton.getInstance().setHomeData(null);
        AppSingleton.getInstance().setSongList(null);
        AppSingleton.getInstance().setMediaPlayer(null);
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return context().getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE);
    }

    protected static ApiService api() {
        return RetroClient.getApiService(server.url());
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    protected static void grantLocation() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the message dialogs now showing. */
    protected static List<String> messages() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.isShowing() ? dialog.findViewById(R.id.messageTextView) : null;
            if (message != null) {
                texts.add(message.getText().toString());
            }
        }
        return texts;
    }

    protected static Dialog dialogWith(String text) {
        waitUntil(() -> messages().contains(text));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.isShowing() ? dialog.findViewById(R.id.messageTextView) : null;
            if (message != null && message.getText().toString().equals(text)) {
                return dialog;
            }
        }
        throw new AssertionError(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Measures and lays out the activity's window as a 1080x1920 screen, so lists bind their rows. */
    protected static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the given days (positions) in a row of a profile screen's week grid. */
    protected static void tapDays(Activity activity, int row, int... days) {
        RecyclerView weeks = activity.findViewById(R.id.dayRecyclerView);
        layout(activity);
        RecyclerView week = weeks.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.weekRecyclerView);
        for (int day : days) {
            clickRow(activity, week, day, R.id.dayTextView);
        }
    }

    /** Clicks the view with the given id inside the list's row at the position. */
    protected static void clickRow(Activity activity, RecyclerView list, int position, int id) {
        layout(activity);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * An account for this device with a complete profile (3 runs a week), signed in as the app
     * would be; with active true it also went through the server's purchase path.
     */
    protected static UserSignupDataModel.Data signedInUser(boolean active) throws Exception {
        String id = api().signUpApi(DEVICE_ID, null, "Android", "").execute().body().getData().getData().getId();
        UserSignUpBody body = new UserSignUpBody();
        body.setUserId(id);
        body.setAge("30");
        body.setHeight("170");
        body.setHeightMeasurement("Cm");
        body.setWeight("70");
        body.setWeightMeasuremet("Kg");
        body.setGender("Male");
        body.setUnitSystem("Metric");
        body.setDistanceUnit("Km");
        body.setWeek("8");
        body.setWeekType("week");
        UserSignupDataModel.Data user = api().userSignupApi(body).execute().body().getData();
        prefs().edit().putString(AllString.USER_TOKEN, user.getJwtToken()).putString(AllString.USER_ID, id).apply();
        return active ? purchased("1_mnt", System.currentTimeMillis()) : refreshed();
    }

    /** The signed-in account buys the product at the time, through the server's purchase path. */
    protected static UserSignupDataModel.Data purchased(String productId, long purchaseTime) throws Exception {
        PurchaseSubscriptionBody purchase = new PurchaseSubscriptionBody();
        purchase.setProductId(productId);
        purchase.setPurchaseTime(purchaseTime);
        purchase.setSubscriptionName(productId);
        api().purchaseSubscriptionApi(prefs().getString(AllString.USER_TOKEN, ""), purchase).execute();
        return refreshed();
    }

    /** The account's record as the server now has it, cached as the app caches it. */
    protected static UserSignupDataModel.Data refreshed() throws Exception {
        UserSignupDataModel.Data user = api().getUserDetailsApi(prefs().getString(AllString.USER_TOKEN, "")).execute().body().getData();
        AppSingleton.getInstance().setData(user);
        return user;
    }
}
