package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.jaldaZo.activity.CommonTermAndPrivacyActivity;
import com.jaldaZo.activity.ContactUsActivity;
import com.jaldaZo.activity.FaqActivity;
import com.jaldaZo.activity.HomeActivity;
import com.jaldaZo.activity.NotificationActivity;
import com.jaldaZo.activity.PaymentPlanActivity;
import com.jaldaZo.activity.ProfileActivity;
import com.jaldaZo.activity.ProgressActivity;
import com.jaldaZo.activity.SettingActivity;
import com.jaldaZo.activity.TrainingPlansActivity;
import com.jaldaZo.activity.WelcomeActivity;
import com.jaldaZo.activity.WorkOutPlanActivity;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;
import com.jaldaZo.util.AppSingleton;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

public class HomeTest extends AppTestBase {

    private HomeActivity home() {
        HomeActivity activity = launch(HomeActivity.class, new Intent());
        RecyclerView days = activity.findViewById(R.id.dayRecyclerView);
        waitUntil(() -> days.getAdapter() != null && messages().isEmpty());
        return activity;
    }

    @Test
    public void showsTheWeekDaysOnceAndTheSelectedDay() throws Exception {
        signedInUser(true);
        HomeActivity activity = home();
        RecyclerView days = activity.findViewById(R.id.dayRecyclerView);
        assertEquals(3, days.getAdapter().getItemCount());
        assertEquals("Week 1- Day 1/25.0", ((TextView) activity.findViewById(R.id.weekTextView)).getText().toString());
        assertEquals("5 Mins\nWarm up", ((TextView) activity.findViewById(R.id.firstTextView)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.secTextView)).getAdapter().getItemCount());
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.activeProgress)).getProgress());
        assertEquals("Resolution badge", ((TextView) activity.findViewById(R.id.badgeTextView)).getText().toString());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

        clickRow(activity, days, 2, R.id.button);
        assertEquals("Week 1- Day 3/25.0", ((TextView) activity.findViewById(R.id.weekTextView)).getText().toString());
        HomeDataModel.DaysDatum third = AppSingleton.getInstance().getHomeData().getDaysData().get(2);
        assertTrue(third.isSelected());
        click(activity, R.id.startButton);
        assertEquals(third, shadowOf(activity).getNextStartedActivity().getSerializableExtra("selectedData"));
    }

    @Test
    public void drawerOpensEveryScreen() throws Exception {
        signedInUser(true);
        HomeActivity activity = home();
        layout(activity);
        click(activity, R.id.menuImageView);
        for (int frame = 0; frame < 20; frame++) {
            // the drawer slides in as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
        Object[][] items = {{R.id.profileTextView, ProfileActivity.class}, {R.id.workoutTextView, WorkOutPlanActivity.class},
                {R.id.progressTextView, ProgressActivity.class}, {R.id.trainingTextView, TrainingPlansActivity.class},
                {R.id.notificationTextView, NotificationActivity.class}, {R.id.settingTextView, SettingActivity.class},
                {R.id.faqTextView, FaqActivity.class}, {R.id.contactUsTextView, ContactUsActivity.class},
                {R.id.aboutTextView, CommonTermAndPrivacyActivity.class}, {R.id.tncTextView, CommonTermAndPrivacyActivity.class},
                {R.id.privacyTextView, CommonTermAndPrivacyActivity.class}, {R.id.getPremiumButton, PaymentPlanActivity.class}};
        for (Object[] item : items) {
            click(activity, (Integer) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newUserMustSubscribeAndExpiredUserIsAsked() throws Exception {
        signedInUser(false);
        HomeActivity activity = launch(HomeActivity.class, new Intent());
        Intent payment = nextStarted(activity);
        assertEquals(PaymentPlanActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getBooleanExtra("isNewUser", false));
        assertNoPlanLoads();

        purchased("1_mnt", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31));
        activity = launch(HomeActivity.class, new Intent());
        dialogWith("Your plan has been expired! Click ok to purchase subscription!").findViewById(R.id.okTextView).performClick();
        payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentPlanActivity.class.getName(), payment.getComponent().getClassName());
        assertFalse(payment.getBooleanExtra("isNewUser", false));
        assertNoPlanLoads();
    }

    /** Gives a home request time to answer, then checks that none was made. */
    private static void assertNoPlanLoads() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppSingleton.getInstance().getHomeData());
    }

    @Test
    public void pastThePlanTheResetDialogResetsTheAccount() throws Exception {
        signedInUser(true);
        server.account(DEVICE_ID).user.addProperty("weekStartDate", String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8 * 7)));
        HomeActivity activity = launch(HomeActivity.class, new Intent());
        dialogWith("You've completed your 8 weeks please reset profile again!").findViewById(R.id.okTextView).performClick();
        Intent next = nextStarted(activity);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("reset", false));
        assertFalse(server.account(DEVICE_ID).user.get("profileUpdate").getAsBoolean());
    }

    @Test
    public void backTwiceLeavesForTheLauncher() throws Exception {
        signedInUser(true);
        Activity activity = home();
        activity.onBackPressed();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
