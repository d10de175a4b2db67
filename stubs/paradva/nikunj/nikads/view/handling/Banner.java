/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Banner {
    /**
     * Puts a plain "Ad" placeholder into the container where the banner goes.
     */
    public static void Admob(Activity activity, RelativeLayout container) {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.BLACK);
        container.addView(ad, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }
}
