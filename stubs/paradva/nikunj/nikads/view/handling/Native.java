/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Native {
    /**
     * Shows the same plain placeholder as the banner in the native ad's container.
     */
    public static void Admob_mix_300(Activity activity, RelativeLayout container) {
        Banner.Admob(activity, container);
    }
}
