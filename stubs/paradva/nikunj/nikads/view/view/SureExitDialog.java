/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import paradva.nikunj.nikads.view.i.DialogClicker;

/**
 * Asks whether to exit, and tells the listener which button was pressed.
 */
public class SureExitDialog {
    private Activity activity;
    private int color;
    private DialogClicker listener;

    public SureExitDialog createRateDialog(Activity activity) {
        this.activity = activity;
        return this;
    }

    public SureExitDialog setColor(int color) {
        this.color = color;
        return this;
    }

    public SureExitDialog setButtonListner(DialogClicker listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.yesClicked();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.noClicked();
                    }
                }).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getColor(color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getColor(color));
    }
}
