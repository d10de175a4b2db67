/*
 * Robolectric tests of the last steps after editing. They cover Photo_Editor saving the edit area
 * and ShareActivity showing the saved picture, sharing it through a FileProvider content Uri,
 * sending it to specific apps only when they are installed, going home, and timing its rate
 * dialog. The setup makes the host act like a device where it matters: the Picasso provider is
 * registered by hand, external storage is pointed at the public folders, FileProvider's cached
 * roots are cleared, and a real PNG is saved where Public_Variables.urlForShareImage points. Two
 * helpers turn on activity resolution checks and add installed apps with intent filters.
 */
package peltefen.a3dwatereffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * The 120x80 PNG that every test shares; its width of 120 is checked once the share screen has
     * loaded it.
     */
    private File saved;

    @Before
    public void saveAPicture() throws Exception {
        // Android creates the manifest's content providers at start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(PicassoProvider.class, "peltefen.a3dwatereffects.com.squareup.picasso");
        // On Android the public folders lie in the external storage root; Robolectric puts them
        // elsewhere. FileProvider keeps the root of its first use; each test has a new one.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // sCache is static, so a root built from an earlier test's storage folder would survive;
        // clearing it by reflection makes the provider resolve this test's folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // It is written under Pictures/3D Water, the path the provider's content Uri is checked
        // against below.
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "3D Water/saved.png");
        InstaSquareTest.writePicture(saved, 120, 80, Bitmap.CompressFormat.PNG);
        Public_Variables.urlForShareImage = saved.getPath();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs the tasks that fall due; it does not wait
        // for background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Android throws ActivityNotFoundException where no app takes an intent; so does this host. */
    private static ShadowPackageManager appsAreChecked() {
        // With checkActivities(true), startActivity throws when no activity resolves the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void install(ShadowPackageManager packages, String packageName, String action, String type) throws Exception {
        // An installed activity named after the package plus .Main; the filter added below decides
        // which intents resolve to it.
        ComponentName app = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        if (type.contains("/")) {
            filter.addDataType(type);
        } else {
            filter.addDataScheme(type);
        }
        // Implicit intents passed to startActivity resolve only to filters that declare
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void doneInTheEditorSavesThePictureAndOpensTheShareScreen() {
        Insta_Square editor = Robolectric.setupActivity(Insta_Square.class);
        // Done in a laid-out editor fills Edit_Img and records an intent for Photo_Editor.
        editor.findViewById(R.id.ivDone).performClick();
        Intent toEditor = shadowOf(editor).getNextStartedActivity();
        // Photo_Editor is built with that same intent and does its save during setup.
        Photo_Editor photoEditor = Robolectric.buildActivity(Photo_Editor.class, toEditor).setup().get();
        assertEquals(Public_Variables.Edit_Img, ((BitmapDrawable) ((ImageView) photoEditor.findViewById(R.id.img_edit)).getDrawable()).getBitmap());
        File file = new File(Public_Variables.urlForShareImage);
        assertEquals("3D Water", file.getParentFile().getName());
        // The file sits in 3D Water directly under the public Pictures folder.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.getParentFile().getParentFile());
        // Decoding the file back proves the full-width picture reached the disk.
        Bitmap written = android.graphics.BitmapFactory.decodeFile(file.getPath());
        assertEquals(Public_Variables.Edit_Img.getWidth(), written.getWidth());
        assertEquals(ShareActivity.class.getName(), shadowOf(photoEditor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareScreenShowsThePictureCountsToSavedAndClosesTheEditor() throws Exception {
        Insta_Square editor = Robolectric.setupActivity(Insta_Square.class);
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        // Simply starting ShareActivity finishes the editor that was opened before it.
        assertTrue(editor.isFinishing());
        ImageView picture = share.findViewById(R.id.main_share_image);
        ProgressBar progress = share.findViewById(R.id.progressBar);
        TextView saved = share.findViewById(R.id.txt_save);
        // Picasso loads off the main thread, so the loop alternates a real 50 ms sleep with 50 ms
        // of looper time, for at most 200 rounds (about 10 s), until the picture is set and the
        // bar reaches 100.
        for (int i = 0; i < 200 && (picture.getDrawable() == null || progress.getProgress() < 100); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(120, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertEquals(100, progress.getProgress());
        assertEquals("Image Has Been Saved.", saved.getText().toString());
    }

    @Test
    public void moreSharesThePictureThroughTheFileProviderAndEachAppButtonNeedsItsApp() throws Exception {
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        // ivMore wraps an ACTION_SEND in a system chooser intent.
        share.findViewById(R.id.ivMore).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("3D_Water_Effects Create By : https://play.google.com/store/apps/details?id=peltefen.a3dwatereffects", sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider content Uri: the external_files root followed by the file's
        // path below external storage, with the space encoded as %20.
        assertEquals("content://colorshotstudio.apps.watereffect3d.provider/external_files/Pictures/3D%20Water/saved.png", stream.toString());

        // The system's chooser always exists; from here on, only installed apps take intents.
        ShadowPackageManager packages = appsAreChecked();
        int[] buttons = {R.id.ivFacebook, R.id.ivTwitter, R.id.ivInsta, R.id.ivWhatsapp};
        String[] apps = {"Facebook", "Twitter", "Instagram", "WhatsApp"};
        String[] packageNames = {"com.facebook.katana", "com.twitter.android", "com.instagram.android", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            // Before its app is added, each button toasts that the app is missing and starts
            // nothing; after the install it sends the same stream straight to that package.
            share.findViewById(buttons[i]).performClick();
            assertEquals(apps[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
            install(packages, packageNames[i], Intent.ACTION_SEND, "image/*");
            share.findViewById(buttons[i]).performClick();
            Intent toApp = shadowOf(share).getNextStartedActivity();
            assertEquals(packageNames[i], toApp.getPackage());
            assertEquals(stream, toApp.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void homeAndBackReturnToTheMainScreenAndNoRateDialogFollows() {
        // Two share screens: one is left with the home icon, the other with back.
        ActivityController<ShareActivity> home = Robolectric.buildActivity(ShareActivity.class).setup();
        home.get().findViewById(R.id.icHome).performClick();
        ActivityController<ShareActivity> back = Robolectric.buildActivity(ShareActivity.class).setup();
        back.get().onBackPressed();
        for (ActivityController<ShareActivity> screen : List.of(home, back)) {
            ShareActivity share = screen.get();
            assertTrue(share.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
            // Both screens are destroyed before the clock moves, so the check below shows that no
            // rate dialog appears for a screen already left.
            screen.pause().stop().destroy();
        }
        // Both screens were left within two seconds.
        idle(2000);
        // No dialog of any kind was shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogOpensTwoSecondsAfterTheScreenBesideTheNativeAd() {
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        // banner_container holds exactly one view, the native ad.
        assertEquals(1, ((ViewGroup) share.findViewById(R.id.banner_container)).getChildCount());
        // At 1.9 s there is no AlertDialog yet; 100 ms later, at 2.0 s, the rate dialog is
        // showing.
        idle(1900);
        // instanceof is also false when no dialog has been shown at all, so this check passes in
        // that case too.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        idle(100);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void storePageOpensWhenAStoreAppExists() throws Exception {
        ShadowPackageManager packages = appsAreChecked();
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        // With checking on and no store app installed, gotoStore toasts and starts nothing.
        share.gotoStore();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
        // An app taking ACTION_VIEW on the market scheme lets the store Uri resolve, so the same
        // call now starts the app's details page.
        install(packages, "com.android.vending", Intent.ACTION_VIEW, "market");
        share.gotoStore();
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=peltefen.a3dwatereffects"), store.getData());
    }
}
