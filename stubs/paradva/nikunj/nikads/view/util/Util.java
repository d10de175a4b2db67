/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import paradva.nikunj.nikads.view.model.AdsResponce;

public class Util {
    /**
     * The ads the service holds: none, unless a caller adds some.
     */
    public static final List<AdsResponce> ads = new ArrayList<>();

    public static List<AdsResponce> getallAdsApps(Context context) {
        return ads;
    }
}
