/*
 * Shows a dialog asking the user to rate the app and opens the app's store page. A flag named
 * dontshowagain in the apprater preferences file stops the dialog once the rate button has been
 * pressed. The static editor carries the preferences editor from showRateDialog to that button's
 * handler.
 */
package com.a1.quiz.usdrive.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater extends Activity {

    /**
     * Replaced on each showRateDialog call, so the rate button writes through the editor opened
     * last.
     */
    static SharedPreferences.Editor editor;

    public static void openMarket(Context context) {
        // Needs an installed app that handles market: links. Otherwise nothing opens.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Log.w("QUIZ", "No app store: " + e.getMessage());
        }
    }

    public static void showRateDialog(final Context context) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
        editor = prefs.edit();
        if (prefs.getBoolean("dontshowagain", false))
            return;
        else {
            final Dialog dialog = new Dialog(context);
            dialog.setTitle("Rate " + context.getResources().getString(R.string.app_name));
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(context);
            tv.setText("If you enjoy using my app, please take a moment to rate it. Thanks for your support!");
            // TextView.setWidth takes pixels, so the text width does not scale with screen
            // density.
            tv.setWidth(240);
            tv.setPadding(10, 10, 10, 10);
            ll.addView(tv);
            Button rateButton = new Button(context);
            rateButton.setText("Rate " + context.getResources().getString(R.string.app_name));
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // openMarket catches a missing store app, so the flag is still saved and the
                    // dialog will not return even when no store opened.
                    openMarket(context);
                    if (editor != null) {
                        editor.putBoolean("dontshowagain", true);
                        editor.commit();
                    }
                    dialog.dismiss();
                }
            });
            ll.addView(rateButton);
            Button laterButton = new Button(context);
            laterButton.setText("Remind me later");
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is written here, so the next showRateDialog call shows the dialog
                    // again.
                    dialog.dismiss();
                }
            });
            ll.addView(laterButton);
            dialog.setContentView(ll);
            dialog.show();
        }
    }
	
}
