/*
 * Robolectric tests of the Insta_Square editor, from choosing a picture to leaving the screen.
 * They cover the source dialog shown on start, the camera and gallery permission gates, the
 * hand-off from capture to uCrop, the blurred background and the delayed round preview, the frame
 * strip and its frame swap, the Done capture, the leave confirmation and the ads panel. Each test
 * starts from a freshly set up editor, with static state reset first so nothing carries over
 * between tests. The helpers drive the real views and feed activity results through
 * ShadowActivity, writing actual image files where the camera or uCrop would, so decoding and
 * scaling run on real pixels.
 */
package peltefen.a3dwatereffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.util.Util;
import paradva.nikunj.nikads.view.util.sliding.SlidingLayer;

@RunWith(RobolectricTestRunner.class)
public class InstaSquareTest {
    /** What Robolectric records when the app asks for a permission. */
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Built anew for each test. setupActivity runs the lifecycle through resume, so the source
     * dialog is already showing when a test begins.
     */
    private Insta_Square editor;

    @Before
    public void openEditor() {
        // These statics outlive any one activity; clearing them before setupActivity keeps an
        // earlier test's picture or ads from shaping this editor's start.
        Insta_Square.profile_uri = null;
        Insta_Square.get_img = null;
        Util.ads.clear();
        editor = Robolectric.setupActivity(Insta_Square.class);
    }

    private Dialog sourceDialog() {
        // getLatestDialog is the most recently shown dialog in the process, so callers first click
        // whatever opens a new one; the assertion fails if that dialog has been dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void grant() {
        // Only CAMERA is granted; the tests show this alone lets both the camera and the gallery
        // paths start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Writes a picture, left half red and right half blue, as the camera or uCrop would. */
    static void writePicture(File file, int width, int height, Bitmap.CompressFormat format) throws IOException {
        // ARGB_8888 keeps the exact colours. The clip limits the second fill to x from width/2
        // onward, so at width 200, columns 0 to 99 are red and 100 to 199 are blue.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        // mkdirs creates a cache or Pictures subfolder that may not exist yet; its result is
        // ignored, because FileOutputStream throws if the folder is still missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value; for JPEG, 100 keeps the loss lowest, so the colours
            // stay close to pure red and blue.
            bitmap.compress(format, 100, out);
        }
    }

    /** Takes a picture with the camera and answers the crop screen with a width x height PNG. */
    private void captureAndCrop(int width, int height) throws IOException {
        ShadowActivity shadow = shadowOf(editor);
        grant();
        // The add button opens a fresh source dialog, which sourceDialog then returns for the
        // camera tap.
        editor.findViewById(R.id.btn_user).performClick();
        sourceDialog().findViewById(R.id.camera).performClick();
        // The capture intent carries, in EXTRA_OUTPUT, the file Uri the editor chose; writing a
        // picture to that path does what a camera app would.
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(output.getPath()), 200, 100, Bitmap.CompressFormat.JPEG);
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        // A RESULT_OK with no data is enough here, since the editor already holds its output file;
        // it answers by starting uCrop, read on the next line.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        writePicture(new File(cropped.getPath()), width, height, Bitmap.CompressFormat.PNG);
        // The crop result names its output Uri in the data intent, the way uCrop replies, and the
        // file at that path has the requested width and height.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
    }

    private static Bitmap shown(ImageView view) {
        // Returns null when the view has no drawable; any drawable that is present is cast to
        // BitmapDrawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void tapFrame(int position) {
        HorizontalListView strip = editor.findViewById(R.id.frm_lst);
        // performItemClick calls the strip's OnItemClickListener directly, passing position as
        // both position and id, with no view, touch handling or layout involved.
        strip.performItemClick(null, position, position);
    }

    private ImageView shownPhotoView() {
        // img_p is looked up inside frame_view, so it finds the photo view of whichever frame is
        // placed there now.
        return editor.findViewById(R.id.frame_view).findViewById(R.id.img_p);
    }

    @Test
    public void sourceDialogOpensOnStartFromTheAddButtonAndFromAFramesPhoto() {
        Dialog first = sourceDialog();
        assertNotNull(first.findViewById(R.id.camera));
        assertNotNull(first.findViewById(R.id.galery));
        first.dismiss();
        editor.findViewById(R.id.btn_user).performClick();
        Dialog second = sourceDialog();
        // assertNotSame shows that each opening builds a new dialog rather than showing the old
        // one again.
        assertNotSame(first, second);
        second.dismiss();
        // A frame is chosen first so frame_view holds a frame whose photo view can be tapped.
        tapFrame(3);
        shownPhotoView().performClick();
        assertNotSame(second, sourceDialog());
    }

    @Test
    public void cameraAsksForItsPermissionUntilGrantedThenCapturesIntoPictures() {
        ShadowActivity shadow = shadowOf(editor);
        // Storage alone does not let the camera start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        sourceDialog().findViewById(R.id.camera).performClick();
        // The toast and the permission request happen on the same tap.
        assertEquals("Please click allow button", ShadowToast.getTextOfLatestToast());
        // One request under one code asks for CAMERA and then READ_EXTERNAL_STORAGE, in that
        // order.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Insta_Square.MY_PERMISSIONS_REQUEST_CAMERA_AND_STORAGE, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[1]);
        // Robolectric records a permission request as a started activity with this action, so it
        // also sits in the started-activity queue and has to be taken out before later reads of
        // that queue.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PERMISSION_REQUEST, asked.getAction());
        // The request is denied: the next tap asks again.
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}));
        // A new dialog is opened to try the camera again after the denial.
        editor.findViewById(R.id.btn_user).performClick();
        sourceDialog().findViewById(R.id.camera).performClick();
        assertEquals(PERMISSION_REQUEST, shadow.getNextStartedActivityForResult().intent.getAction());
        // Once CAMERA is granted, the third try starts the capture itself.
        grant();
        editor.findViewById(R.id.btn_user).performClick();
        sourceDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(100, capture.requestCode);
        // The output folder must exist before the camera writes to it, hence the isDirectory
        // check; the file name is IMG_ followed by an eight-digit and a six-digit stamp, ending
        // .jpg.
        File output = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals("3D Water", output.getParentFile().getName());
        assertTrue(output.getParentFile().isDirectory());
        assertTrue(output.getName(), output.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void galleryAsksForPermissionUnlessGrantedThenPicksAnImage() {
        ShadowActivity shadow = shadowOf(editor);
        Dialog dialog = sourceDialog();
        dialog.findViewById(R.id.galery).performClick();
        // The gallery tap closes the dialog even when the permission is missing.
        assertFalse(dialog.isShowing());
        assertEquals("Please click allow button", ShadowToast.getTextOfLatestToast());
        assertEquals(Insta_Square.MY_PERMISSIONS_REQUEST_CAMERA_AND_STORAGE, shadow.getLastRequestedPermission().requestCode);
        assertEquals(PERMISSION_REQUEST, shadow.getNextStartedActivityForResult().intent.getAction());

        // A second editor is set up so sourceDialog returns its newly shown start dialog, and the
        // pick is read from that editor's shadow.
        Insta_Square granted = Robolectric.setupActivity(Insta_Square.class);
        grant();
        sourceDialog().findViewById(R.id.galery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(granted).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(222, pick.requestCode);
    }

    @Test
    public void backInTheSourceDialogLeavesForTheMainScreen() {
        // The back key is sent to the dialog itself, not to the activity, and that alone finishes
        // the editor and starts MainActivity.
        sourceDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void capturedOrPickedPictureGoesToTheCropScreen() throws IOException {
        ShadowActivity shadow = shadowOf(editor);
        grant();
        sourceDialog().findViewById(R.id.camera).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(output.getPath()), 200, 100, Bitmap.CompressFormat.JPEG);
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        // The capture result starts uCrop with the camera file as its input.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(output, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        File destination = new File(((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath());
        // The crop output goes to the cache directory under a digits-only name ending .png, and
        // PNG is passed as the compression format.
        assertEquals(editor.getCacheDir(), destination.getParentFile());
        assertTrue(destination.getName(), destination.getName().matches("\\d{8}_\\d{4}\\d{1,2}\\.png"));
        assertEquals("PNG", crop.intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME));

        // The picked file need not exist, because only its Uri is forwarded to uCrop here.
        Uri picked = Uri.fromFile(new File(editor.getCacheDir(), "picked.jpg"));
        editor.findViewById(R.id.btn_user).performClick();
        sourceDialog().findViewById(R.id.galery).performClick();
        // The gallery result carries its Uri in getData, and the editor passes it to uCrop
        // unchanged.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadow.getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void cancelledOrFailedCaptureIsToldAndNotCropped() {
        ShadowActivity shadow = shadowOf(editor);
        grant();
        sourceDialog().findViewById(R.id.camera).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        // Any result code other than OK and CANCELED counts as a failure; RESULT_FIRST_USER is one
        // such code.
        shadow.receiveResult(capture, Activity.RESULT_FIRST_USER, null);
        assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());
        // Neither result started uCrop; the queue is empty because the capture start was already
        // taken out above.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void cropResultBlursTheBackgroundThenShowsTheHalvedPictureInTheRoundView() throws IOException {
        // At 1200x1000 the picture is halved to 600x500, while the 1200x900 picture in the next
        // test is not, so whether it is halved depends on the side reaching 1000, not on the 1200
        // side.
        captureAndCrop(1200, 1000);
        assertEquals(600, Public_Variables.User_Image.getWidth());
        Bitmap background = shown((ImageView) editor.findViewById(R.id.bg_blured));
        assertEquals(600, background.getWidth());
        assertEquals(500, background.getHeight());
        // Left half red, right half blue: the blur mixes them at the seam.
        int seam = background.getPixel(300, 250);
        assertTrue(Color.red(seam) > 0 && Color.blue(seam) > 0);
        // Right after the crop result the round view is still empty, because its picture arrives
        // later.
        assertNull(editor.profile.getDrawable());

        // Moving the main looper forward 500 ms runs the delayed task that fills the round view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Bitmap picture = shown(editor.profile);
        // The round view gets 300x250, half of the 600x500 background again.
        assertEquals(300, picture.getWidth());
        assertEquals(250, picture.getHeight());
        // The round view draws the picture inside its circle only.
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // An exact 100x100 measure and layout fix the circle's size before drawing into a bitmap
        // of the same size.
        editor.profile.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        editor.profile.layout(0, 0, 100, 100);
        editor.profile.draw(new Canvas(drawn));
        // (20,50) lies 30 pixels from the centre (50,50), inside the circle on the red side; (3,3)
        // lies about 66 pixels away, outside the radius of 50, so it stays transparent.
        assertEquals(Color.RED, drawn.getPixel(20, 50));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(3, 3));
    }

    @Test
    public void pictureUnder1000PixelsIsShownAtItsOwnSize() throws IOException {
        captureAndCrop(1200, 900);
        // At 1200x900 both the background and, after the delay, the round view keep the full 1200
        // width.
        assertEquals(1200, shown((ImageView) editor.findViewById(R.id.bg_blured)).getWidth());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1200, shown(editor.profile).getWidth());
    }

    @Test
    public void newPictureGoesIntoTheFrameChosenFromTheStrip() throws IOException {
        // Choosing frame 6 before the picture arrives sends the new picture into that frame's
        // photo view.
        tapFrame(6);
        captureAndCrop(400, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Position 6 maps to profile7, which is now the photo view inside frame_view.
        assertSame(editor.profile7, shownPhotoView());
        assertEquals(400, shown(editor.profile7).getWidth());
    }

    @Test
    public void cropErrorShowsItsMessage() {
        Intent error = new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("Crop failed here"));
        // onActivityResult is called directly with uCrop's error code, and the Throwable in
        // EXTRA_ERROR supplies the toast text.
        editor.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR, error);
        assertEquals("Crop failed here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stripListsTheThumbnailsInARowAndATapShowsThatFrameWithThePicture() throws Exception {
        // profile_uri points at a real 50x50 PNG so each frame's photo view has a picture to load
        // when its frame is tapped.
        Insta_Square.profile_uri = Uri.fromFile(new File(editor.getCacheDir(), "frame.png"));
        writePicture(new File(Insta_Square.profile_uri.getPath()), 50, 50, Bitmap.CompressFormat.PNG);
        HorizontalListView strip = editor.findViewById(R.id.frm_lst);
        // All 24 thumbnails come from the adapter; the loop checks that the visible ones run left
        // to right at the same top.
        assertEquals(24, strip.getAdapter().getCount());
        assertTrue(strip.getChildCount() > 1);
        for (int i = 1; i < strip.getChildCount(); i++) {
            assertTrue(strip.getChildAt(i).getLeft() > strip.getChildAt(i - 1).getLeft());
            assertEquals(strip.getChildAt(0).getTop(), strip.getChildAt(i).getTop());
        }
        // A real tap on the second thumbnail.
        View thumbnail = strip.getChildAt(strip.getFirstVisiblePosition() == 0 ? 1 : 0);
        // getPositionForView gives the adapter position that the real tap must store in sel_pos.
        int position = strip.getPositionForView(thumbnail);
        float x = thumbnail.getLeft() + thumbnail.getWidth() / 2f;
        float y = thumbnail.getTop() + thumbnail.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the thumbnail's centre, 10 ms apart, make Gallery treat the touch as
        // a tap on that item.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(position, editor.sel_pos);

        for (int p = 0; p < 24; p++) {
            tapFrame(p);
            // The thumbnail's resource name, border_N, gives frame number N; frame 0 maps to the
            // field round and every other N to posN, read by reflection so each tap is checked
            // against its own frame view.
            String thumbnailName = editor.getResources().getResourceEntryName(editor.thumbnails[p]);
            int frame = Integer.parseInt(thumbnailName.substring("border_".length()));
            String field = frame == 0 ? "round" : "pos" + frame;
            ViewGroup frames = editor.findViewById(R.id.frame_view);
            // Each tap replaces the frame, so frame_view always holds exactly one child.
            assertEquals(1, frames.getChildCount());
            assertSame(thumbnailName, Insta_Square.class.getDeclaredField(field).get(editor), frames.getChildAt(0));
            // The photo view in the newly placed frame has a drawable loaded.
            assertNotNull(thumbnailName, shownPhotoView().getDrawable());
        }
    }

    @Test
    public void doneCapturesTheEditAreaAndOpensTheEditor() {
        ShadowDialog.getLatestDialog().dismiss();
        editor.findViewById(R.id.ivDone).performClick();
        View editArea = editor.findViewById(R.id.edit_lay);
        // Edit_Img matches the edit area's laid-out size, which shows it is a capture of that
        // view.
        assertEquals(editArea.getWidth(), Public_Variables.Edit_Img.getWidth());
        assertEquals(editArea.getHeight(), Public_Variables.Edit_Img.getHeight());
        assertEquals(Photo_Editor.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Before its first layout the edit area has no size and nothing can be captured.
        Insta_Square unlaid = Robolectric.buildActivity(Insta_Square.class).create().get();
        unlaid.findViewById(R.id.ivDone).performClick();
        // With nothing to capture, Done toasts the text null and starts nothing.
        assertEquals("null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unlaid).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeavingTheEditor() {
        // onBackPressed shows a confirmation AlertDialog instead of leaving.
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; the editor stays open and nothing starts.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle lets the queued dismissal run on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // The second time, the positive button is pressed, which finishes the editor and starts
        // MainActivity.
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsPanelIsHiddenWithoutAdsAndClosesOnATapAboveOrBelowTheList() {
        // With Util.ads empty the sliding panel is GONE, yet ad_container still holds one view and
        // the interstitial object is still created.
        assertEquals(View.GONE, editor.findViewById(R.id.sliding_nikssads).getVisibility());
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.ad_container)).getChildCount());
        assertNotNull(editor.base_am_interstial_new);

        // A single ad entry makes the panel visible, with its title as the first row of the list.
        Util.ads.add(new AdsResponce("Photo Collage"));
        // A new editor is set up for each area because a tap closes and hides the panel; tapping
        // either lay_top or lay_bottom must close it.
        for (int area : new int[]{R.id.lay_top, R.id.lay_bottom}) {
            Insta_Square withAds = Robolectric.setupActivity(Insta_Square.class);
            SlidingLayer panel = withAds.findViewById(R.id.sliding_nikssads);
            assertEquals(View.VISIBLE, panel.getVisibility());
            RecyclerView list = withAds.findViewById(R.id.ads_recyler);
            assertEquals("Photo Collage", ((TextView) list.getChildAt(0)).getText().toString());
            withAds.findViewById(area).performClick();
            assertFalse(panel.isOpened());
            assertEquals(View.GONE, panel.getVisibility());
        }
    }
}
