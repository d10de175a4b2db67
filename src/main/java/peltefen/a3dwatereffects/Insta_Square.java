/*
 * Lets the user take or pick a photo, crop it with UCrop, and show it inside one of 24 frame
 * layouts, with a blurred copy as the background. A horizontal strip swaps those frames in and out
 * of a FrameLayout. get_img_dialog starts the camera or the gallery, and onActivityResult sends
 * the returned Uri to startCropActivity. The crop result comes back to handleCropResult, which
 * passes it through the static get_img to setimage, and sel_pos decides which frame's image view
 * receives the bitmap. The Done button snapshots the editing area into Public_Variables.Edit_Img
 * and opens Photo_Editor.
 */
package peltefen.a3dwatereffects;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import paradva.nikunj.nikads.view.adapter.AdsAdapter;
import paradva.nikunj.nikads.view.handling.Banner;
import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;
import paradva.nikunj.nikads.view.i.DialogClicker;
import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.util.Util;
import paradva.nikunj.nikads.view.util.sliding.SlidingLayer;
import paradva.nikunj.nikads.view.view.SureExitDialog;

public class Insta_Square extends Activity {
    /**
     * Request code for the camera capture started in captureImage; onActivityResult handles it in
     * its own branch before the generic checks.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final String IMAGE_DIRECTORY_NAME = "3D Water";
    /**
     * Request code passed with both runtime permission requests in get_img_dialog, which always
     * ask for camera and external storage read together.
     */
    public static int MY_PERMISSIONS_REQUEST_CAMERA_AND_STORAGE = 654;
    protected static final int REQUEST_CAMERA = 111;
    /**
     * Request code for the gallery pick intents in get_img_dialog; onActivityResult sends that
     * result on to cropping.
     */
    protected static final int SELECT_FILE = 222;
    /**
     * Drawable id of the thumbnail last tapped in the strip, copied from thumbnails at that
     * position; it is zero until the first tap.
     */
    public static int frame_selected;
    /**
     * Uri waiting to be applied: handleCropResult sets it and setimage consumes it and sets it
     * back to null. Each tap on a dialog button clears it first.
     */
    public static Uri get_img;
    public static boolean off = true;
    public static Activity photo_Frame;
    /**
     * The Uri setimage last accepted. When the user switches frames, the strip listener loads it
     * into the newly shown frame's image view, so the photo follows the frame.
     */
    public static Uri profile_uri;
    ImageView add_user;
    Base_am_interstial_new base_am_interstial_new;
    ImageView bg;
    FrameListAdapter frameListAdapter;
    FrameLayout frm;
    RelativeLayout full_Imag;
    HorizontalListView hList;
    private Uri imageToUploadUri;
    /**
     * Set by the adapter's getView to the image view of the row it bound last.
     */
    ImageView item;
    ImageView next;

    /**
     * Frame layouts border1 to border49, each inflated once in onCreate with no parent and then
     * reused; the strip listener empties frm before adding one of them, or round.
     */
    View pos1;
    View pos10;
    View pos11;
    View pos12;
    View pos13;
    View pos14;
    View pos15;
    View pos16;
    View pos17;
    View pos18;
    View pos19;

    View pos2;
    View pos20;
    View pos21;
    View pos22;
    View pos23;
    View pos24;
    View pos25;
    View pos26;
    View pos27;
    View pos28;
    View pos29;

    View pos3;
    View pos30;
    View pos31;
    View pos32;
    View pos33;
    View pos34;
    View pos35;
    View pos36;
    View pos37;
    View pos38;
    View pos39;

    View pos4;
    View pos40;
    View pos41;
    View pos42;
    View pos43;
    View pos44;
    View pos45;
    View pos46;
    View pos47;
    View pos48;
    View pos49;

    View pos5;
    View pos6;
    View pos7;
    View pos8;
    View pos9;
    /**
     * profile is the image view inside round, and each profileN is the img_p view inside posN.
     * Each one opens the photo dialog when tapped, and setimage puts the photo into the one for
     * the current frame.
     */
    PorterShapeImageView profile;
    PorterShapeImageView profile1;
    PorterShapeImageView profile10;
    PorterShapeImageView profile11;
    PorterShapeImageView profile12;
    PorterShapeImageView profile13;
    PorterShapeImageView profile14;
    PorterShapeImageView profile15;
    PorterShapeImageView profile16;
    PorterShapeImageView profile17;
    PorterShapeImageView profile18;
    PorterShapeImageView profile19;

    PorterShapeImageView profile2;
    PorterShapeImageView profile20;
    PorterShapeImageView profile21;
    PorterShapeImageView profile22;
    PorterShapeImageView profile23;
    PorterShapeImageView profile24;
    PorterShapeImageView profile25;
    PorterShapeImageView profile26;
    PorterShapeImageView profile27;
    PorterShapeImageView profile28;
    PorterShapeImageView profile29;

    PorterShapeImageView profile3;
    PorterShapeImageView profile30;
    PorterShapeImageView profile31;
    PorterShapeImageView profile32;
    PorterShapeImageView profile33;
    PorterShapeImageView profile34;
    PorterShapeImageView profile35;
    PorterShapeImageView profile36;
    PorterShapeImageView profile37;
    PorterShapeImageView profile38;
    PorterShapeImageView profile39;

    PorterShapeImageView profile4;
    PorterShapeImageView profile40;
    PorterShapeImageView profile41;
    PorterShapeImageView profile42;
    PorterShapeImageView profile43;
    PorterShapeImageView profile44;
    PorterShapeImageView profile45;
    PorterShapeImageView profile46;
    PorterShapeImageView profile47;
    PorterShapeImageView profile48;
    PorterShapeImageView profile49;

    PorterShapeImageView profile5;
    PorterShapeImageView profile6;
    PorterShapeImageView profile7;
    PorterShapeImageView profile8;
    PorterShapeImageView profile9;
    /**
     * Round frame layout; list position 0 shows it.
     */
    View round;
    int sel_img;
    /**
     * List position of the frame shown, 0 to 23. It indexes thumbnails and the frame map in
     * setimage, and stays 0 until the strip is tapped.
     */
    int sel_pos;
    /**
     * Becomes true once a permission request has been made, or once the camera button ran on API
     * 21 and up. After that, the gallery button opens the picker without checking permissions.
     */
    boolean permition = false;
    /**
     * Holds the literal "profile" while a photo is expected for the frame image; setimage applies
     * a photo only while it does, then resets it to null.
     */
    String selected = null;

    /**
     * Thumbnails in strip order, 24 entries at indexes 0 to 23. The numbers in the border_N names
     * skip values, and both the strip listener and the map in setimage depend on this exact order.
     */
    int[] thumbnails = {
            R.mipmap.border_0,

            R.mipmap.border_1,
            R.mipmap.border_2,
            R.mipmap.border_3,
            R.mipmap.border_4,

            R.mipmap.border_5,
            R.mipmap.border_7,
            R.mipmap.border_8,
            R.mipmap.border_10,
            R.mipmap.border_12,

            R.mipmap.border_15,
            R.mipmap.border_16,
            R.mipmap.border_18,
            R.mipmap.border_20,
            R.mipmap.border_21,

            R.mipmap.border_29,
            R.mipmap.border_32,
            R.mipmap.border_35,
            R.mipmap.border_42,
            R.mipmap.border_44,

            R.mipmap.border_46,
            R.mipmap.border_47,
            R.mipmap.border_48,
            R.mipmap.border_49};

    /**
     * Sets up the sliding ads panel. The view with id sliding_nikssads must itself be a
     * SlidingLayer, since it is used as one.
     */
    public void Sliding_Setup() {

        // Taps on the panel's top and bottom strips close it only while it is open, so a tap while
        // it is closed does nothing.
        final SlidingLayer slidingView = findViewById(R.id.sliding_nikssads);
        RelativeLayout layout = slidingView.findViewById(R.id.lay_top);
        RelativeLayout bottomLayout = slidingView.findViewById(R.id.lay_bottom);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingView.isOpened()) {

                    slidingView.closeLayer(true);
                }
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingView.isOpened()) {
                    slidingView.closeLayer(true);
                }
            }
        });
        // The ads list scrolls vertically; its entries come from Util.getallAdsApps for this
        // context.
        RecyclerView adsRecycler = slidingView.findViewById(R.id.ads_recyler);

        adsRecycler.setLayoutManager(new LinearLayoutManager(this));
        List<AdsResponce> list = Util.getallAdsApps(this);

        // With no ads, the whole sliding panel is hidden instead of showing an empty list;
        // otherwise the adapter is attached once here.
        if (list.size() == 0) {
            slidingView.setVisibility(View.GONE);
        } else {
            AdsAdapter adsAdapter = new AdsAdapter(this, list);
            adsRecycler.setAdapter(adsAdapter);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_square);
        // The interstitial helper is kept in a field, while the banner is placed into
        // ad_container.
        this.base_am_interstial_new = new Base_am_interstial_new(this);
        Sliding_Setup();
        Banner.Admob(this, findViewById(R.id.ad_container));
        this.frm = findViewById(R.id.frame_view);
        this.hList = findViewById(R.id.frm_lst);
        this.bg = findViewById(R.id.bg_blured);
        // Opens the photo dialog at once, so the screen starts by asking for a picture.
        // get_img_dialog does not read its argument, so round still being null at this point does
        // not matter.
        get_img_dialog(this.round);
        photo_Frame = this;
        // off and photo_Frame are static: they name the newest instance of this activity until
        // onDestroy of that instance resets them.
        off = false;
        this.full_Imag = findViewById(R.id.edit_lay);
        this.next = findViewById(R.id.ivDone);
        this.next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Renders full_Imag, the editing area with the frame and the background, into its
                // drawing cache and hands that bitmap to Photo_Editor through the static
                // Public_Variables.Edit_Img.
                Insta_Square.this.full_Imag.setDrawingCacheEnabled(true);
                Insta_Square.this.full_Imag.buildDrawingCache();
                Public_Variables.Edit_Img = Insta_Square.this.full_Imag.getDrawingCache();
                // getDrawingCache gives null when the cache cannot be built, for example when the
                // view has zero width or height; in that case only a toast is shown and the editor
                // is not started.
                if (Public_Variables.Edit_Img == null) {
                    Toast.makeText(Insta_Square.this, "null", Toast.LENGTH_LONG).show();
                    return;
                }
                Insta_Square.this.startActivity(new Intent(Insta_Square.this, Photo_Editor.class));
            }
        });
        this.add_user = findViewById(R.id.btn_user);
        // The add-user button reopens the same photo dialog to replace the current picture.
        this.add_user.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(Insta_Square.this.round);
            }
        });
        // round and the 49 border layouts are inflated once with a null parent and kept, so each
        // keeps its image between switches. Every layout must contain an img_p view of type
        // PorterShapeImageView; otherwise the field is null, or of the wrong type, and setting its
        // listener below throws.
        this.round = getLayoutInflater().inflate(R.layout.round_view, null);
        profile = round.findViewById(R.id.img_p);

        this.pos1 = getLayoutInflater().inflate(R.layout.border1, null);
        profile1 = pos1.findViewById(R.id.img_p);
        this.pos2 = getLayoutInflater().inflate(R.layout.border2, null);
        profile2 = pos2.findViewById(R.id.img_p);
        this.pos3 = getLayoutInflater().inflate(R.layout.border3, null);
        profile3 = pos3.findViewById(R.id.img_p);
        this.pos4 = getLayoutInflater().inflate(R.layout.border4, null);
        profile4 = pos4.findViewById(R.id.img_p);
        this.pos5 = getLayoutInflater().inflate(R.layout.border5, null);
        profile5 = pos5.findViewById(R.id.img_p);

        this.pos6 = getLayoutInflater().inflate(R.layout.border6, null);
        profile6 = pos6.findViewById(R.id.img_p);
        this.pos7 = getLayoutInflater().inflate(R.layout.border7, null);
        profile7 = pos7.findViewById(R.id.img_p);
        this.pos8 = getLayoutInflater().inflate(R.layout.border8, null);
        profile8 = pos8.findViewById(R.id.img_p);
        this.pos9 = getLayoutInflater().inflate(R.layout.border9, null);
        profile9 = pos9.findViewById(R.id.img_p);
        this.pos10 = getLayoutInflater().inflate(R.layout.border10, null);
        profile10 = pos10.findViewById(R.id.img_p);

        this.pos11 = getLayoutInflater().inflate(R.layout.border11, null);
        profile11 = pos11.findViewById(R.id.img_p);
        this.pos12 = getLayoutInflater().inflate(R.layout.border12, null);
        profile12 = pos12.findViewById(R.id.img_p);
        this.pos13 = getLayoutInflater().inflate(R.layout.border13, null);
        profile13 = pos13.findViewById(R.id.img_p);
        this.pos14 = getLayoutInflater().inflate(R.layout.border14, null);
        profile14 = pos14.findViewById(R.id.img_p);
        this.pos15 = getLayoutInflater().inflate(R.layout.border15, null);
        profile15 = pos15.findViewById(R.id.img_p);

        this.pos16 = getLayoutInflater().inflate(R.layout.border16, null);
        profile16 = pos16.findViewById(R.id.img_p);
        this.pos17 = getLayoutInflater().inflate(R.layout.border17, null);
        profile17 = pos17.findViewById(R.id.img_p);
        this.pos18 = getLayoutInflater().inflate(R.layout.border18, null);
        profile18 = pos18.findViewById(R.id.img_p);
        this.pos19 = getLayoutInflater().inflate(R.layout.border19, null);
        profile19 = pos19.findViewById(R.id.img_p);
        this.pos20 = getLayoutInflater().inflate(R.layout.border20, null);
        profile20 = pos20.findViewById(R.id.img_p);

        this.pos21 = getLayoutInflater().inflate(R.layout.border21, null);
        profile21 = pos21.findViewById(R.id.img_p);
        this.pos22 = getLayoutInflater().inflate(R.layout.border22, null);
        profile22 = pos22.findViewById(R.id.img_p);
        this.pos23 = getLayoutInflater().inflate(R.layout.border23, null);
        profile23 = pos23.findViewById(R.id.img_p);
        this.pos24 = getLayoutInflater().inflate(R.layout.border24, null);
        profile24 = pos24.findViewById(R.id.img_p);
        this.pos25 = getLayoutInflater().inflate(R.layout.border25, null);
        profile25 = pos25.findViewById(R.id.img_p);

        this.pos26 = getLayoutInflater().inflate(R.layout.border26, null);
        profile26 = pos26.findViewById(R.id.img_p);
        this.pos27 = getLayoutInflater().inflate(R.layout.border27, null);
        profile27 = pos27.findViewById(R.id.img_p);
        this.pos28 = getLayoutInflater().inflate(R.layout.border28, null);
        profile28 = pos28.findViewById(R.id.img_p);
        this.pos29 = getLayoutInflater().inflate(R.layout.border29, null);
        profile29 = pos29.findViewById(R.id.img_p);
        this.pos30 = getLayoutInflater().inflate(R.layout.border30, null);
        profile30 = pos30.findViewById(R.id.img_p);

        this.pos31 = getLayoutInflater().inflate(R.layout.border31, null);
        profile31 = pos31.findViewById(R.id.img_p);
        this.pos32 = getLayoutInflater().inflate(R.layout.border32, null);
        profile32 = pos32.findViewById(R.id.img_p);
        this.pos33 = getLayoutInflater().inflate(R.layout.border33, null);
        profile33 = pos33.findViewById(R.id.img_p);
        this.pos34 = getLayoutInflater().inflate(R.layout.border34, null);
        profile34 = pos34.findViewById(R.id.img_p);
        this.pos35 = getLayoutInflater().inflate(R.layout.border35, null);
        profile35 = pos35.findViewById(R.id.img_p);

        this.pos36 = getLayoutInflater().inflate(R.layout.border36, null);
        profile36 = pos36.findViewById(R.id.img_p);
        this.pos37 = getLayoutInflater().inflate(R.layout.border37, null);
        profile37 = pos37.findViewById(R.id.img_p);
        this.pos38 = getLayoutInflater().inflate(R.layout.border38, null);
        profile38 = pos38.findViewById(R.id.img_p);
        this.pos39 = getLayoutInflater().inflate(R.layout.border39, null);
        profile39 = pos39.findViewById(R.id.img_p);
        this.pos40 = getLayoutInflater().inflate(R.layout.border40, null);
        profile40 = pos40.findViewById(R.id.img_p);

        this.pos41 = getLayoutInflater().inflate(R.layout.border41, null);
        profile41 = pos41.findViewById(R.id.img_p);
        this.pos42 = getLayoutInflater().inflate(R.layout.border42, null);
        profile42 = pos42.findViewById(R.id.img_p);
        this.pos43 = getLayoutInflater().inflate(R.layout.border43, null);
        profile43 = pos43.findViewById(R.id.img_p);
        this.pos44 = getLayoutInflater().inflate(R.layout.border44, null);
        profile44 = pos44.findViewById(R.id.img_p);
        this.pos45 = getLayoutInflater().inflate(R.layout.border45, null);
        profile45 = pos45.findViewById(R.id.img_p);
        this.pos46 = getLayoutInflater().inflate(R.layout.border46, null);
        profile46 = pos46.findViewById(R.id.img_p);
        this.pos47 = getLayoutInflater().inflate(R.layout.border47, null);
        profile47 = pos47.findViewById(R.id.img_p);
        this.pos48 = getLayoutInflater().inflate(R.layout.border48, null);
        profile48 = pos48.findViewById(R.id.img_p);

        this.pos49 = getLayoutInflater().inflate(R.layout.border49, null);
        profile49 = pos49.findViewById(R.id.img_p);

        // Tapping the photo inside any frame opens the photo dialog, so the picture can be
        // replaced from within the frame itself.
        this.profile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile34.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile35.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile36.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile37.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile38.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile39.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile40.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile41.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile42.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile43.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile44.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile45.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile46.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile47.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile48.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });
        this.profile49.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Square.this.get_img_dialog(view);
            }
        });

        // The array handed to the constructor is not stored; the adapter reads thumbnails from the
        // activity.
        this.frameListAdapter = new FrameListAdapter(this, this.thumbnails);
        this.hList.setAdapter(this.frameListAdapter);
        // Each list position maps to the posi_N method and profileN whose number matches the
        // border_N drawable at that position in thumbnails. Position 6 holds border_7 and uses
        // posi_7/profile7, and position 8 holds border_10 and uses posi_10/profile10. Position 0
        // uses the round view. Reordering or extending thumbnails needs a matching branch here.
        this.hList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The parameter sel_pos shadows the field; the field is updated at once so that
            // setimage later sends new photos to this frame.
            public void onItemClick(AdapterView<?> adapterView, View view, int sel_pos, long l) {
                Insta_Square.frame_selected = Insta_Square.this.thumbnails[sel_pos];
                Insta_Square.this.sel_pos = sel_pos;

                if (sel_pos == 0) {
                    // removeAllViews comes first in every branch: a reused frame view that was
                    // shown before already has frm as its parent, and adding a view that still has
                    // a parent throws IllegalStateException.
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.round_View();
                    // Reloads the last accepted photo into the frame just shown. setImageURI
                    // decodes the Uri directly, without the halving setimage applies, and before
                    // any photo has been accepted the Uri is null, so the view shows no photo.
                    Insta_Square.this.profile.setImageURI(Insta_Square.profile_uri);
                }

                if (sel_pos == 1) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_1();
                    Insta_Square.this.profile1.setImageURI(Insta_Square.profile_uri);
                }

                if (sel_pos == 2) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_2();
                    Insta_Square.this.profile2.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 3) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_3();
                    Insta_Square.this.profile3.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 4) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_4();
                    Insta_Square.this.profile4.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 5) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_5();
                    Insta_Square.this.profile5.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 6) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_7();
                    Insta_Square.this.profile7.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 7) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_8();
                    Insta_Square.this.profile8.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 8) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_10();
                    Insta_Square.this.profile10.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 9) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_12();
                    Insta_Square.this.profile12.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 10) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_15();
                    Insta_Square.this.profile15.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 11) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_16();
                    Insta_Square.this.profile16.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 12) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_18();
                    Insta_Square.this.profile18.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 13) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_20();
                    Insta_Square.this.profile20.setImageURI(Insta_Square.profile_uri);
                }

                if (sel_pos == 14) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_21();
                    Insta_Square.this.profile21.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 15) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_29();
                    Insta_Square.this.profile29.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 16) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_32();
                    Insta_Square.this.profile32.setImageURI(Insta_Square.profile_uri);
                }

                if (sel_pos == 17) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_35();
                    Insta_Square.this.profile35.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 18) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_42();
                    Insta_Square.this.profile42.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 19) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_44();
                    Insta_Square.this.profile44.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 20) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_46();
                    Insta_Square.this.profile46.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 21) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_47();
                    Insta_Square.this.profile47.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 22) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_48();
                    Insta_Square.this.profile48.setImageURI(Insta_Square.profile_uri);
                }
                if (sel_pos == 23) {
                    Insta_Square.this.frm.removeAllViews();
                    Insta_Square.this.posi_49();
                    Insta_Square.this.profile49.setImageURI(Insta_Square.profile_uri);
                }

            }
        });
    }

    /**
     * Shows a dialog with camera and gallery buttons; both paths end in onActivityResult. Setting
     * selected to "profile" is what lets setimage apply the photo that eventually comes back.
     */
    private void get_img_dialog(View view) {
        this.selected = "profile";
        final Dialog edit = new Dialog(this, R.style.MyTheme);
        edit.setContentView(R.layout.get_photo_dialog);
        // Not cancelable by an outside touch or by the default back handling; the key listener
        // below decides what back does.
        edit.setCancelable(false);
        edit.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any Uri still pending from before is dropped; only the result of this request
                // sets it again.
                Insta_Square.get_img = null;
                // Runtime permissions are checked from API 21 up; below that the camera starts
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The capture needs the camera permission itself: without it, starting the
                    // camera throws a SecurityException, so it is checked on every tap.
                    if (ContextCompat.checkSelfPermission(Insta_Square.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Insta_Square.this.captureImage();
                    } else {
                        Toast.makeText(Insta_Square.this, "Please click allow button", Toast.LENGTH_SHORT).show();
                        // Nothing here resumes the capture after the request, and the dialog is
                        // closed below, so the user reopens the dialog to try again.
                        ActivityCompat.requestPermissions(Insta_Square.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, Insta_Square.MY_PERMISSIONS_REQUEST_CAMERA_AND_STORAGE);
                    }
                    // This is set on both branches; from now on the gallery skips its check,
                    // while Camera still needs its permission.
                    Insta_Square.this.permition = true;
                } else {
                    Insta_Square.this.captureImage();
                }
                // The dialog is cancelled in every branch, including after a permission request.
                edit.cancel();
            }
        });
        edit.findViewById(R.id.galery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Insta_Square.get_img = null;
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Once permition is set, the picker opens without any check. Otherwise, the
                    // next branch lets the picker open if either permission has been granted.
                    if (Insta_Square.this.permition) {
                        // The picked image's Uri comes back in data.getData().
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        Insta_Square.this.startActivityForResult(intent, SELECT_FILE);
                    } else if (ContextCompat.checkSelfPermission(Insta_Square.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Insta_Square.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        Insta_Square.this.startActivityForResult(intent, SELECT_FILE);
                    } else {
                        Toast.makeText(Insta_Square.this, "Please click allow button", Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(Insta_Square.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, Insta_Square.MY_PERMISSIONS_REQUEST_CAMERA_AND_STORAGE);
                        // The flag is set right after asking, whatever the user answers, so the
                        // next gallery tap goes straight to the picker.
                        Insta_Square.this.permition = true;
                    }
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Insta_Square.this.startActivityForResult(intent, SELECT_FILE);
                }
                edit.cancel();
            }
        });
        edit.show();
        // Consumes every key by returning true. Back dismisses the dialog, finishes this screen
        // and opens MainActivity, so leaving the dialog without a photo leaves the screen too.
        edit.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    edit.dismiss();
                    Intent i = new Intent(Insta_Square.this, MainActivity.class);
                    Insta_Square.this.finish();
                    Insta_Square.this.startActivity(i);
                }
                return true;
            }
        });
    }

    /**
     * Starts the camera app with EXTRA_OUTPUT pointing at a new file path, so the photo is written
     * there. onActivityResult then takes the photo from imageToUploadUri rather than from the
     * result intent.
     */
    private void captureImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets a file:// Uri be handed to the camera app on API 24+
            try {
                // The method is looked up by name at run time, as it is not part of the public
                // SDK. If the lookup fails, the exception is only printed and the camera intent is
                // still sent.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The Uri is stored before the camera starts, because the result handling reads the
        // photo's location from this field.
        this.imageToUploadUri = getOutputMediaFileUri(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageToUploadUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds the path IMG_<yyyyMMdd_HHmmss>.jpg under the public Pictures directory in "3D Water";
     * at 14:05:09 the name ends in _140509.jpg. mkdir creates only the last directory and its
     * result is not checked. Two calls in the same second return the same path.
     */
    static File getOutputMediaFile(int type) {
        Log.e("1111", "  . .");
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
        if (mediaStorageDir.exists() && mediaStorageDir.isDirectory()) {
            Log.e("log", "exists");
        } else {
            mediaStorageDir.mkdir();
            Log.e("log", "created");
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        Log.e("6666", "  . .");
        return mediaFile;
    }

    /**
     * Shows the round frame. Like every posi_N, it only adds a view, so the caller must empty frm
     * first.
     */
    private void round_View() {
        frm.addView(this.round);
    }

    /**
     * Each posi_N adds its matching posN to frm, with the same precondition that frm holds no
     * frame view.
     */
    private void posi_1() {
        this.frm.addView(this.pos1);
    }

    private void posi_2() {
        this.frm.addView(this.pos2);
    }

    private void posi_3() {
        this.frm.addView(this.pos3);
    }

    private void posi_4() {
        this.frm.addView(this.pos4);
    }

    private void posi_5() {
        this.frm.addView(this.pos5);
    }

    private void posi_6() {
        this.frm.addView(this.pos6);
    }

    private void posi_7() {
        this.frm.addView(this.pos7);
    }

    private void posi_8() {
        this.frm.addView(this.pos8);
    }

    private void posi_9() {
        this.frm.addView(this.pos9);
    }

    private void posi_10() {
        this.frm.addView(this.pos10);
    }

    private void posi_11() {
        this.frm.addView(this.pos11);
    }

    private void posi_12() {
        this.frm.addView(this.pos12);
    }

    private void posi_13() {
        this.frm.addView(this.pos13);
    }

    private void posi_14() {
        this.frm.addView(this.pos14);
    }

    private void posi_15() {
        this.frm.addView(this.pos15);
    }

    private void posi_16() {
        this.frm.addView(this.pos16);
    }

    private void posi_17() {
        this.frm.addView(this.pos17);
    }

    private void posi_18() {
        this.frm.addView(this.pos18);
    }

    private void posi_19() {
        this.frm.addView(this.pos19);
    }

    private void posi_20() {
        this.frm.addView(this.pos20);
    }

    private void posi_21() {
        this.frm.addView(this.pos21);
    }

    private void posi_22() {
        this.frm.addView(this.pos22);
    }

    private void posi_23() {
        this.frm.addView(this.pos23);
    }

    private void posi_24() {
        this.frm.addView(this.pos24);
    }

    private void posi_25() {
        this.frm.addView(this.pos25);
    }

    private void posi_26() {
        this.frm.addView(this.pos26);
    }

    private void posi_27() {
        this.frm.addView(this.pos27);
    }

    private void posi_28() {
        this.frm.addView(this.pos28);
    }

    private void posi_29() {
        this.frm.addView(this.pos29);
    }

    private void posi_30() {
        this.frm.addView(this.pos30);
    }

    private void posi_31() {
        this.frm.addView(this.pos31);
    }

    private void posi_32() {
        this.frm.addView(this.pos32);
    }

    private void posi_33() {
        this.frm.addView(this.pos33);
    }

    private void posi_34() {
        this.frm.addView(this.pos34);
    }

    private void posi_35() {
        this.frm.addView(this.pos35);
    }

    private void posi_36() {
        this.frm.addView(this.pos36);
    }

    private void posi_37() {
        this.frm.addView(this.pos37);
    }

    private void posi_38() {
        this.frm.addView(this.pos38);
    }

    private void posi_39() {
        this.frm.addView(this.pos39);
    }

    private void posi_40() {
        this.frm.addView(this.pos40);
    }

    private void posi_41() {
        this.frm.addView(this.pos41);
    }

    private void posi_42() {
        this.frm.addView(this.pos42);
    }

    private void posi_43() {
        this.frm.addView(this.pos43);
    }

    private void posi_44() {
        this.frm.addView(this.pos44);
    }

    private void posi_45() {
        this.frm.addView(this.pos45);
    }

    private void posi_46() {
        this.frm.addView(this.pos46);
    }

    private void posi_47() {
        this.frm.addView(this.pos47);
    }

    private void posi_48() {
        this.frm.addView(this.pos48);
    }

    private void posi_49() {
        this.frm.addView(this.pos49);
    }

    /**
     * Routes each result this screen asked for. Camera and gallery results go to cropping, and
     * UCrop's result goes to handleCropResult or handleCropError. The three checks are independent
     * ifs, so a single call runs through each of them in turn.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Now on Activity", "Result is Run");
        // The camera result is handled only here. Its request code matches none of those below, so
        // the photo is not sent to crop twice.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.e("Now Request Code", "if is Run");
                // The photo was written to the path chosen in captureImage, so that Uri is cropped
                // rather than anything in data; with EXTRA_OUTPUT given, the result intent need
                // not carry a Uri.
                if (this.imageToUploadUri != null) {
                    Log.e("Now Selected Uri", "if is Run");
                    Log.e("Now Selected Uri", "is " + this.imageToUploadUri);
                    startCropActivity(this.imageToUploadUri);
                } else {
                    Toast.makeText(this, "Selectd Uri Null", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
        // Gallery, REQUEST_CAMERA and crop results all need RESULT_OK; a cancelled pick or crop
        // falls through without any action.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                // A pick that returns OK but carries no Uri is ignored.
                if (data.getData() != null) {
                    startCropActivity(data.getData());
                }
            } else if (requestCode == REQUEST_CAMERA) {
                if (this.imageToUploadUri != null) {
                    startCropActivity(this.imageToUploadUri);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        }
        // UCrop reports a failed crop with its own result code, RESULT_ERROR, which is checked
        // whatever the request code is.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Applies the camera file directly without cropping: it decodes the file at full size
     * (inSampleSize 1), stores only the Uri in get_img, and lets setimage load and place the
     * photo.
     */
    private void previewCapturedImage() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(this.imageToUploadUri.getPath(), options);
            get_img = this.imageToUploadUri;
            setimage();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles UCrop's result for UCrop.REQUEST_CROP. It shows the cropped image and a blurred copy
     * as the background, then hands the Uri to setimage.
     */
    private void handleCropResult(@NonNull Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        // UCrop.getOutput gives null when the result carries no output Uri; then nothing on screen
        // changes.
        if (resultUri != null) {
            get_img = resultUri;
            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(get_img);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The decoded crop is kept in Public_Variables.User_Image, a static field that other
            // screens can read.
            Public_Variables.User_Image = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap source = Public_Variables.User_Image;
            int width = source.getWidth();
            int height = source.getHeight();
            // Images at least 1000 pixels on both sides are halved before blurring: 2000x1500
            // becomes 1000x750, while 1200x900 stays as it is because its height is under 1000.
            // Halving cuts the pixel count that fastblur works on to a quarter.
            if (width >= 1000 && height >= 1000) {
                Log.e("*/*-/*-*/-*/", "Nexus Devise condition");
                Log.e("*/*-/*-*/-*/", "Now image Width : " + source.getWidth());
                Log.e("*/*-/*-*/-*/", "Now image Height : " + source.getHeight());
                Log.e("*/*-/*-*/-*/", "***New image Width : " + source.getWidth() / 2);
                Log.e("*/*-/*-*/-*/", "***New image Height : " + source.getHeight() / 2);
                Bitmap scaled = Bitmap.createScaledBitmap(source, source.getWidth() / 2, source.getHeight() / 2, true);
                Public_Variables.User_Image.recycle();
                source.recycle();
                Public_Variables.User_Image = scaled;
                source = Public_Variables.User_Image;
            }
            // Blurs at scale 1.0 with radius 30, so a 1000x750 image gives a 1000x750 blurred
            // bitmap, which becomes the background bg.
            Bitmap newBitmap = fastblur(source, 1.0f, 30);
            bg.setImageBitmap(newBitmap);
            // profile20 receives the cropped bitmap directly, whatever frame is shown; setimage
            // then places the photo again for the current frame.
            profile20.setImageBitmap(source);
            // setimage runs 500 ms later on this thread's looper. It does something only if, at
            // that time, get_img is still set and selected is still "profile".
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Insta_Square.this.setimage();
                }
            }, 500);
        }
    }

    /**
     * Loads get_img as a bitmap through MediaStore, shrinks it, and puts it into the image view of
     * the current frame. It then clears get_img, so a second call without a new Uri does nothing.
     */
    private void setimage() {
        if (get_img != null) {
            Bitmap bitmap = null;
            Log.e("Uri ", " is : " + get_img);
            // == compares references. It holds here because get_img_dialog assigns the same
            // "profile" literal, and Java interns string literals.
            if (this.selected != null && this.selected == "profile") {
                // profile_uri is set before the bitmap loads, so the strip listener also shows
                // this photo in any frame chosen later.
                profile_uri = get_img;
                try {
                    // getBitmap decodes the whole image at its full size before any of the halving
                    // below.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), get_img);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The inner check tests the original width and height again, so an image with both
                // sides at least 1000 is halved twice: 2400x1600 becomes 1200x800 and then
                // 600x400. Smaller images are placed unscaled.
                if (width >= 1000 && height >= 1000) {
                    Log.e("*/*-/*-*/-*/", "Now image Width : " + bitmap.getWidth());
                    Log.e("*/*-/*-*/-*/", "Now image Height : " + bitmap.getHeight());
                    Log.e("*/*-/*-*/-*/", "***New image Width : " + bitmap.getWidth() / 2);
                    Log.e("*/*-/*-*/-*/", "***New image Height : " + bitmap.getHeight() / 2);

                    Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = finalBitmap;
                    }
                    if (width >= 1000 && height >= 1000) {
                        Log.e("*/*-/*-*/-*/", "Now image Width : " + bitmap.getWidth());
                        Log.e("*/*-/*-*/-*/", "Now image Height : " + bitmap.getHeight());
                        Log.e("*/*-/*-*/-*/", "***New image Width : " + bitmap.getWidth() / 2);
                        Log.e("*/*-/*-*/-*/", "***New image Height : " + bitmap.getHeight() / 2);

                        finalBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = finalBitmap;
                        }
                    }
                }

                // sel_pos stays 0 until a frame is chosen from the list, so before that the image
                // goes to profile, the round view. The list position is mapped to the frame number
                // of its border_N thumbnail, as the frame list listener does.
                int sel_pos = new int[]{0, 1, 2, 3, 4, 5, 7, 8, 10, 12, 15, 16, 18, 20, 21, 29, 32, 35, 42, 44, 46, 47, 48, 49}[this.sel_pos];
                // Only the frame numbers in the map can occur, so at most one branch runs. For
                // example, list position 8 gives 10 and fills profile10, the view that posi_10
                // shows.
                if (sel_pos == 0) {
                    profile.setImageBitmap(bitmap);
                }
                if (sel_pos == 1) {
                    profile1.setImageBitmap(bitmap);
                }

                if (sel_pos == 2) {
                    profile2.setImageBitmap(bitmap);
                }
                if (sel_pos == 3) {
                    profile3.setImageBitmap(bitmap);
                }
                if (sel_pos == 4) {
                    profile4.setImageBitmap(bitmap);
                }
                if (sel_pos == 5) {
                    profile5.setImageBitmap(bitmap);
                }
                if (sel_pos == 6) {
                    profile6.setImageBitmap(bitmap);
                }
                if (sel_pos == 7) {
                    profile7.setImageBitmap(bitmap);
                }
                if (sel_pos == 8) {
                    profile8.setImageBitmap(bitmap);
                }
                if (sel_pos == 9) {
                    profile9.setImageBitmap(bitmap);
                }
                if (sel_pos == 10) {
                    profile10.setImageBitmap(bitmap);
                }
                if (sel_pos == 11) {
                    profile11.setImageBitmap(bitmap);
                }

                if (sel_pos == 12) {
                    profile12.setImageBitmap(bitmap);
                }
                if (sel_pos == 13) {
                    profile13.setImageBitmap(bitmap);
                }
                if (sel_pos == 14) {
                    profile14.setImageBitmap(bitmap);
                }
                if (sel_pos == 15) {
                    profile15.setImageBitmap(bitmap);
                }
                if (sel_pos == 16) {
                    profile16.setImageBitmap(bitmap);
                }

                if (sel_pos == 17) {
                    profile17.setImageBitmap(bitmap);
                }
                if (sel_pos == 18) {
                    profile18.setImageBitmap(bitmap);
                }
                if (sel_pos == 19) {
                    profile19.setImageBitmap(bitmap);
                }
                if (sel_pos == 20) {
                    profile20.setImageBitmap(bitmap);
                }

                if (sel_pos == 21) {
                    profile21.setImageBitmap(bitmap);
                }
                if (sel_pos == 22) {
                    profile22.setImageBitmap(bitmap);
                }
                if (sel_pos == 23) {
                    profile23.setImageBitmap(bitmap);
                }
                if (sel_pos == 24) {
                    profile24.setImageBitmap(bitmap);
                }
                if (sel_pos == 25) {
                    profile25.setImageBitmap(bitmap);
                }

                if (sel_pos == 26) {
                    profile26.setImageBitmap(bitmap);
                }
                if (sel_pos == 27) {
                    profile27.setImageBitmap(bitmap);
                }
                if (sel_pos == 28) {
                    profile28.setImageBitmap(bitmap);
                }
                if (sel_pos == 29) {
                    profile29.setImageBitmap(bitmap);
                }
                if (sel_pos == 30) {
                    profile30.setImageBitmap(bitmap);
                }

                if (sel_pos == 31) {
                    profile31.setImageBitmap(bitmap);
                }
                if (sel_pos == 32) {
                    profile32.setImageBitmap(bitmap);
                }
                if (sel_pos == 33) {
                    profile33.setImageBitmap(bitmap);
                }
                if (sel_pos == 34) {
                    profile34.setImageBitmap(bitmap);
                }
                if (sel_pos == 35) {
                    profile35.setImageBitmap(bitmap);
                }

                if (sel_pos == 36) {
                    profile36.setImageBitmap(bitmap);
                }
                if (sel_pos == 37) {
                    profile37.setImageBitmap(bitmap);
                }
                if (sel_pos == 38) {
                    profile38.setImageBitmap(bitmap);
                }
                if (sel_pos == 39) {
                    profile39.setImageBitmap(bitmap);
                }
                if (sel_pos == 40) {
                    profile40.setImageBitmap(bitmap);
                }

                if (sel_pos == 41) {
                    profile41.setImageBitmap(bitmap);
                }
                if (sel_pos == 42) {
                    profile42.setImageBitmap(bitmap);
                }
                if (sel_pos == 43) {
                    profile43.setImageBitmap(bitmap);
                }
                if (sel_pos == 44) {
                    profile44.setImageBitmap(bitmap);
                }
                if (sel_pos == 45) {
                    profile45.setImageBitmap(bitmap);
                }

                if (sel_pos == 46) {
                    profile46.setImageBitmap(bitmap);
                }
                if (sel_pos == 47) {
                    profile47.setImageBitmap(bitmap);
                }
                if (sel_pos == 48) {
                    profile48.setImageBitmap(bitmap);
                }
                if (sel_pos == 49) {
                    profile49.setImageBitmap(bitmap);
                }

                // With selected cleared, a later crop result is applied only after the dialog has
                // been opened again and has set it back to "profile".
                this.selected = null;
            }
            get_img = null;
        }
    }

    // Stack blur of a scaled copy of the bitmap; returns null when radius < 1
    public Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        int i;
        // With scale 1.0f the copy has the source's own size.
        int width = Math.round(sentBitmap.getWidth() * scale);
        int height = Math.round(sentBitmap.getHeight() * scale);
        // The scaled bitmap is made without filtering and then copied as mutable, because
        // setPixels at the end needs a mutable bitmap; the caller's bitmap is not written to.
        sentBitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false);
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        // radius below 1 returns null after the copies are already made; the caller in
        // handleCropResult passes 30.
        if (radius < 1) {
            return null;
        }
        int w2 = bitmap.getWidth();
        int h2 = bitmap.getHeight();
        // pix holds one packed ARGB int per pixel, row by row, at index y*w2+x.
        int[] pix = new int[(w2 * h2)];
        Log.e("pix", w2 + " " + h2 + " " + pix.length);
        bitmap.getPixels(pix, 0, w2, 0, 0, w2, h2);
        int wm = w2 - 1;
        // wm and hm are the last column and row index; they clamp reads at the right and bottom
        // edges.
        int hm = h2 - 1;
        int wh = w2 * h2;
        // div is the window length, 2*radius+1 pixels; for radius 30 it is 61.
        int div = (radius * 2) + 1;
        // r, g and b keep the row-blurred channels for the column pass. With pix, that makes four
        // int arrays of w2*h2, each about 4 MB for a 1000x1000 image.
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w2, h2)];
        // Window weights rise from 1 at the edges to radius+1 at the center and sum to (radius+1)
        // squared, which is divsum: for radius 30, 31*31 = 961. dv holds each sum divided by that,
        // so dv[sum] is the weighted average. Its length, 961*256 = 246016, covers the largest
        // sum, 255*961 = 245055.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[(divsum * 256)];
        for (i = 0; i < dv.length; i++) {
            dv[i] = i / divsum;
        }
        // One red, green and blue triple per stack slot.
        int[][] stack = new int[div][3];
        // r1 is radius+1, the weight of the center pixel.
        int r1 = radius + 1;
        // yw is the index in pix where the current row starts, and yi is the index of the output
        // pixel; both advance through the row pass.
        int yw = 0;
        int yi = 0;
        for (int y = 0; y < h2; y++) {
            int i2;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Fills the stack with the window around x = 0. Indices before the row start or past
            // wm are clamped, so edge pixels repeat. Pixels at offset i > 0 go into the incoming
            // sums; the center and the pixels to its left go into the outgoing sums.
            i = -radius;
            while (i <= radius) {
                i2 = pix[Math.min(wm, Math.max(i, 0)) + yi];
                int[] sir = stack[i + radius];
                // The masks and shifts split the packed pixel into its red, green and blue bytes;
                // alpha is not read here.
                sir[0] = (0xff0000 & i2) >> 16;
                sir[1] = (0xff00 & i2) >> 8;
                sir[2] = i2 & 0xff;
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                i++;
            }
            int stackpointer = radius;
            i = 0;
            // Slides the window one pixel right per step. The weighted sum is written through dv
            // and the left half's sum is subtracted. Then the oldest stack slot is refilled with
            // the pixel radius+1 ahead, and the center moves from the incoming half to the
            // outgoing one. Each step costs the same whatever the radius.
            while (i < w2) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // ((stackpointer - radius) + div) % div is the slot of the oldest pixel; adding
                // div keeps the operand of % from going negative.
                int[] sir = stack[((stackpointer - radius) + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // vmin caches the clamped column of the pixel entering the window; it is filled on
                // the first row and reused by every later row. With radius 30 and width 100, x = 0
                // reads column 31, and x = 80 reads column 99, the last one.
                if (y == 0) {
                    vmin[i] = Math.min((radius + i) + 1, wm);
                }
                i2 = pix[yw + vmin[i]];
                sir[0] = (i2 & 0xff0000) >> 16;
                sir[1] = (0xff00 & i2) >> 8;
                sir[2] = i2 & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                i++;
                yi++;
            }
            yw += w2;
        }
        // The column pass reads the row results from r, g and b and writes back into pix, so the
        // blur is done in two passes: rows first, then columns.
        for (i = 0; i < w2; i++) {
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int boutsum = 0;
            int goutsum = 0;
            int routsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            // yp starts radius rows above the top, and Math.max(0, yp) clamps those reads to row
            // 0. yp stops growing once j reaches hm, so a short image repeats its last row.
            int yp = -radius * w2;
            for (int j = -radius; j <= radius; j++) {
                yi = Math.max(0, yp) + i;
                int[] sir2 = stack[j + radius];
                sir2[0] = r[yi];
                sir2[1] = g[yi];
                sir2[2] = b[yi];
                int rbs2 = r1 - Math.abs(j);
                rsum += r[yi] * rbs2;
                gsum += g[yi] * rbs2;
                bsum += b[yi] * rbs2;
                if (j > 0) {
                    rinsum += sir2[0];
                    ginsum += sir2[1];
                    binsum += sir2[2];
                } else {
                    routsum += sir2[0];
                    goutsum += sir2[1];
                    boutsum += sir2[2];
                }
                if (j < hm) {
                    yp += w2;
                }
            }
            yi = i;
            int stackpointer = radius;
            for (int y2 = 0; y2 < h2; y2++) {
                // Alpha is copied from the original pixel; only red, green and blue are blurred.
                pix[yi] = (((0xff000000 & pix[yi]) | (dv[rsum] << 16)) | (dv[gsum] << 8)) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[((stackpointer - radius) + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (i == 0) {
                    // On the first column, vmin is overwritten with row offsets (row times w2);
                    // its size, max(w2, h2), fits both passes. With radius 30 and height 50, y2 =
                    // 0 reads row 31 and y2 = 20 reads row 49.
                    vmin[y2] = Math.min(y2 + r1, hm) * w2;
                }
                int p = i + vmin[y2];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += w2;
            }
        }
        Log.e("pix", w2 + " " + h2 + " " + pix.length);
        // The result has the scaled size; with scale 1.0 it matches the source.
        bitmap.setPixels(pix, 0, w2, 0, 0, w2, h2);
        return bitmap;
    }

    /**
     * UCrop.getError gives the cause of a failed crop; its message is shown as a long toast and
     * logged with its stack trace.
     */
    private void handleCropError(@NonNull Intent result) {
        Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("Now", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        // The name is ddMMyyyy_HHmm plus the second, not zero-padded, so at 14:05:09 it ends in
        // _14059.png. The file goes under the app cache dir, and the crop result comes back
        // through onActivityResult with UCrop.REQUEST_CROP.
        String desImgName = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date()) + Calendar.getInstance().get(Calendar.SECOND) + ".png";
        UCrop basisConfig = basisConfig(UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), desImgName))));
        advancedConfig(basisConfig).start(this);
    }

    /**
     * PNG matches the .png extension of the output name chosen in startCropActivity; all other
     * settings keep UCrop's defaults.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        return uCrop.withOptions(options);
    }

    /**
     * Replaces the default back action, since super is not called: the screen closes only when the
     * user answers yes, and then MainActivity opens after this one finishes. No keeps the user
     * here.
     */
    public void onBackPressed() {
        new SureExitDialog().createRateDialog(this).setColor(R.color.colorPrimary).setButtonListner(new DialogClicker() {
            public void yesClicked() {
                Intent i = new Intent(Insta_Square.this, MainActivity.class);
                Insta_Square.this.finish();
                Insta_Square.this.startActivity(i);
            }

            public void noClicked() {

            }
        }).show();
    }

    /**
     * The static photo_Frame must not keep this screen, with its views and bitmaps, once it is
     * gone; off tells ShareActivity that there is nothing left to finish.
     */
    @Override
    protected void onDestroy() {
        // Identity is checked so that destroying an older instance does not clear what a newer
        // instance registered in onCreate.
        if (photo_Frame == this) {
            photo_Frame = null;
            off = true;
        }
        super.onDestroy();
    }

    /**
     * Returns the builder unchanged; anything set here would apply before advancedConfig's
     * options.
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {
        return uCrop;
    }

    /**
     * Adapter for the frame strip. Count and images come from the outer thumbnails; the array
     * passed to the constructor is not stored.
     */
    class FrameListAdapter extends BaseAdapter {
        Context context;
        String[] text_FType;
        int[] text_list22;

        /**
         * Only the context is kept.
         */
        public FrameListAdapter(Context context, int[] thumbnails) {
            this.context = context;
        }

        public int[] getText_list22() {
            return text_list22;
        }

        public void setText_list22(int[] text_list22) {
            this.text_list22 = text_list22;
        }

        /**
         * The strip's length follows thumbnails, which is 24 items.
         */
        public int getCount() {
            return Insta_Square.this.thumbnails.length;
        }

        /**
         * getItem returns null; the strip listener uses the position, not the item.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call inflates a new row from frame_list_adapter and shows the thumbnail at the same
         * position that the click listener reads.
         */
        public View getView(int position, View view, ViewGroup parent) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.frame_list_adapter, parent, false);
            // item is overwritten on each call, so it ends up as the image view of the row bound
            // last.
            Insta_Square.this.item = view.findViewById(R.id.img_lst);
            Insta_Square.this.item.setImageResource(Insta_Square.this.thumbnails[position]);
            return view;
        }
    }
}
