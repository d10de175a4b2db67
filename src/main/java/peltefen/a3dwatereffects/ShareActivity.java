/*
 * Shows a saved image with a fake save progress bar and offers ways to share it or return to
 * MainActivity. On creation it closes the editing screens through their static instances and binds
 * the views. It then loads the image from Public_Variables.urlForShareImage with Picasso and
 * starts a background thread that counts progress to 100. Each share button builds the same
 * ACTION_SEND intent with the image's content URI and a store link, then sends it to one app or a
 * chooser. The one handler carries both the progress updates and a rate dialog posted two seconds
 * after creation, and onDestroy clears it.
 */
package peltefen.a3dwatereffects;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;

import paradva.nikunj.nikads.view.RateDialog;
import paradva.nikunj.nikads.view.handling.Native;

public class ShareActivity extends Activity implements View.OnClickListener {
    private String TAG = "loglog";
    private ImageView ivFacebook;
    private ImageView shareImage;
    private ImageView ivInsta;
    private ImageView ivTwitter;
    private ImageView ivWhatsapp;
    private ImageView ivHome;
    private ImageView ivMore;
    private ProgressBar progressBar;
    private TextView txtSave;
    /**
     * Created while the activity is built on the main thread, so it is bound to the main looper
     * and its posted runnables may change views.
     */
    private Handler handler = new Handler();
    /**
     * Written by the background thread and read by each posted updater; it only grows, from 0 to
     * 100.
     */
    private int progressStatus = 0;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;

    int value;

    /**
     * Views must be found before setImageBitmap and setProgressBar run, since both write into
     * shareImage, progressBar and txtSave.
     */
    private void bindView() {

        ivHome = findViewById(R.id.icHome);
        ivHome.setOnClickListener(this);
        shareImage = findViewById(R.id.main_share_image);
        progressBar = findViewById(R.id.progressBar);
        txtSave = findViewById(R.id.txt_save);
        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);
        ivTwitter = findViewById(R.id.ivTwitter);
        ivTwitter.setOnClickListener(this);
        ivInsta = findViewById(R.id.ivInsta);
        ivInsta.setOnClickListener(this);
        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(this);
        setImageBitmap();
        setProgressBar();

    }

    private void setImageBitmap() {
        Log.e(TAG, "setImageBitmap: " + Public_Variables.urlForShareImage);
        // Picasso loads the file off the main thread and sets it into shareImage when ready.
        Picasso.get().load(new File(Public_Variables.urlForShareImage)).into(shareImage);
    }

    private void setProgressBar() {
        new Thread(new ProgressRunnable(this)).start();
    }

    class ProgressRunnable implements Runnable {
        final ShareActivity activity;

        ProgressRunnable(ShareActivity activity) {
            this.activity = activity;
        }

        /**
         * Reads progressStatus when it runs, not when it was posted, so a late updater may show a
         * higher value than the step that posted it.
         */
        class ProgressUpdater implements Runnable {
            final ProgressRunnable runner;

            ProgressUpdater(ProgressRunnable runner) {
                this.runner = runner;
            }

            @Override
            public void run() {
                runner.activity.progressBar.setProgress(runner.activity.progressStatus);
                // The last posted updater runs after the counter has reached 100, so the saved
                // text is always set once the loop ends; earlier updaters that run late may set it
                // too.
                if (runner.activity.progressStatus == 100) {
                    runner.activity.txtSave.setText("Image Has Been Saved.");
                }
            }
        }

        public void run() {
            // 100 steps with a 30 ms sleep each fill the bar in about three seconds.
            while (activity.progressStatus < 100) {
                activity.progressStatus += 1;
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Views may only be changed on the main thread, so each step posts an updater to
                // the main-looper handler instead of touching progressBar here.
                activity.handler.post(new ProgressUpdater(this));
            }
        }
    }

    public void gotoStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns to a new MainActivity rather than the previous screen; finish only marks this
     * activity to close, so the startActivity after it still runs.
     */
    public void onBackPressed() {
        setResult(RESULT_OK);
        Intent i = new Intent(this, MainActivity.class);
        finish();
        startActivity(i);
    }

    @Override
    public void onClick(View view) {

        // The share intent is built before the switch, so it is made even for the home button, and
        // every share case uses the same text and stream.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, "3D_Water_Effects Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // FileProvider turns the file path into a content URI that other apps can read; the
        // authority must match a provider declared for this app, or the call throws.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "colorshotstudio.apps.watereffect3d.provider", new File(Public_Variables.urlForShareImage)));
        Log.e("Now url is ", " : : : " + Public_Variables.urlForShareImage);
        switch (view.getId()) {
            case R.id.icHome:
                setResult(RESULT_OK);
                Intent i = new Intent(this, MainActivity.class);
                finish();
                startActivity(i);
                break;
            case R.id.ivMore:
                // The chooser always has a target to show, so this case has no try block.
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;
            case R.id.ivFacebook:
                try {
                    // setPackage limits the intent to that one app, and startActivity throws when
                    // it is not installed, which the catch turns into a toast.
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivTwitter:
                try {
                    share.setPackage("com.twitter.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ivInsta:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivWhatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Closes earlier screens kept open through static flags and instances, so going back from
        // here does not return to them.
        if (Water_Effect.on) {
            Water_Effect.water_Effect.finish();
        }
        if (!Photo_Frame.off) {
            Photo_Frame.photo_Frame.finish();
        }
        if (!Insta_Square.off) {
            Insta_Square.photo_Frame.finish();
        }
        bindView();
        Native.Admob_mix_300(this, findViewById(R.id.banner_container));
        // Runs on the main thread after two seconds; onDestroy removes it if the screen closes
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RateDialog rateDialog = new RateDialog();
                rateDialog.createRateDialog(ShareActivity.this).setColor(R.color.colorPrimary).show();
            }
        },2000);
    }

    /**
     * The rate dialog is still pending when the screen is left within two seconds, and must not
     * show on a screen that is gone: every callback pending on the handler is removed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
