/*
 * Robolectric tests for the read-only screens: workout plan, training plans, FAQ, notifications,
 * and the About, Terms, Privacy and Contact pages. Most list tests follow the same order: sign in
 * through the base class, launch the activity, wait for its RecyclerView adapter with loaded, then
 * read or click cells through row. The home screen is opened first where the plan screen shows the
 * days it loaded. The static pages are checked by the start of their text, or for Privacy by the
 * URL its WebView loaded.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.activity.CommonTermAndPrivacyActivity;
import com.jaldaZo.activity.ContactUsActivity;
import com.jaldaZo.activity.FaqActivity;
import com.jaldaZo.activity.HomeActivity;
import com.jaldaZo.activity.NotificationActivity;
import com.jaldaZo.activity.TrainingPlansActivity;
import com.jaldaZo.activity.WorkOutPlanActivity;
import com.jaldaZo.util.AllString;

import org.junit.Test;

public class InfoScreensTest extends AppTestBase {

    /**
     * Waits until the adapter is attached and then runs a layout pass. Without the layout,
     * findViewHolderForAdapterPosition returns null because no view holders exist yet.
     */
    private static RecyclerView loaded(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null);
        layout(activity);
        return list;
    }

    /**
     * Returns null-safe only for laid-out positions: a row that was never bound makes
     * findViewHolderForAdapterPosition return null and this throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void workoutPlanListsTheHomeDays() throws Exception {
        // The home screen is launched and waited on before the plan screen, so the days it loads
        // are in place when the plan list is built.
        signedInUser(true);
        HomeActivity home = launch(HomeActivity.class, new Intent());
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.dayRecyclerView)).getAdapter() != null);
        WorkOutPlanActivity activity = launch(WorkOutPlanActivity.class, new Intent());
        RecyclerView list = loaded(activity, R.id.planRecyclerView);
        // Three day rows are expected, and the second row's label joins week, day and a decimal
        // value as "Week 1- Day 2/25.0".
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Week 1- Day 2/25.0", ((TextView) row(list, 1, R.id.weekTextView)).getText().toString());
        assertEquals("Workout Plan", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void trainingPlansExpandAndOpenTheReference() throws Exception {
        signedInUser(true);
        TrainingPlansActivity activity = launch(TrainingPlansActivity.class, new Intent());
        RecyclerView list = loaded(activity, R.id.trainingRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // An answer starts collapsed; a click on the dropdown shows it and a second click hides it
        // again.
        assertEquals(View.GONE, row(list, 0, R.id.ansTextView).getVisibility());
        row(list, 0, R.id.dropdownImageView).performClick();
        assertEquals(View.VISIBLE, row(list, 0, R.id.ansTextView).getVisibility());
        // The reference is a ClickableSpan inside the text, so the test calls the first span's
        // onClick directly instead of tapping the view.
        TextView reference = (TextView) row(list, 0, R.id.refTextView);
        ((Spanned) reference.getText()).getSpans(0, reference.length(), ClickableSpan.class)[0].onClick(reference);
        // The span should start an ACTION_VIEW intent carrying the plan's link as its data.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/couch-to-5k", view.getDataString());
        row(list, 0, R.id.dropdownImageView).performClick();
        assertEquals(View.GONE, row(list, 0, R.id.ansTextView).getVisibility());

        // a plan without a link opens nothing
        TextView none = (TextView) row(list, 2, R.id.refTextView);
        ((Spanned) none.getText()).getSpans(0, none.length(), ClickableSpan.class)[0].onClick(none);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void faqAnswersOpenAndClose() {
        FaqActivity activity = launch(FaqActivity.class, new Intent());
        RecyclerView list = loaded(activity, R.id.expandableListView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("How long is the plan?", ((TextView) row(list, 0, R.id.queTextView)).getText().toString());
        row(list, 0, R.id.dropdownImageView).performClick();
        // The FAQ toggles the whole answer container, constraintLayout21, not a single TextView.
        assertEquals(View.VISIBLE, row(list, 0, R.id.constraintLayout21).getVisibility());
        row(list, 0, R.id.dropdownImageView).performClick();
        assertEquals(View.GONE, row(list, 0, R.id.constraintLayout21).getVisibility());
    }

    @Test
    public void notificationsListWhatHappenedWithTheirDates() throws Exception {
        signedInUser(true);
        NotificationActivity activity = launch(NotificationActivity.class, new Intent());
        RecyclerView list = loaded(activity, R.id.notificationRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Welcome", ((TextView) row(list, 0, R.id.titleTextView)).getText().toString());
        // The date must be two digits, two digits and four digits joined by dashes, then an hour
        // of one or two digits, two-digit minutes and AM or PM.
        assertTrue(((TextView) row(list, 0, R.id.dateTextView)).getText().toString()
                .matches("\\d{2}-\\d{2}-\\d{4} \\d{1,2}:\\d{2} (AM|PM)"));
    }

    /**
     * Waits until the description view has text, since the content is filled after launch, then
     * returns it.
     */
    private static String staticText(Activity activity) {
        TextView description = activity.findViewById(R.id.descTextView);
        waitUntil(() -> description.length() > 0);
        return description.getText().toString();
    }

    @Test
    public void aboutTermsPrivacyAndContactShowTheirContent() throws Exception {
        signedInUser(true);
        // One activity serves About, Terms and Privacy, and the "title" extra chooses which
        // content it shows.
        assertTrue(staticText(launch(CommonTermAndPrivacyActivity.class, new Intent().putExtra("title", "About"))).startsWith("Get Fit guides you"));
        assertTrue(staticText(launch(CommonTermAndPrivacyActivity.class, new Intent().putExtra("title", "Term & Condition"))).startsWith("Use the plan"));
        ContactUsActivity contact = launch(ContactUsActivity.class, new Intent());
        assertTrue(staticText(contact).startsWith("Write to support@example.org"));
        assertEquals("Contact Us", ((TextView) contact.findViewById(R.id.headingTextView)).getText().toString());
        CommonTermAndPrivacyActivity privacy = launch(CommonTermAndPrivacyActivity.class, new Intent().putExtra("title", "Privacy Policy"));
        // Privacy is shown in a WebView instead of the text view, so the test reads the last URL
        // loaded into it.
        assertEquals(AllString.PRIVACY_URL, shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
