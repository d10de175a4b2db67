/*
 * A Robolectric shadow for MediaStore.Images.Media whose getBitmap forwards, through the
 * reflector, to the framework's own static getBitmap. Pictures the tests write therefore decode at
 * their real size and colours.
 */
package peltefen.a3dwatereffects;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The host's part: Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100x100
 * bitmap, where Android decodes the picture behind the Uri. This shadow runs Android's own code.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaStoreImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
        return reflector(Original.class).getBitmap(resolver, uri);
    }

    /**
     * direct = true makes the call reach the framework method itself rather than this shadow
     * again, which would recurse without end.
     */
    @ForType(value = MediaStore.Images.Media.class, direct = true)
    interface Original {
        @Static
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }
}
