/*
 * Builds full-screen, non-cancelable message and progress dialogs, picks one stream URL from
 * extracted YouTube files, and maps a badge name to a drawable. Both message dialogs handle the
 * "Invalid Token" text the same way. Their OK button clears the preferences file but keeps the
 * device token, drops the singleton's cached data and starts LetsGoActivity2. Any other message is
 * closed through dismissDialog. Each dialog is returned, so callers can keep it and later pass it
 * to dismissDialog, which ignores null or hidden dialogs.
 */
package com.jaldaZo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import at.huber.youtubeExtractor.YtFile;

import com.jaldaZo.R;
import com.jaldaZo.activity.LetsGoActivity2;

public class Utils {

    /**
     * Shows a one-button message dialog and returns it. The context must be an Activity because of
     * the cast before show. If that activity is finishing, the dialog is returned without being
     * shown.
     */
    public Dialog getMessageDialog(final Context context, final String msg) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black);
        // The window feature has to be requested before setContentView, because Android throws if
        // a feature is requested after content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.msg_layout);
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close the dialog, so the OK button is the only way
        // out.
        dialog.setCancelable(false);
        TextView okTextView = dialog.findViewById(R.id.okTextView);
        TextView message = dialog.findViewById(R.id.messageTextView);
        message.setText(msg);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match ignores case, so "invalid token" also triggers the logout path.
                if (msg.equalsIgnoreCase("Invalid Token")) {
                    // The device token is read before clear(), because clear() wipes every key in
                    // the file. It is written back afterwards, so it is the only value that
                    // survives.
                    String deviceToken = context.getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE).getString(AllString.DEVICE_TOKEN, "");
                    context.getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE).edit().clear().apply();
                    // Dropping the singleton's cached home data keeps the next screen from showing
                    // the previous session's content.
                    AppSingleton.getInstance().setHomeData(null);
                    AppSingleton.getInstance().setData(null);
                    context.getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE).edit().putString(AllString.DEVICE_TOKEN, deviceToken).apply();
                    Intent intent = new Intent(context, LetsGoActivity2.class);
                    // CLEAR_TOP removes any activities above an existing LetsGoActivity2 in the
                    // task. NEW_TASK lets the start work from the given context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    dismissDialog(dialog);
                }
            }
        });
        // Showing a dialog on a finishing activity can fail with a bad window token, so show is
        // skipped in that case.
        if (!((Activity) context).isFinishing())
            dialog.show();
        return dialog;
    }

    /**
     * Works like getMessageDialog but adds a cancel button.
     */
    public Dialog getMessageDialogWithCancel(final Context context, final String msg) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.msg_layout_with_cancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView okTextView = dialog.findViewById(R.id.okTextView);
        TextView cancelTextView = dialog.findViewById(R.id.cancelTextView);
        TextView message = dialog.findViewById(R.id.messageTextView);
        message.setText(msg);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msg.equalsIgnoreCase("Invalid Token")) {
                    String deviceToken = context.getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE).getString(AllString.DEVICE_TOKEN, "");
                    context.getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE).edit().clear().apply();
                    AppSingleton.getInstance().setHomeData(null);
                    AppSingleton.getInstance().setData(null);
                    context.getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE).edit().putString(AllString.DEVICE_TOKEN, deviceToken).apply();
                    Intent intent = new Intent(context, LetsGoActivity2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    dismissDialog(dialog);
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog directly whatever the message, so an "Invalid Token"
                // dialog can be closed without clearing the session.
                dialog.dismiss();
            }
        });
        if (!((Activity) context).isFinishing())
            dialog.show();
        return dialog;
    }

    /**
     * The dialog is shown as soon as it is built. The caller must keep the returned instance and
     * close it through dismissDialog when the work ends.
     */
    public Dialog getProgressDialog(Context context) {


        Dialog progressBarDialog = new Dialog(context, android.R.style.Theme_Black);
        // Inflating with a null parent means the root's layout params are ignored, and the dialog
        // window decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.progress_layout_2, null);
        progressBarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBarDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressBarDialog.setContentView(view);
        progressBarDialog.setCancelable(false);
        progressBarDialog.show();

        return progressBarDialog;
    }

    /**
     * Repeated calls, or calls on a dialog never shown, do nothing instead of dismissing twice.
     */
    public void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    //for getting url of video link from youtube
    public String getUrl(SparseArray<YtFile> ytFiles) {
        // Stays null when the array is null or empty.
        String url = null;
        if (ytFiles != null && ytFiles.size() > 0) {

            // Keys are tried in a fixed order (139, 249, 250, 140, 171, 251, 141), and the first
            // present key wins. For example, if only 140 and 251 exist, 140 is chosen.
            if (ytFiles.get(139) != null) {
                url = ytFiles.get(139).getUrl();
                Log.w("testYoutube", "url from 139: " + url);
            } else if (ytFiles.get(249) != null) {
                url = ytFiles.get(249).getUrl();
                Log.w("testYoutube", "url from 249: " + url);
            } else if (ytFiles.get(250) != null) {
                url = ytFiles.get(250).getUrl();
                Log.w("testYoutube", "url from 250: " + url);
            } else if (ytFiles.get(140) != null) {
                url = ytFiles.get(140).getUrl();
                Log.w("testYoutube", "url from 140: " + url);
            } else if (ytFiles.get(171) != null) {
                url = ytFiles.get(171).getUrl();
                Log.w("testYoutube", "url from 171: " + url);
            } else if (ytFiles.get(251) != null) {
                url = ytFiles.get(251).getUrl();
                Log.w("testYoutube", "url from 251: " + url);
            } else if (ytFiles.get(141) != null) {
                url = ytFiles.get(141).getUrl();
                Log.w("testYoutube", "url from 141: " + url);
            } else if (ytFiles.size() > 0) {
                // When none of the listed keys exist, the code falls back to the smallest key,
                // because SparseArray keeps its keys in ascending order. For keys {18, 22} it
                // picks 18.
                url = ytFiles.get(ytFiles.keyAt(0)).getUrl();
                Log.w("testYoutube", "url from " + ytFiles.keyAt(0) + " : " + url);
            }


        }

        return url;

    }

    /**
     * Names are matched ignoring case. The argument must not be null, since equalsIgnoreCase is
     * called on it. Any unlisted name returns the resolution drawable.
     */
    public static int getBadge(String s) {
        if (s.equalsIgnoreCase("Resolution badge")) {
            return R.drawable.resolution;
        } else if (s.equalsIgnoreCase("Determination badge")) {
            return R.drawable.determination;
        } else if (s.equalsIgnoreCase("Consistent badge")) {
            return R.drawable.consistance;
        } else if (s.equalsIgnoreCase("Rising start badge")) {
            return R.drawable.rising_star_badge;
        } else if (s.equalsIgnoreCase("1/2 way to 5k badge")) {
            return R.drawable.half_way_to_5k;
        } else if (s.equalsIgnoreCase("Athlete badge")) {
            return R.drawable.athlete_badge;
        } else if (s.equalsIgnoreCase("3K runner badge")) {
            return R.drawable.half_way_to_5k;
        } else if (s.equalsIgnoreCase("5K runner badge")) {
            return R.drawable.half_way_to_5k;
        } else {
            return R.drawable.resolution;
        }

    }
}
