/*
 * Runs a photo framing screen. The photo in the "Path" extra is copied to a working JPEG off the
 * UI thread and shown zoomable in img_main, over a blurred copy of itself. Tabs along the bottom
 * add layers. The background, overlay and sticker tabs fill one shared category grid from built-in
 * resource arrays and rows read through DatabaseHelper, then switch to a shared item grid. The
 * text tab gets a rendered bitmap back from TextFormatActivity and adds it as a sticker. Stickers
 * sit in StickerLayout and in mStickers, which touch dispatch uses to move focus. Saving renders
 * rlout_full_img to a JPEG and passes it to ShareActivitySingle, and leaving unsaved asks first.
 */
package com.alsaro.studio.instasquere;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;
import com.alsaro.studio.ShareActivitySingle;
import com.alsaro.studio.bost.ActivityForTabBOST;
import com.alsaro.studio.bost.ArrayListForCheckBOSTCatagory;
import com.alsaro.studio.bost.ArrayListForCheckBOSTItem;
import com.alsaro.studio.bost.DatabaseHelper;
import com.alsaro.studio.bost.ImageAdepterForBOSTCatagory;
import com.alsaro.studio.bost.ImageAdepterForBOSTItem;
import com.alsaro.studio.edit.FilterActivity;
import com.alsaro.studio.gellery_action.GlideImageLoader;
import com.alsaro.studio.gellery_action.GlidePauseOnScrollListener;
import com.alsaro.studio.sticker.StickerView;
import com.alsaro.studio.text_formet.TextFormatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * The activity is also the ColorPickerDialogFragment listener, so the colour chosen from the
 * background tab's second tile arrives in onColorSelected below.
 */
public class InstaSquereActivity extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * Tab icons that play the jump animation when their tab is opened or closed.
     */
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    /**
     * Each tab has a pair of cards, numbered 1 background, 2 overlay, 3 sticker and 4 text. A
     * visible Select card marks the open tab and closes it when tapped, and an UnSelect card opens
     * it. The back button and several handlers find the open tab by testing which Select card is
     * VISIBLE.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4,
            cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    String Path;
    AdRequest adRequest, adRequest1;
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    InterstitialAd mInterstitialAd;
    LinearLayout layout;
    /**
     * Full display height in pixels, set in onCreate. dispatchTouchEvent uses it to turn a screen
     * y into a StickerLayout y.
     */
    int Screenheight;
    /**
     * Shared by every load method and grid handler. Each query assigns it and closes it before the
     * method or handler returns, so no cursor stays open between clicks.
     */
    Cursor cursor;
    ImageView BackgroundBlurLayer, bigGear, smallGear;
    private ImageView back, Overlay;
    RelativeLayout rlout_full_img, processLout;
    SubsamplingScaleImageView img_main;
    ImageView img_blur;
    AdView mAdView;
    FrameLayout StickerLayout;
    Toolbar toolbar;
    /**
     * Last colour picked in the colour dialog. ColorSelected is true while that colour, not an
     * image, backs img_blur. A background chosen from the gallery sets it back to false.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * Set to true only by saveimage after a successful write. While it is false, onBackPressed
     * asks before leaving.
     */
    Boolean save = false;
    /**
     * Set by the background task when the decoded photo's width equals its height. Nothing in this
     * class sets it back to false, and onPostExecute reads it to add padding.
     */
    boolean Squrere = false;
    DatabaseHelper myDB;
    /**
     * Three groups of adapter data for the two shared grids: B for background, O for overlay and S
     * for sticker, each with a category list and an item list. The singular fields beside them are
     * scratch objects, reused while the lists are filled.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * Parallel string lists filled from database cursors. Rows are inserted at the loop index,
     * which restarts at 0 on every load. So on a repeated load the new rows go in front of the
     * older ones, and get(i) reads back the value just inserted.
     */
    private ArrayList<String> BackgroundCatagoryID = new ArrayList<>();
    private ArrayList<String> BackgroundName = new ArrayList<>();
    private ArrayList<String> BackgroundCatagoryThumb = new ArrayList<>();
    private ArrayList<String> OverlayCatagoryID = new ArrayList<>();
    private ArrayList<String> OverlayName = new ArrayList<>();
    private ArrayList<String> OverlayCatagoryThumb = new ArrayList<>();
    private ArrayList<String> StickerCatagoryID = new ArrayList<>();
    private ArrayList<String> StickerName = new ArrayList<>();
    private ArrayList<String> StickerCatagoryThumb = new ArrayList<>();
    private ArrayList<String> BackgroundThumb = new ArrayList<>();
    private ArrayList<String> BackgroundOrignal = new ArrayList<>();
    private ArrayList<String> mBackgroundCatagoryID = new ArrayList<>();
    private ArrayList<String> BackgroundID = new ArrayList<>();
    private ArrayList<String> OverlayThumb = new ArrayList<>();
    private ArrayList<String> mOverlayCatagoryID = new ArrayList<>();
    private ArrayList<String> OverlayOrignal = new ArrayList<>();
    private ArrayList<String> OverlayID = new ArrayList<>();
    private ArrayList<String> StickerThumb = new ArrayList<>();
    private ArrayList<String> StickerOrignal = new ArrayList<>();
    private ArrayList<String> mStickerCatagoryID = new ArrayList<>();
    private ArrayList<String> StickerID = new ArrayList<>();
    TextView textViewID;
    /**
     * Every StickerView added to StickerLayout, in the order it was created. Delete listeners
     * remove entries, and both touch dispatch and resetStickersFocus walk this list.
     */
    List<StickerView> mStickers = new ArrayList<>();
    ImageLoader imageloader;
    CoreConfig coreConfig;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    /**
     * Created in onCreate and refilled with the latest result on each gallery success.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Receives GalleryFinal picks under two request codes. ChangeImageZero replaces the main
     * photo, and REQUESTCODEFORBACKGROUND puts the picked image into the img_blur layer.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // Only the first result is read, which matches the openGallerySingle calls that launch
            // the picker.
            String ImagePath = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {
                    // Decoding first catches a file that is not a readable image. On null the user
                    // gets a toast and the current photo stays as it is.
                    Bitmap bitmap = BitmapFactory.decodeFile(ImagePath);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Rebuilds the working copy at .photogenictemp/IMG0.jpeg ("IMG" + 0 +
                    // ".jpeg"), the same name the loading task writes, so every change overwrites
                    // the previous one. mkdir creates only this one folder, directly under
                    // external storage.
                    File dir = new File(Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    String storepath = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File f = new File(storepath + File.separator + "IMG" + 0 + ".jpeg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main.setVisibility(View.VISIBLE);
                    // recycle drops the previously decoded tiles, so setImage reads the file again
                    // instead of keeping the old bitmap.
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            } else if (reqeustCode == AllStaticData.REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // NO_CACHE makes Picasso skip its memory cache, so a file at a reused path is
                    // read from disk. The picked image goes in unblurred. ColorSelected is cleared
                    // because an image, not a colour, now backs the layer.
                    Picasso.with(getApplicationContext()).load(new File(ImagePath)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Long-press menu for the main photo. The order of the options is the which index the switch
     * below uses, so inserting an option shifts every case. Index names the photo slot; the only
     * caller passes 0, and the blur option acts only for that slot.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        List<String> Option = new ArrayList<>();
        Option.add("Edit");
        Option.add("Change");
        Option.add("Set as blur background");
        Option.add("Rotate");

        CharSequence[] cs = Option.toArray(new String[Option.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(InstaSquereActivity.this);
        builder.setTitle("Choose Option");
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Sends the working photo to FilterActivity. The edited file comes back
                        // through onActivityResult under EditImageZero and is copied over the
                        // stored path.
                        Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                        i.putExtra("image", AllStaticData.StoredPath[0]);
                        startActivityForResult(i, AllStaticData.EditImageZero);
                        break;
                    case 1:
                        // GalleryFinal is initialised with a fresh CoreConfig before every open,
                        // so the picker uses this screen's loader, theme and function settings.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        if (Index == 0) {
                            // The old image is cleared first. Picasso then loads the working file,
                            // blurs it with radius 5 and sampling 5, and skips the memory cache so
                            // an earlier copy at the same path is not reused.
                            img_blur.setImageDrawable(null);
                            Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0]))
                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        }
                        break;
                    case 3:
                        // Turns the image 90 degrees per choice and wraps with modulo: 0, 90, 180,
                        // 270, then (270 + 90) % 360 = 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Builds the screen in a fixed order: window flags, layout, view lookup, tab listeners, ads,
     * database, blurred backdrop, the async photo load, then the gallery settings and gesture
     * handling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //hide title bar of the activity
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // make full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Window features must be requested before content is set, which is why the no-title and
        // fullscreen calls come before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_squere);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("InstaSquare");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // heightPixels is the usable display height. dispatchTouchEvent subtracts half the
        // StickerLayout height from half of this value.
        Screenheight = metrics.heightPixels;

        // Views must be looked up before ClickBost attaches listeners to them.
        initilizeVariables();

        ClickBost();

        // When ads have been removed, no ad objects are created at all. That is why later code
        // checks mAdView for null and guards every interstitial call with GetRemoveAds.
        if (!GetRemoveAds()) {
            Bundle mBundle = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .build();

            // Two separate requests are built: one for the banner and one for the interstitial
            // shown on leaving. Both carry the Facebook mediation extras and a test device id read
            // from resources.
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, mBundle).addTestDevice(getResources().getString(R.string.test_device_id)).build();
            adRequest1 = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, mBundle).addTestDevice(getResources().getString(R.string.test_device_id)).build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_instasquare_backpress));
            // Loaded at once so it has time to be ready when the user saves or exits.
            // ShowInterstitialAd shows it only if loading has finished by then.
            mInterstitialAd.loadAd(adRequest1);

            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
            // The banner stays hidden until an ad has actually loaded.
            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });

        }

        myDB = new DatabaseHelper(this);

        SharedPreferences prefs = getSharedPreferences("BackgroundBlur", MODE_PRIVATE);
        // Reads a drawable resource id stored under BackgroundBlurLayer, falling back to
        // img_home_bg1. The image is blurred into the full-screen backdrop using the shared
        // AllStaticData blur settings.
        Integer backgroundId = prefs.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        Picasso.with(getApplicationContext()).load(backgroundId.intValue()).transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO)).memoryPolicy(MemoryPolicy.NO_CACHE).into(BackgroundBlurLayer);

        // A tap on the backdrop, outside any sticker, clears focus from every sticker.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetStickersFocus();
            }
        });

        // Path is the source photo given by the caller. The task below decodes and copies it off
        // the UI thread and then shows it.
        Path = getIntent().getStringExtra("Path");

        new InstaSquereActivity.setImageOnImageView().execute();

        // All Select cards start hidden, so no tab is open at launch.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        mPhotoList = new ArrayList<>();
        mPhotoList.clear();

        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(R.drawable.img_home_bg1))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(R.drawable.img_home_bg1))
                .setTitleBarBgColor(R.color.transpent)
                .setFabNornalColor(R.color.transpent)
                .setCheckNornalColor(R.color.transpent)
                .setTitleBarBgColor(R.color.white)
                .setFabPressedColor(R.color.transpent)
                .setTitleBarTextColor(Color.BLACK)
                .build();

        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // Gallery settings shared by every picker launch: camera off; edit, crop, rotate and
        // preview on; crop and rotate do not replace the source file.
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setRotateReplaceSource(false)
                .setCropSquare(false)
                .setCropReplaceSource(false)
                .build();

        // Four separate Animation instances from the same resource, so different tab icons can
        // jump at the same time without sharing one animation's state.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // A long press on the photo opens the option menu for slot 0.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {

                ShowAlertDialogWithListview(0);
            }
        });

        img_main.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returns the detector's result. SimpleOnGestureListener returns false from
                // onDown, so the image view's own touch handling still receives the events and
                // pinch and pan keep working.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Picks the sticker under a finger-down before any child sees the event. The event is then
     * always passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            // Treats StickerLayout as vertically centred on the screen. With Screenheight 1920 and
            // a layout 1080 high, the offset is 960 - 540 = 420, so a touch at y 600 maps to 180.
            // x is used as is.
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            // Each hit resets all stickers and then focuses itself. Where stickers overlap, the
            // last hit one in mStickers order ends up focused and brought to the front.
            for (StickerView sticker : mStickers) {
                if (sticker.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears the focus flag on every sticker. Called on backdrop taps, tab switches, sticker and
     * text additions, and before rendering for a save.
     */
    private void resetStickersFocus() {

        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * Wires the tab bar and the back button. Only one tab is open at a time: opening a tab shows
     * its Select card, hides the other Select cards and reloads the shared category grid for that
     * tab.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button is shown only over an item grid. It returns to the category grid
                // of whichever tab's Select card is visible, and rebuilds that tab's categories
                // and click listeners.
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // Tapping the open background tab closes it. All UnSelect cards reappear, and both grids
        // and the back button are hidden.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithoutTextBackground.startAnimation(JumpForBackground);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        // Opens the background tab. If the overlay or sticker tab was open, its icon jumps as that
        // tab closes.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }

                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Replaces the category grid's adapter and the click listeners of both grids with
                // the background ones.
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });

        // Opens the overlay tab in the same way. If the background or sticker tab was open, its
        // icon jumps as it closes.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }

                ImageWithTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect2.setVisibility(View.GONE);
                cardViewForSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemOverlay();
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });

        // Opens the sticker tab in the same way, then shows its category grid.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });

        // The text tab never stays open. When its jump animation ends, it closes any open tab and
        // launches the text editor.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                // Each tap sets a new listener on the shared JumpForText animation, replacing the
                // previous one, so the editor launches once per run of the animation.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Falls back to the category grid only when both grids are visible;
                        // otherwise grid visibility is left unchanged.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        // Starts TextFormatActivity. Its rendered bitmap comes back in
                        // onActivityResult and becomes a new sticker.
                        getsText();
                        resetStickersFocus();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * True once ads have been removed. A missing preference reads as false, so ads show by
     * default.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences prefs = getSharedPreferences(
                "PrefRemoveAds", MODE_PRIVATE);
        Boolean RemoveAds = prefs.getBoolean("RemoveAds", false);

        return RemoveAds;
    }

    /**
     * Does nothing if the interstitial has not finished loading. Callers check GetRemoveAds first
     * because mInterstitialAd is created only when ads are on.
     */
    private void ShowInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Binds every view field used elsewhere. Each id must exist in activity_insta_squere, because
     * later code calls these views without null checks.
     */
    private void initilizeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        layout = (LinearLayout) findViewById(R.id.BannerAd);

        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);

        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);

        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Rebuilds the background category list in three parts: built-in tiles with IDs "0", "1" and
     * so on, then downloaded categories from the database, then a download tile last. It also
     * installs the click listeners for both grids. For example, 4 built-in tiles and 2 database
     * rows give 7 entries, with the download tile at position 6.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setPathThumb("");
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        // Database categories keep their stored ID so the item query can find their rows. Built-in
        // tiles use position numbers instead.
        cursor = myDB.SelectAllDataFormBackgroundCatagory();
        if (cursor.getCount() != 0) {
            int i = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
                BackgroundCatagoryThumb.add(i, cursor.getString(cursor.getColumnIndex("BackgroundCatagoryThumbPath")));
                BackgroundName.add(i, cursor.getString(cursor.getColumnIndex("BackgroundName")));
                BackgroundCatagoryID.add(i, cursor.getString(cursor.getColumnIndex("mBackgroundCatagoryID")));
                arrayListForCheckBCatagory.setDrawableThumb(null);
                arrayListForCheckBCatagory.setPathThumb(BackgroundCatagoryThumb.get(i));
                arrayListForCheckBCatagory.setType(false);
                arrayListForCheckBCatagory.setID(BackgroundCatagoryID.get(i));
                ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
                i++;
            }
        }
        cursor.close();

        // The download tile has no ID or path. It is recognised only by being last in the list.
        arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckBCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckBCatagory.setType(true);
        ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);

        // The last argument is 0 here, 1 in the overlay loader and 2 in the sticker loader. These
        // are the same numbers sent as Type to ActivityForTabBOST.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory, 0));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // The tapped tile's IDText view holds the category ID that the database branch
                // below reads.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // Fixed positions: 0 opens the gallery, 1 the colour picker, and 2 and 3 the two
                // built-in sets. The last position is the download tile, and any other position is
                // a database category. The download test runs only after positions 0 to 3 have
                // been ruled out.
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(AllStaticData.REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallback);
                } else if (position == 1) {
                    // Opens with black as the starting colour. The chosen colour arrives in
                    // onColorSelected under COLOR_DIALOG_ID.
                    ColorPickerDialogFragment colorDialog = ColorPickerDialogFragment.newInstance(AllStaticData.COLOR_DIALOG_ID, null, null, Color.BLACK, true);
                    colorDialog.setStyle(ColorPickerDialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorDialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Built-in items carry Type true and an empty thumb path. The item click
                    // handler uses that pair to load the drawable resource instead of a file.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setPathThumb("");
                        arrayListForCheckBItems.setPathOrignal("");
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setPathThumb("");
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == ArrayListForCheckBCatagory.size() - 1) {
                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 0);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The ID text must parse as an int, or Integer.parseInt throws
                    // NumberFormatException.
                    String ID = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormBackground(Integer.parseInt(ID));
                    if (cursor.getCount() != 0) {
                        int i = 0;
                        // Each row becomes an item using its stored thumb and original paths. The
                        // adapter is set again on every row, so after the loop the grid holds all
                        // rows. With no rows, the category grid stays in view.
                        while (cursor.moveToNext()) {
                            arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                            BackgroundID.add(i, cursor.getString(cursor.getColumnIndex("BackgroundID")));
                            BackgroundThumb.add(i, cursor.getString(cursor.getColumnIndex("BackgroundThumbPath")));
                            BackgroundOrignal.add(i, cursor.getString(cursor.getColumnIndex("BackgroundOrignalPath")));
                            mBackgroundCatagoryID.add(i, cursor.getString(cursor.getColumnIndex("BackgroundCatagoryID")));
                            arrayListForCheckBItems.setDrawableThumb(null);
                            arrayListForCheckBItems.setPathThumb(BackgroundThumb.get(i));
                            arrayListForCheckBItems.setPathOrignal(BackgroundOrignal.get(i));
                            arrayListForCheckBItems.setType(false);
                            arrayListForCheckBItems.setID(BackgroundID.get(i));
                            ArrayListForCheckBItems.add(arrayListForCheckBItems);
                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            i++;
                        }
                    }
                    cursor.close();
                }
            }
        });

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position,
                                    long id) {
                // Built-in items set the drawable directly. File items go through a one-off
                // Picasso instance whose listener shows a toast if the file cannot be loaded, and
                // NO_CACHE forces a read from disk each time.
                if (ArrayListForCheckBItems.get(position).getType() && ArrayListForCheckBItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                } else {
                    img_blur.setImageDrawable(null);
                    Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.build().load(new File(ArrayListForCheckBItems.get(position).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                }
            }
        });
    }

    /**
     * Uses the same structure as the background list: built-in tiles, database rows, then a
     * download tile. Here position 0 clears the overlay instead of opening a picker, and only
     * positions 1 and 2 are built-in sets.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();

        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setPathThumb("");
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + i);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }

        cursor = myDB.SelectAllDataFormOverlayCatagory();
        if (cursor.getCount() != 0) {
            int i = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
                OverlayCatagoryThumb.add(i, cursor.getString(cursor.getColumnIndex("OverlayCatagoryThumbPath")));
                OverlayName.add(i, cursor.getString(cursor.getColumnIndex("OverlayName")));
                OverlayCatagoryID.add(i, cursor.getString(cursor.getColumnIndex("mOverlayCatagoryID")));
                arrayListForCheckOCatagory.setDrawableThumb(null);
                arrayListForCheckOCatagory.setPathThumb(OverlayCatagoryThumb.get(i));
                arrayListForCheckOCatagory.setType(false);
                arrayListForCheckOCatagory.setID(OverlayCatagoryID.get(i));
                ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
                i++;
            }
        }
        cursor.close();

        arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckOCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckOCatagory.setType(true);
        ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory, 1));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    // Setting the none drawable removes the current overlay. The category grid
                    // stays in view.
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // First built-in overlay set. Its items get ID "0", and the grid switches to
                    // the item view as the list is filled.
                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setPathThumb("");
                        arrayListForCheckOItems.setPathOrignal("");
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setPathThumb("");
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == ArrayListForCheckOCatagory.size() - 1) {
                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        // Type 1 asks the download screen for overlays.
                        intent.putExtra("Type", 1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String ID = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormOverlay(Integer.parseInt(ID));
                    if (cursor.getCount() != 0) {
                        int i = 0;
                        while (cursor.moveToNext()) {
                            arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                            OverlayID.add(i, cursor.getString(cursor.getColumnIndex("OverlayID")));
                            OverlayThumb.add(i, cursor.getString(cursor.getColumnIndex("OverlayThumbPath")));
                            OverlayOrignal.add(i, cursor.getString(cursor.getColumnIndex("OverlayOrignalPath")));
                            mOverlayCatagoryID.add(i, cursor.getString(cursor.getColumnIndex("OverlayCatagoryID")));
                            arrayListForCheckOItems.setDrawableThumb(null);
                            arrayListForCheckOItems.setPathThumb(OverlayThumb.get(i));
                            arrayListForCheckOItems.setPathOrignal(OverlayOrignal.get(i));
                            arrayListForCheckOItems.setType(false);
                            arrayListForCheckOItems.setID(OverlayID.get(i));
                            ArrayListForCheckOItems.add(arrayListForCheckOItems);
                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            i++;
                        }
                    }
                    cursor.close();
                }
            }
        });

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position,
                                    long id) {
                // Same resource-or-file test as for backgrounds, applied to the Overlay view. A
                // new choice replaces the previous overlay instead of stacking on it.
                if (ArrayListForCheckOItems.get(position).getType() && ArrayListForCheckOItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                } else {
                    Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.build().load(new File(ArrayListForCheckOItems.get(position).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE).into(Overlay);
                }
            }
        });
    }

    /**
     * Sticker categories have no picker tiles: positions 0 and 1 are the built-in sets. For every
     * branch except the download tile, the item grid is then shown with whatever list was built,
     * even an empty one.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();

        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setPathThumb("");
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }

        cursor = myDB.SelectAllDataFormStickerCatagory();
        if (cursor.getCount() != 0) {
            int i = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
                StickerCatagoryThumb.add(i, cursor.getString(cursor.getColumnIndex("StickerCatagoryThumbPath")));
                StickerName.add(i, cursor.getString(cursor.getColumnIndex("StickerName")));
                StickerCatagoryID.add(i, cursor.getString(cursor.getColumnIndex("mStickerCatagoryID")));
                arrayListForCheckSCatagory.setDrawableThumb(null);
                arrayListForCheckSCatagory.setPathThumb(StickerCatagoryThumb.get(i));
                arrayListForCheckSCatagory.setType(false);
                arrayListForCheckSCatagory.setID(StickerCatagoryID.get(i));
                ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
                i++;
            }
        }
        cursor.close();

        arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckSCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckSCatagory.setType(true);
        ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory, 2));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("2", "2");
                    }
                } else if (position == ArrayListForCheckSCatagory.size() - 1) {
                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 2);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String ID = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormSticker(Integer.parseInt(ID));
                    if (cursor.getCount() != 0) {
                        int i = 0;
                        while (cursor.moveToNext()) {
                            arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                            StickerID.add(i, cursor.getString(cursor.getColumnIndex("StickerID")));
                            StickerThumb.add(i, cursor.getString(cursor.getColumnIndex("StickerThumbPath")));
                            StickerOrignal.add(i, cursor.getString(cursor.getColumnIndex("StickerOrignalPath")));
                            mStickerCatagoryID.add(i, cursor.getString(cursor.getColumnIndex("StickerCatagoryID")));
                            arrayListForCheckSItems.setDrawableThumb(null);
                            arrayListForCheckSItems.setPathThumb(StickerThumb.get(i));
                            arrayListForCheckSItems.setPathOrignal(StickerOrignal.get(i));
                            arrayListForCheckSItems.setType(false);
                            arrayListForCheckSItems.setID(StickerID.get(i));
                            ArrayListForCheckSItems.add(arrayListForCheckSItems);
                            Log.e("o", "o");
                            i++;
                        }
                    }
                    cursor.close();
                }
                // The grid switch is done once here for all non-download branches, instead of
                // inside each loop.
                if (position != ArrayListForCheckSCatagory.size() - 1) {
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                }
            }
        });

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position,
                                    long id) {
                // Existing stickers lose focus, so only a later touch decides which sticker is
                // selected.
                resetStickersFocus();
                if (ArrayListForCheckSItems.get(position).getType() && ArrayListForCheckSItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    // Each tap adds a new StickerView covering StickerLayout and records it in
                    // mStickers. Unlike backgrounds and overlays, stickers stack.
                    StickerView sticker = new StickerView(getApplicationContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    StickerLayout.addView(sticker, params);
                    sticker.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                    mStickers.add(sticker);
                    // Keeps mStickers in step with the views when the user deletes a sticker, so
                    // hit tests and focus resets skip the removed one.
                    sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView stickerView) {
                            if (mStickers.contains(stickerView)) {
                                mStickers.remove(stickerView);
                            }
                        }
                    });

                } else {
                    // File stickers are decoded before any view is made. A missing or unreadable
                    // file gives null, which shows a toast and adds nothing.
                    Bitmap bitmap = BitmapFactory.decodeFile(ArrayListForCheckSItems.get(position).getPathOrignal());
                    if (bitmap != null) {
                        StickerView sticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(sticker, params);
                        sticker.setWaterMark(bitmap);

                        mStickers.add(sticker);
                        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Renders rlout_full_img, writes it to the Alsaro folder under a time-stamped name, asks
     * the media scanner to index it, then opens the share screen and closes this one.
     */
    private void saveimage() {
        // Focus is cleared before rendering so the capture is taken with no sticker selected.
        resetStickersFocus();
        try {
            // rlout_full_img needs exact pixel width and height in its layout params; see
            // viewToBitmap.
            Bitmap b = viewToBitmap(rlout_full_img);
            Date now = new Date();
            // The file name is the time to the second. Two saves within the same second write the
            // same file, and the second replaces the first.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String date = sdf.format(now);
            String path = Environment.getExternalStorageDirectory()
                    + "/Alsaro/" + date + ".jpeg";
            // The Alsaro folder is not created here. If it is missing, FileNotFoundException
            // is caught and the user is told the image was not saved: no share screen, and save
            // stays false.
            FileOutputStream fout = new FileOutputStream(path);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
            File imageFile = new File(path);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(imageFile);
            mediaScanIntent.setData(contentUri);
            // The media scan broadcast makes the new JPEG appear in gallery apps.
            sendBroadcast(mediaScanIntent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // Marks the work as saved before the screen finishes, so back no longer prompts.
            save = true;

            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath", path);
            i.putExtra("FileName", date + ".jpeg");
            startActivity(i);
            // finish is requested after the share screen has started. The interstitial, if it has
            // loaded, is shown after both.
            finish();

            if (!GetRemoveAds()) {
                ShowInterstitialAd();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every network the ConnectivityManager reports. Returns true if any Wi-Fi or mobile
     * entry is connected; other types are ignored, and an empty array gives false.
     */
    public boolean HaveNetworkConnection() {
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            Log.d("HaveNetworkConnection()", ni.toString());
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    HaveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    HaveConnectedMobile = true;
        }
        return HaveConnectedWifi || HaveConnectedMobile;
    }

    /**
     * Launches the text editor with TEXT_RESULT_CODE as the request code and a fade transition.
     */
    public void getsText() {
        startActivityForResult(new Intent(getApplicationContext(), TextFormatActivity.class), AllStaticData.TEXT_RESULT_CODE);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Acts only on RESULT_OK, so cancelled results change nothing. The text request returns bitmap
     * bytes under "Bitmap" that become a sticker. EditImageZero returns an edited file that
     * replaces the working photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    // Bytes that do not decode give null. No sticker is added then, but the panels
                    // are still reset below.
                    Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bmp != null) {
                        StickerView sticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(sticker, params);
                        sticker.setWaterMark(bmp);

                        mStickers.add(sticker);
                        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });
                    }
                    // Closes every tab and empties all adapter lists, so the tab bar returns to
                    // its idle state.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
                    ArrayListForCheckBItems.clear();
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == AllStaticData.EditImageZero) {
                if (resultCode == RESULT_OK) {
                    String ImagePath = data.getStringExtra("ImageUri");
                    ImagePath = Uri.parse(ImagePath).getPath();
                    File editedFile = new File(ImagePath);
                    String storedPath = AllStaticData.StoredPath[0];
                    File storedFile = new File(storedPath);
                    try {
                        // Copies the edited file over AllStaticData.StoredPath[0]. If the copy
                        // throws, a toast says so and the old image stays shown.
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reloads from the stored path once the copy has succeeded, so the edit shows.
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            }
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap sized from its layout params, not its measured size.
     * Those params must be positive pixel values, because MATCH_PARENT (-1) or WRAP_CONTENT (-2)
     * make createBitmap throw IllegalArgumentException. The layout call reuses the view's current
     * bounds before drawing.
     */
    public Bitmap viewToBitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Shows the gear spinner, copies the photo at Path into the temp file off the UI thread, flags
     * a square photo, then loads the stored file into img_main. The spinner is hidden once the
     * image has loaded or failed to load.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the copy. It shows the loading overlay and spins the
            // two gears in opposite directions.
            processLout.setVisibility(View.VISIBLE);
            Animation rotateClock = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAnti = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);

            bigGear.startAnimation(rotateClock);
            smallGear.startAnimation(rotateAnti);
        }

        @Override
        protected void onCancelled() {
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Decoding the full photo here keeps large files off the UI thread.
            Bitmap bitmap = BitmapFactory.decodeFile(Path);
            // A photo that can't be decoded, like a working copy that can't be written below,
            // cancels the task, so onCancelled runs instead of onPostExecute.
            if (bitmap == null) {
                cancel(false);
                return null;
            }
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp");
            if (!dir.exists()) {
                dir.mkdir();
            }
            String storepath = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
            File f = new File(storepath + File.separator + "IMG" + 0 + ".jpeg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                cancel(false);
                return null;
            }
            // Quality 100 keeps the working copy as close to the source as JPEG allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A square test on the decoded pixels: 1080x1080 sets the flag, 1080x1350 does not.
            if (bitmap.getHeight() == bitmap.getWidth()) {
                Squrere = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Square photos get 40 pixels of padding on every side, so they sit inset from the
            // frame edges.
            if (Squrere){
                img_main.setPadding(40,40,40,40);
            }
            img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
            // Of these callbacks, only onImageLoaded and onImageLoadError act; preview and tile
            // errors and the other events are ignored.
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                // The blurred backdrop is built from the same working file only after the main
                // image has loaded, with blur radius 5 and sampling 5.
                @Override
                public void onImageLoaded() {

                    // The spinner is stopped here, or in onImageLoadError if loading fails.
                    Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                    if (!GetRemoveAds())
                        ;
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                // A load failure stops the spinner and shows a toast. No backdrop blur is made.
                @Override
                public void onImageLoadError(Exception e) {
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onTileLoadError(Exception e) {

                }

                @Override
                public void onPreviewReleased() {

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The save item calls saveimage and returns false. Any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_save:

                saveimage();
                return false;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * mAdView is null when ads have been removed, hence the check.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Closes every tab and empties all adapter lists when the screen is left, so it comes back
     * with no tab open. The banner is paused if one exists.
     */
    @Override
    protected void onPause() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Repeats the same reset on return. Tab content is rebuilt only when a tab is opened again, so
     * categories are read from the database again at that point.
     */
    @Override
    protected void onResume() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    /**
     * Once save is true this method does nothing, because super is never called. Otherwise a
     * warning dialog offers Save or Exit.
     */
    @Override
    public void onBackPressed() {
        if (!save) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Are you sure?").setContentText("Won't be able to recover this file!").setConfirmText("Save").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(final SweetAlertDialog sDialog) {
                    // The Save branch repeats saveimage's render and write inline. It stays on
                    // this screen and leaves save false, then turns the same dialog into a success
                    // prompt.
                    resetStickersFocus();
                    Bitmap b = viewToBitmap(rlout_full_img);
                    Date now = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    final String path = Environment.getExternalStorageDirectory()
                            + "/Alsaro/" + sdf.format(now) + ".jpeg";
                    FileOutputStream fout = null;
                    try {
                        // A missing Alsaro folder ends here with a toast, and the dialog stays as
                        // it is.
                        fout = new FileOutputStream(path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                        return;
                    }
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    File imageFile = new File(path);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(imageFile);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);

                    Toast.makeText(getApplicationContext(), "Image Saved in " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();

                    // The dialog is reused: new text, Share and Not now buttons, and a switch to
                    // the success style.
                    sDialog.setTitleText("Image Saved").setContentText("Share Image?").setConfirmText("Share").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog shareDialog) {
                            // Share closes the dialog, passes only ImagePath to
                            // ShareActivitySingle (no FileName, unlike saveimage) and finishes
                            // this screen.
                            sDialog.cancel();
                            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            i.putExtra("ImagePath", path);
                            startActivity(i);
                            finish();
                            if (!GetRemoveAds()) {
                                ShowInterstitialAd();
                            }
                        }
                    }).setCancelText("Not now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog notNowDialog) {
                            finish();
                            if (!GetRemoveAds()) {
                                ShowInterstitialAd();
                            }
                        }
                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
            }).setCancelText("Exit").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog exitDialog) {
                    // Exit leaves without saving. The interstitial is shown if ads are on and it
                    // has loaded.
                    finish();
                    if (!GetRemoveAds()) {
                        ShowInterstitialAd();
                    }
                }
            }).show();
        }
    }

    /**
     * Clears the image so the solid colour, set as the view's background, shows through, and
     * records the colour. dialogId is not checked because this screen opens only one colour
     * dialog.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    /**
     * Nothing needs undoing on dismiss, since a colour is applied only through onColorSelected.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
