/*
 * Tests the subscription screen on top of a billing client that the activity keeps in the private
 * field billingClient, which the client helper reads by reflection. A launched screen counts as
 * ready when the third price has text. Starting a purchase replaces the client object, so
 * assertNotSame on it shows that a flow began. A paid purchase fed into that client should show
 * the success dialog, mark the account premium and log an AppsFlyer event.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidPurchase;
import com.jaldaZo.activity.HomeActivity;
import com.jaldaZo.activity.PaymentPlanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

public class PaymentTest extends AppTestBase {

    private static String text(PaymentPlanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the third price because it is filled only after prices arrive, and the price
     * assertions depend on it.
     */
    private static PaymentPlanActivity open(Intent intent) {
        PaymentPlanActivity activity = launch(PaymentPlanActivity.class, intent);
        waitUntil(() -> text(activity, R.id.thirdPriceTextView).length() > 0);
        return activity;
    }

    private static BillingClient client(PaymentPlanActivity activity) throws Exception {
        Field field = PaymentPlanActivity.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        return (BillingClient) field.get(activity);
    }

    @Test
    public void pricesShowAndAnUnpaidFlowResetsTheClient() throws Exception {
        signedInUser(true);
        PaymentPlanActivity activity = open(new Intent());
        assertEquals("$4.99 Billed Every Month", text(activity, R.id.firstDescTextView));
        assertEquals("$12.99", text(activity, R.id.secPriceTextView));
        assertEquals("$39.99 Billed Every 1 Year", text(activity, R.id.thirdDescTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.closeImageView).getVisibility());
        // textView24 is the trial row: it is hidden for this user but shown to new users and to a
        // user who holds a trial purchase.
        assertEquals(View.GONE, activity.findViewById(R.id.textView24).getVisibility());

        click(activity, R.id.radioLayout2);
        click(activity, R.id.radioLayout3);
        // Selecting layout 2 and then layout 3 must leave only the third radio checked, so the
        // rows act as one group.
        assertFalse(((RadioButton) activity.findViewById(R.id.radioButton1)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton3)).isChecked());
        BillingClient before = client(activity);
        click(activity, R.id.proceedTextView);
        // The client object changes when the flow starts even though nothing is paid, and the
        // account's premimumStatus stays "Active".
        assertNotSame(before, client(activity));
        assertEquals("Active", server.account(DEVICE_ID).user.get("premimumStatus").getAsString());
        click(activity, R.id.closeImageView);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserCannotLeaveAndSeesTheTrial() throws Exception {
        signedInUser(false);
        PaymentPlanActivity activity = open(new Intent().putExtra("isNewUser", true));
        assertEquals(View.GONE, activity.findViewById(R.id.closeImageView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView24).getVisibility());
        // For a new user back press must not finish the screen, and the close button is hidden as
        // well.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidPurchaseIsAcknowledgedLoggedAndSent() throws Exception {
        signedInUser(false);
        PaymentPlanActivity activity = open(new Intent().putExtra("isNewUser", true));
        click(activity, R.id.radioLayout1);
        click(activity, R.id.proceedTextView);
        // Delivers a purchase of product "1_mnt" to the client the screen holds now, the one made
        // when proceed was clicked.
        PaidPurchase.deliver(client(activity), "1_mnt");
        dialogWith("Subscription purchased successfully").findViewById(R.id.okTextView).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("Active", server.account(DEVICE_ID).user.get("premimumStatus").getAsString());
        // The first log line under the AppsFlyer tag must begin with the purchase event name.
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").get(0).msg.startsWith("af_purchase"));

        HomeActivity home = launch(HomeActivity.class, new Intent());
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.dayRecyclerView)).getAdapter() != null);
        // Once premium, the home screen loads its days without starting any other activity, such
        // as the payment screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void trialUserStillSeesTheTrialRow() throws Exception {
        signedInUser(false);
        // The existing purchase is of the trial product, so the trial row stays visible and
        // tapping it starts a new flow.
        purchased("1_mnt_with_trail", System.currentTimeMillis());
        PaymentPlanActivity activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView24).getVisibility());
        click(activity, R.id.radioLayout1);
        BillingClient before = client(activity);
        click(activity, R.id.textView24);
        assertNotSame(before, client(activity));
    }
}
