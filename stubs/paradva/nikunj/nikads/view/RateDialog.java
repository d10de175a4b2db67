/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to rate the app; Rate opens the app's store page when a store app exists.
 */
public class RateDialog {
    private Activity activity;
    private int color;

    public RateDialog createRateDialog(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RateDialog setColor(int color) {
        this.color = color;
        return this;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // No store app: there is nothing to open.
                        }
                    }
                })
                .setNegativeButton("Later", null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getColor(color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getColor(color));
    }
}
