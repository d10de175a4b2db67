/*
 * Static state with no behaviour: a flag that starts true and an Activity reference, both read
 * elsewhere.
 */
package peltefen.a3dwatereffects;

import android.app.Activity;

/**
 * Open-state flag of the photo frame screen; ShareActivity finishes it while off is false.
 */
public class Photo_Frame {
    public static boolean off = true;
    public static Activity photo_Frame;
}
