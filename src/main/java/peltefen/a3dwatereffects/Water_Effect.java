/*
 * Static state with no behaviour: a flag that defaults to false and an Activity reference, both
 * read elsewhere.
 */
package peltefen.a3dwatereffects;

import android.app.Activity;

/**
 * Open-state flag of the water effect screen; ShareActivity finishes it while on is true.
 */
public class Water_Effect {
    public static boolean on;
    public static Activity water_Effect;
}
