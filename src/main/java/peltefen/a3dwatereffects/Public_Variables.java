package peltefen.a3dwatereffects;

import android.graphics.Bitmap;

/**
 * Values handed from one screen to the next.
 */
public class Public_Variables {
    /**
     * Path of the last saved picture, shown and shared by ShareActivity.
     */
    public static String urlForShareImage;
    /**
     * The edit area captured by Insta_Square's Done button.
     */
    public static Bitmap Edit_Img;
    /**
     * The last cropped picture.
     */
    public static Bitmap User_Image;
}
