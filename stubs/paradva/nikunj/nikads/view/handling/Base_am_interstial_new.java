/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;

/**
 * The interstitial ad object; the stand-in loads and shows nothing.
 */
public class Base_am_interstial_new {
    public Base_am_interstial_new(Activity activity) {
    }
}
