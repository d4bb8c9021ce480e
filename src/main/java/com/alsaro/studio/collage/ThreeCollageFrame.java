/*
 * Runs the three-photo collage editor. The layout chosen by the Position extra holds three photo
 * slots, a blurred backdrop, an overlay image and a sticker layer, and on save the whole
 * rlout_full_img view is drawn into a JPEG. onCreate binds the views, wires the Background,
 * Overlay, Sticker and Text bar through ClickBost, and starts setImageOnImageView, which copies
 * the incoming Path files into AllStaticData.StoredPath before the slots load them. Picker
 * results, editor results and slot menus all write into those stored slot files and reload the
 * slot. The three category loaders share one pair of grids and the back arrow, replacing their
 * adapters and click listeners, so whichever loaded last handles item taps.
 */
package com.alsaro.studio.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.DialogFragment;
import android.content.Context;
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
import android.support.annotation.ColorInt;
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
import android.view.ViewGroup.LayoutParams;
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
 * Implements the color picker's listener so that the second Background category tile can paint
 * img_blur with a flat color through onColorSelected.
 */
public class ThreeCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * Request code for picking a background picture from the gallery. mOnHanlderResultCallback
     * matches it and loads the picked file into img_blur instead of into a photo slot.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest, adRequest1;
    LinearLayout layout;
    DatabaseHelper myDB;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    /**
     * Each bar button gets its own instance of the same jump animation. JumpForText also carries
     * the listener that opens the text screen, so that listener fires only for the text button's
     * animation.
     */
    Animation JumpForSticker, JumpForText, JumpForOverlay, JumpForBackground;
    Toolbar toolbar;
    /*Main Layer*/
    SubsamplingScaleImageView img_main1, img_main2, img_main3;
    /**
     * img_select1 to img_select3 are the empty-slot placeholders that sit in place of img_main1 to
     * img_main3. Picking, deleting or loading a photo switches each pair, showing one view and
     * hiding the other.
     */
    ImageView Overlay, img_select1, img_select2, img_select3;
    /**
     * Full display height in pixels, read once in onCreate. dispatchTouchEvent uses it to turn
     * screen touches into StickerLayout coordinates.
     */
    int Screenheight;
    /*Sticker Layer*/
    FrameLayout StickerLayout;
    /*For Bost*/
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * gridviewForBOSTCatagory lists the categories and gridviewForBOSTItem lists the items of one
     * category. While browsing, the loaders show one grid at a time, with the back arrow visible
     * alongside the item grid.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    ImageView back, img_blur, BackgroundBlurLayer;
    Integer RequestCodeForImageOne, RequestCodeForImageTwo, RequestCodeForImageThree;
    RelativeLayout rlout_full_img, processLout;
    RelativeLayout rlout_background;
    /**
     * Scratch references reused while building entries. Each loop assigns a fresh object to one of
     * these before adding it to the matching list, so no two list entries share an object.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    /**
     * One cursor shared by every category and item query. Each handler closes it after reading,
     * before any other query reuses the field.
     */
    Cursor cursor;
    /**
     * Set to the IDText view of the category cell that was tapped. Its text is parsed as the
     * numeric category ID for the database item query.
     */
    TextView textViewID;
    ImageView bigGear, smallGear;
    /**
     * Holds the last color chosen in the picker. ColorSelected records whether img_blur currently
     * shows that flat color, and a gallery background pick sets it back to false.
     */
    int color = 0;
    /**
     * save decides what onBackPressed does: the save-or-exit dialog appears only while it is
     * false.
     */
    Boolean ColorSelected = false, save = false;
    /**
     * Source file paths from the Path intent extra, one per filled slot and in slot order.
     * setImageOnImageView copies entry i to StoredPath[i].
     */
    String[] Path;
    /*Arraylist for Background*/
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();

    /*Arraylist for Overlay*/
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();

    /*Arraylist for Sticker*/
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();

    /*Array of database used for catagory*/
    private ArrayList<String> BackgroundCatagoryID = new ArrayList<String>();
    private ArrayList<String> BackgroundName = new ArrayList<String>();
    private ArrayList<String> BackgroundCatagoryThumb = new ArrayList<String>();

    private ArrayList<String> OverlayCatagoryID = new ArrayList<String>();
    private ArrayList<String> OverlayName = new ArrayList<String>();
    private ArrayList<String> OverlayCatagoryThumb = new ArrayList<String>();

    private ArrayList<String> StickerCatagoryID = new ArrayList<String>();
    private ArrayList<String> StickerName = new ArrayList<String>();
    private ArrayList<String> StickerCatagoryThumb = new ArrayList<String>();

    /*Array of database used for item*/
    private ArrayList<String> BackgroundThumb = new ArrayList<String>();
    private ArrayList<String> BackgroundOrignal = new ArrayList<String>();
    private ArrayList<String> mBackgroundCatagoryID = new ArrayList<String>();
    private ArrayList<String> BackgroundID = new ArrayList<String>();

    private ArrayList<String> OverlayThumb = new ArrayList<String>();
    private ArrayList<String> mOverlayCatagoryID = new ArrayList<String>();
    private ArrayList<String> OverlayOrignal = new ArrayList<String>();
    private ArrayList<String> OverlayID = new ArrayList<String>();

    private ArrayList<String> StickerThumb = new ArrayList<String>();
    private ArrayList<String> StickerOrignal = new ArrayList<String>();
    private ArrayList<String> mStickerCatagoryID = new ArrayList<String>();
    private ArrayList<String> StickerID = new ArrayList<String>();
    /**
     * Every StickerView added to StickerLayout, in the order it was added. dispatchTouchEvent
     * hit-tests this list to move focus, and each sticker removes itself from it when its delete
     * listener fires.
     */
    List<StickerView> mStickers = new ArrayList<>();
    /**
     * Bar icons that ClickBost animates as categories open and close. The WithText icons jump when
     * their own category opens.
     */
    ImageView ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay, ImageWithoutTextSticker, ImageWithTextSticker;
    /*
    * Result of the image picker
    */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            FileOutputStream mFileOutputStream = null;
            // The list is replaced with this result, and the first entry's path is read up front
            // for whichever branch runs below.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).getPhotoPath();
            if (requestCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {
                    // Decoding comes first, so a file the platform cannot read stops here with a
                    // toast and the slot keeps what it had.
                    Bitmap sourceBitmap = BitmapFactory.decodeFile(path);
                    if (sourceBitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The hidden temp folder is created on demand. mkdir creates only the last
                    // folder level.
                    File dirs = new File(Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp");
                    if (!dirs.exists()) {
                        dirs.mkdir();
                    }
                    // The decoded picture is re-encoded as a full-quality JPEG named after the
                    // slot index, IMG0.jpeg for slot 0. Each new pick overwrites the previous file
                    // for that slot.
                    File images = new File(Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp" + File.separator + "IMG0.jpeg");
                    try {
                        mFileOutputStream = new FileOutputStream(images);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // compress writes synchronously, so the stream can be closed right after. A
                    // failure to close is only logged, and the slot still reloads.
                    sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
                    try {
                        mFileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The photo view takes the placeholder's place. recycle releases its previous
                    // image and tiles, so setImage loads the StoredPath[0] file from a clean
                    // state.
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            } else if (requestCode == AllStaticData.ChangeImageOne) {
                if (resultList != null) {
                    Bitmap sourceBitmap = BitmapFactory.decodeFile(path);
                    if (sourceBitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File dirs = new File(Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp");
                    if (!dirs.exists()) {
                        dirs.mkdir();
                    }
                    File images = new File(Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp" + File.separator + "IMG1.jpeg");
                    try {
                        mFileOutputStream = new FileOutputStream(images);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
                    try {
                        mFileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(AllStaticData.StoredPath[1]));
                }
            } else if (requestCode == AllStaticData.ChangeImageTwo) {
                if (resultList != null) {
                    Bitmap sourceBitmap = BitmapFactory.decodeFile(path);
                    if (sourceBitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File dirs = new File(Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp");
                    if (!dirs.exists()) {
                        dirs.mkdir();
                    }
                    File images = new File(Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp" + File.separator + "IMG2.jpeg");
                    try {
                        mFileOutputStream = new FileOutputStream(images);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
                    try {
                        mFileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(AllStaticData.StoredPath[2]));
                }
            } else if (requestCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    Picasso.with(getApplicationContext()).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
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
     * Photos from the latest picker result. onCreate creates the list before any picker can open,
     * and each result replaces its contents.
     */
    private List<PhotoInfo> mPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so the no-title and
        // fullscreen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // The layout is the entry of AllStaticData.mLayoutFrameThree at the Position extra, which
        // is 0 when the extra is missing. Position 0 also means the layout has no background
        // panel, which is checked further down.
        setContentView(AllStaticData.mLayoutFrameThree[getIntent().getIntExtra("Position", 0)]);
         /*Setup Toolbar*/
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;
        /*Initilize Variables*/
        initilizeVariables();
        /*Bost Function To Handel*/
        ClickBost();
        /*Facebook Banner*/
        if (!GetRemoveAds()) {
            // Ads load only while the remove-ads flag is off. The banner stays hidden until its
            // first ad arrives, and the interstitial is preloaded for the save and exit paths.
            // With ads removed, mAdView and mInterstitialAd stay null, so later code checks for
            // null or the flag before using them.
            Bundle faceBookBanner = new FacebookAdapter.FacebookExtrasBundleBuilder().build();
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, faceBookBanner)
                    .addTestDevice(getResources().getString(R.string.test_device_id))
                    .build();
            adRequest1 = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, faceBookBanner)
                    .addTestDevice(getResources().getString(R.string.test_device_id))
                    .build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_three_collage_backpress));
            mInterstitialAd.loadAd(adRequest1);
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }
        /*Getting Data*/
        Path = getIntent().getStringArrayExtra("Path");
        // The chosen home background is stored as a drawable resource ID, with img_home_bg1 as the
        // fallback. The same ID is blurred into BackgroundBlurLayer here and used below as the
        // picker's edit and preview background.
        SharedPreferences BackgroundAndBlurLayerCode = getSharedPreferences("BackgroundBlur", MODE_PRIVATE);
        Integer backgroundId = BackgroundAndBlurLayerCode.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        /*Give Blur Effect to Background Image*/
        Picasso.with(getApplicationContext()).load(backgroundId).transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO)).memoryPolicy(MemoryPolicy.NO_CACHE).into(BackgroundBlurLayer);
        // Tapping the backdrop drops focus from every sticker, which gives the user a way to
        // deselect without touching another sticker.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        // The layout at position 0 has no background panel. Its rlout_background is hidden, and
        // BackgroundNeeded sends slot long-presses to the menu without the blur option.
        if (getIntent().getIntExtra("Position", 0) == 0) {
            rlout_background.setVisibility(View.GONE);
        }
        if (getIntent().getIntExtra("Position", 0) == 0) {
            BackgroundNeeded = false;
        } else {
            BackgroundNeeded = true;
        }
        // The copy task starts only after the views are bound, because its fields capture the slot
        // views when the task is constructed. Constructed earlier, it would hold null views.
        new setImageOnImageView().execute();
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        // Created here so the picker callback can clear and refill it. No picker can open before
        // onCreate returns.
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
    /*Hide All View*/
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
         /*Database Code*/
        myDB = new DatabaseHelper(this);
         /*For Image Picker Theme,Functionality and Tmage Loading*/
        theme = new ThemeConfig.Builder().setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(backgroundId)).setPreviewBg(getApplicationContext().getResources().getDrawable(backgroundId)).setTitleBarBgColor(R.color.transpent).setFabNornalColor(R.color.transpent).setCheckNornalColor(R.color.transpent).setTitleBarBgColor(R.color.white).setFabPressedColor(R.color.transpent).setTitleBarTextColor(Color.BLACK).build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // The camera is off. Crop and rotate write new files instead of replacing the source, so
        // the user's own picture is left as it was; the editor then works only on its stored
        // copies.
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
        // Four separate instances of the same jump animation, one per bar button.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
         /*For Jump between background and overlay*/
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Tapping an empty placeholder opens a single-photo picker. CoreConfig is rebuilt and
        // GalleryFinal is initialised again on every tap, so the picker always runs with this
        // screen's theme, loader and function settings. The request code returns the pick to slot
        // 0 in the callback.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);

            }
        });
        // Same as the slot 0 placeholder, with ChangeImageOne so the pick lands in slot 1.
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });
        // Same as the slot 0 placeholder, with ChangeImageTwo so the pick lands in slot 2.
        img_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });
        // A long press on a filled slot opens that slot's option menu. The menu with the blur
        // option is used only when the layout has a background panel.
        final GestureDetector gestureDetector1 = new GestureDetector(ThreeCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(0);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });
        final GestureDetector gestureDetector2 = new GestureDetector(ThreeCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(1);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(1);
                }
            }
        });
        final GestureDetector gestureDetector3 = new GestureDetector(ThreeCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(2);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(2);
                }
            }
        });
        // Each slot feeds its own detector, so the menu knows whether slot 0, 1 or 2 was pressed.
        // The listener returns the detector's result, which is false for an ordinary down event,
        // so the zoomable view still receives the touch and can pan and zoom.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector1.onTouchEvent(motionEvent);
            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector2.onTouchEvent(motionEvent);
            }
        });
        img_main3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector3.onTouchEvent(motionEvent);
            }
        });
        // Back returns from the item grid to the category grid of whichever category is open. The
        // open category is found by checking which selected-state button is visible, and its
        // category list is rebuilt.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    }

    /**
     * Builds the slot menu for layouts with a background panel: Edit, Change, Set as blur
     * background, Delete, Rotate. The switch maps clicked positions to these labels in list order,
     * so the list and the cases have to change together. Index is the slot, 0 to 2, and selects
     * the request code, the stored path and the views used.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int Index) {
        List<String> ListItems = new ArrayList<>();
        ListItems.add("Edit");
        ListItems.add("Change");
        ListItems.add("Set as blur background");
        ListItems.add("Delete");
        ListItems.add("Rotate");
        final CharSequence[] items = ListItems.toArray(new String[ListItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(ThreeCollageFrame.this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Edit sends the slot's stored copy to FilterActivity. The per-slot
                        // request code lets onActivityResult copy the edited file back into that
                        // same slot.
                        if (Index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[0]);
                            startActivityForResult(intent, AllStaticData.EditImageZero);
                        } else if (Index == 1) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[1]);
                            startActivityForResult(intent, AllStaticData.EditImageOne);
                        } else if (Index == 2) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[2]);
                            startActivityForResult(intent, AllStaticData.EditImageTwo);
                        }
                        break;
                    case 1:
                        // Change reopens the picker for this slot, exactly as tapping an empty
                        // placeholder does, so the callback replaces the slot's picture.
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageTwo, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        // Blurs this slot's stored file into img_blur using BlurTransformation
                        // with arguments 5 and 5. The old drawable is cleared first, so the
                        // previous picture does not show while Picasso loads.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[Index])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        break;

                    case 3:
                        // Delete only hides the photo view and shows the placeholder. The stored
                        // file and the view's loaded image remain until the next pick reloads the
                        // slot.
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (Index == 1) {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (Index == 2) {
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        // Rotate turns only this slot's displayed photo.
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        builder.create().show();
    }


    /**
     * Same menu without the blur option, used for the layout at position 0. Positions shift as a
     * result: Delete is 2 and Rotate is 3.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int Index) {
        List<String> ListItems = new ArrayList<>();
        ListItems.add("Edit");
        ListItems.add("Change");
        ListItems.add("Delete");
        ListItems.add("Rotate");

        final CharSequence[] items = ListItems.toArray(new String[ListItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(ThreeCollageFrame.this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[0]);
                            startActivityForResult(intent, AllStaticData.EditImageZero);
                        } else if (Index == 1) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[1]);
                            startActivityForResult(intent, AllStaticData.EditImageOne);
                        } else if (Index == 2) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[2]);
                            startActivityForResult(intent, AllStaticData.EditImageTwo);
                        }
                        break;
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageTwo, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (Index == 1) {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (Index == 2) {
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Turns the slot's displayed photo a quarter turn and wraps after a full turn, so 270 becomes
     * (270 + 90) % 360 = 0. The stored file is not rewritten; saving captures whatever the view
     * draws.
     */
    private void rotatePhoto(int index) {
        SubsamplingScaleImageView[] photos = {img_main1, img_main2, img_main3};
        SubsamplingScaleImageView iv = photos[index];
        int rotation = iv.getOrientation();
        int newRotation = (rotation + 90) % 360;
        iv.setOrientation(newRotation);
    }

    /*Method For Dispatch Touch*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the touch is converted to StickerLayout coordinates by assuming the
        // layout is centred vertically on the screen. With a 1920 px screen and a 1080 px layout
        // the offset is 960 - 540 = 420, so a touch at y = 1000 is tested at y = 580. x is used
        // unchanged. Every hit resets all focus first, so when stickers overlap, the last hit in
        // mStickers keeps focus and is brought to front.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            for (StickerView sticker : mStickers) {
                if (sticker.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        }
        // The event always continues through normal dispatch, so focusing a sticker does not stop
        // it from being dragged by the same touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Draws a view into a new ARGB bitmap sized from its layout params, not its measured size. The
     * view's layout therefore has to give explicit pixel width and height; MATCH_PARENT and
     * WRAP_CONTENT are negative and createBitmap rejects them. layout() is applied with the
     * current bounds before drawing, and the caller owns the returned bitmap.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the collage to Alsaro/<yyyy-MM-dd_HH-mm-ss>.jpeg on external storage, then opens
     * the share screen and closes this one. Sticker focus is cleared first so no sticker is drawn
     * in its focused state. The Alsaro folder is not created here. If the file cannot be
     * opened, "Image not saved" is shown and the screen stays as it is.
     */
    private void saveimage() {
        resetStickersFocus();
        try {
            Bitmap bitmap1 = viewToBitmap(rlout_full_img);
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
            String path = Environment.getExternalStorageDirectory() + "/Alsaro/" + timeStamp + ".jpeg";
            FileOutputStream fout = new FileOutputStream(path);
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
            File file = new File(path);
            //to copy to gallery immediately
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
          /*
          *After Image Save
           */

            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath", path);
            startActivity(intent);
            // finish only marks the activity to close, so the interstitial call after it still
            // runs.
            finish();
            // Ad Code here
            if (!GetRemoveAds()) {
                ShowInterstitialAd();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // An IOException from closing is only logged: no toast is shown, the share screen does
            // not open, and the editor stays.
            e.printStackTrace();
        }
    }

    /**
     * Reads the remove-ads flag from private preferences. A missing value reads as false, so ads
     * are on by default.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences RemoveAds = getSharedPreferences("PrefRemoveAds", 0);
        return RemoveAds.getBoolean("RemoveAds", false);
    }

    /**
     * False only for the layout at position 0. onCreate sets it before any long press can read it.
     */
    Boolean BackgroundNeeded;

    /**
     * Adds the main menu, whose save item onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Saving runs synchronously on the main thread. If the write succeeds, saveimage has
            // already finished the activity by the time this returns.
            case R.id.action_save:
                saveimage();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Leaving the screen closes any open category: every bar button returns to unselected, the
        // entry lists are emptied, and both grids and back are hidden. The banner is paused only
        // if it was created.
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

    @Override
    protected void onResume() {
        // Resume repeats the same reset, so the bar comes back closed after the text screen, an
        // editor or the download screen. Newly downloaded categories appear the next time a
        // category opens, because each open reloads from the database.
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

  /* Initilize All The Id.s*/

    private void initilizeVariables() {
        /*Main layer*/
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        // Binds every view used later. onCreate calls this before anything touches these fields,
        // and the copy task captures the slot views right after.
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        Overlay = (ImageView) findViewById(R.id.Overlay);
    /*Add For Bost Start*/
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        /*full img*/
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
      /*Select*/
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        /*UnSelect*/
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        /*Rl*/
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        /*Background Layer*/
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        /*Sticker layer*/
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        /*Process Layout*/
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        /*Facebook Banner Ads*/
        layout = (LinearLayout) findViewById(R.id.BannerAd);
        /*Bost use*/
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Removes focus from every sticker in mStickers. It is called before saving, before a new
     * sticker is added, when a category opens and when the backdrop is tapped.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * Shows the interstitial only if it has finished loading. Callers check the remove-ads flag
     * first because mInterstitialAd exists only when ads are on.
     */
    private void ShowInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
/*
*
*
*
* BOST CODE START
*
* */
    /*Click handling for the Background, Overlay, Sticker and Text buttons*/
    private void ClickBost() {
        // Each of the three categories has a pair of bar views. The unselected one opens the
        // category grid and swaps to the selected one, which closes it again; opening one category
        // resets the other two to unselected. The fourth pair is the text button.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Closing Background hides its selected view, shows every unselected view, and hides both
        // grids and back.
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
        // Closing Overlay follows the same steps as closing Background.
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
        // Closing Sticker follows the same steps as closing Background.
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
        // Opening Background makes the icons of an open Overlay or Sticker panel jump, rebuilds
        // the grid from the bundled and downloaded categories, and returns the other categories to
        // unselected. Sticker focus is cleared.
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
        // Opening Overlay follows the same steps as opening Background, with its own icons and
        // LoadCatagoryAndItemOverlay.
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
        // Opening Sticker follows the same steps, with LoadCatagoryAndItemSticker building the
        // grid.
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
        // The text button plays its jump first. Only when that animation ends are the open panels
        // closed and the text screen launched.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                /*Open the text screen once the jump animation is over*/
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When both grids show, the item grid is hidden and the category grid
                        // kept, leaving back hidden with the categories.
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
                        // The text screen starts after the bar has been reset, and its result
                        // comes back through onActivityResult.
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

   /*
   *
   * Method Name:- LoadCatagoryAndItemBackground()
   * It Is Helping Function
   *
   * Loading Catagory and Item Background from Database and some static images
   * */
    private void LoadCatagoryAndItemBackground() {
        // Builds the category list in three parts: every bundled thumb with its index as ID, then
        // one entry per downloaded category row, then a download tile. For example, 4 bundled
        // thumbs and 2 database rows give 7 tiles: 0–3 bundled, 4–5 downloaded, 6 download. The
        // click handler gives positions 0 to 3 fixed meanings, so the bundled array's order must
        // match them.
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            // An empty thumb path together with type true marks an entry as a bundled drawable.
            // The item click test relies on this pair.
            arrayListForCheckBCatagory.setPathThumb("");
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        // Downloaded categories come from the local database, and the cursor is closed once every
        // row is read.
        cursor = myDB.SelectAllDataFormBackgroundCatagory();
        Log.i("cursor.getCount()", "" + cursor.getCount());
        if (cursor.getCount() != 0) {
            int count = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
                BackgroundCatagoryThumb.add(count, cursor.getString(cursor.getColumnIndex("BackgroundCatagoryThumbPath")));
                BackgroundName.add(count, cursor.getString(cursor.getColumnIndex("BackgroundName")));
                BackgroundCatagoryID.add(count, cursor.getString(cursor.getColumnIndex("mBackgroundCatagoryID")));
                arrayListForCheckBCatagory.setDrawableThumb(null);
                arrayListForCheckBCatagory.setPathThumb(BackgroundCatagoryThumb.get(count));
                arrayListForCheckBCatagory.setType(false);
                arrayListForCheckBCatagory.setID(BackgroundCatagoryID.get(count));
                ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
                count++;
            }
        }
        cursor.close();
        // The download tile has no ID or path. It must stay last, because the click handler finds
        // it at size() - 1.
        arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckBCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckBCatagory.setType(true);
        ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory, 0));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int i, long l) {
                // The tapped cell's IDText holds the category ID used for the database lookup
                // further down.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // Position 0 picks a background picture from the gallery. The callback's
                // REQUESTCODEFORBACKGROUND branch loads it into img_blur.
                if (i == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallback);
                } else if (i == 1) {
                    // Position 1 opens the color picker, starting at black. onColorSelected then
                    // paints img_blur.
                    ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(AllStaticData.COLOR_DIALOG_ID, null, null, Color.BLACK, true);
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.show(getFragmentManager(), "d");
                    Log.e("1", "1");
                } else if (i == 2) {
                    // Positions 2 and 3 list bundled items. The thumb and original arrays are read
                    // at the same index, so each pair of arrays must have the same length.
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setPathThumb("");
                        arrayListForCheckBItems.setPathOrignal("");
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    for (int j = 0; j < AllStaticData.RBackgtoundTwoThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setPathThumb("");
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (i == ArrayListForCheckBCatagory.size() - 1) {
                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 0);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other tile is a downloaded category. Its cell ID is parsed as an int and
                    // its items are read from the database. The grid swap happens inside the row
                    // loop, so a category with no rows leaves the category grid showing.
                    String CurrentID = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormBackground(Integer.parseInt(CurrentID));
                    if (cursor.getCount() != 0) {
                        int count = 0;
                        while (cursor.moveToNext()) {
                            arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                            BackgroundID.add(count, cursor.getString(cursor.getColumnIndex("BackgroundID")));
                            BackgroundThumb.add(count, cursor.getString(cursor.getColumnIndex("BackgroundThumbPath")));
                            BackgroundOrignal.add(count, cursor.getString(cursor.getColumnIndex("BackgroundOrignalPath")));
                            mBackgroundCatagoryID.add(count, cursor.getString(cursor.getColumnIndex("BackgroundCatagoryID")));
                            arrayListForCheckBItems.setDrawableThumb(null);
                            arrayListForCheckBItems.setPathThumb(BackgroundThumb.get(count));
                            arrayListForCheckBItems.setPathOrignal(BackgroundOrignal.get(count));
                            arrayListForCheckBItems.setType(false);
                            arrayListForCheckBItems.setID(BackgroundID.get(count));
                            ArrayListForCheckBItems.add(arrayListForCheckBItems);
                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            count++;
                        }
                    }
                    cursor.close();
                }
            }
        });
        // An item tap sets img_blur. A bundled entry (type true, empty thumb path) loads its
        // original drawable directly. A downloaded entry loads its original file through a new
        // Picasso instance whose listener shows a toast when the file cannot be loaded. Both clear
        // the old drawable first.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int i, long l) {
                if (ArrayListForCheckBItems.get(i).getType() && ArrayListForCheckBItems.get(i).getPathThumb().equalsIgnoreCase("")) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(i).getDrawableOrignal());
                } else {
                    img_blur.setImageDrawable(null);
                    Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                            Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Picasso picasso = builder.build();
                    picasso.load(new File(ArrayListForCheckBItems.get(i).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                }
            }
        });
    }

    /*
*
* Method Name:- LoadCatagoryAndItemOverlay()
* It Is Helping Function
* Loading Catagory and Item Overlay from Database and some static images
*/
    private void LoadCatagoryAndItemOverlay() {
        // Builds the same three-part category list as Background, from the Overlay bundled thumbs
        // and tables, with the download tile last.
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
            int count = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
                OverlayCatagoryThumb.add(count, cursor.getString(cursor.getColumnIndex("OverlayCatagoryThumbPath")));
                OverlayName.add(count, cursor.getString(cursor.getColumnIndex("OverlayName")));
                OverlayCatagoryID.add(count, cursor.getString(cursor.getColumnIndex("mOverlayCatagoryID")));
                arrayListForCheckOCatagory.setDrawableThumb(null);
                arrayListForCheckOCatagory.setPathThumb(OverlayCatagoryThumb.get(count));
                arrayListForCheckOCatagory.setType(false);
                arrayListForCheckOCatagory.setID(OverlayCatagoryID.get(count));
                ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
                count++;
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
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int i, long l) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                // Position 0 clears the overlay by setting the none drawable rather than removing
                // the image.
                if (i == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (i == 1) {
                    // Positions 1 and 2 list bundled overlays, pairing the thumb and original
                    // arrays by index.
                    for (int j = 0; j < AllStaticData.ROverlayOneThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setPathThumb("");
                        arrayListForCheckOItems.setPathOrignal("");
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (i == 2) {
                    for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setPathThumb("");
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (i == ArrayListForCheckOCatagory.size() - 1) {
                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A downloaded overlay category is parsed from the cell ID and listed from the
                    // database. With no rows, the category grid stays in view.
                    String CurrentID = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormOverlay(Integer.parseInt(CurrentID));
                    if (cursor.getCount() != 0) {
                        int count = 0;
                        while (cursor.moveToNext()) {
                            arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                            OverlayID.add(count, cursor.getString(cursor.getColumnIndex("OverlayID")));
                            OverlayThumb.add(count, cursor.getString(cursor.getColumnIndex("OverlayThumbPath")));
                            OverlayOrignal.add(count, cursor.getString(cursor.getColumnIndex("OverlayOrignalPath")));
                            mOverlayCatagoryID.add(count, cursor.getString(cursor.getColumnIndex("OverlayCatagoryID")));
                            arrayListForCheckOItems.setDrawableThumb(null);
                            arrayListForCheckOItems.setPathThumb(OverlayThumb.get(count));
                            arrayListForCheckOItems.setPathOrignal(OverlayOrignal.get(count));
                            arrayListForCheckOItems.setType(false);
                            arrayListForCheckOItems.setID(OverlayID.get(count));
                            ArrayListForCheckOItems.add(arrayListForCheckOItems);
                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            count++;
                        }
                    }
                    cursor.close();
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int i, long l) {
                // An item tap sets the Overlay view: bundled entries from their drawable,
                // downloaded ones from their file. A load failure shows a toast.
                if (ArrayListForCheckOItems.get(i).getType() && ArrayListForCheckOItems.get(i).getPathThumb().equalsIgnoreCase("")) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(i).getDrawableOrignal());
                } else {
                    Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                            Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Picasso picasso = builder.build();
                    picasso.load(new File(ArrayListForCheckOItems.get(i).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE).into(Overlay);
                }
            }
        });
    }

    /*
    *
    * Method Name:- LoadCatagoryAndItemSticker()
    * It Is Helping Function
    *
    * Loading Catagory and Item sticker from Database and some static images
    * */
    private void LoadCatagoryAndItemSticker() {
        // Builds the same three-part category list for stickers. Positions 0 and 1 are the bundled
        // sticker sets.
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
            int count = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
                StickerCatagoryThumb.add(count, cursor.getString(cursor.getColumnIndex("StickerCatagoryThumbPath")));
                StickerName.add(count, cursor.getString(cursor.getColumnIndex("StickerName")));
                StickerCatagoryID.add(count, cursor.getString(cursor.getColumnIndex("mStickerCatagoryID")));
                arrayListForCheckSCatagory.setDrawableThumb(null);
                arrayListForCheckSCatagory.setPathThumb(StickerCatagoryThumb.get(count));
                arrayListForCheckSCatagory.setType(false);
                arrayListForCheckSCatagory.setID(StickerCatagoryID.get(count));
                ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
                count++;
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
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int i, long l) {

                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (i == 0) {
                    for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("1", "1");
                    }
                } else if (i == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("2", "2");
                    }
                } else if (i == ArrayListForCheckSCatagory.size() - 1) {
                    // The download tile opens the download screen with Type 2 when online.
                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 2);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A downloaded sticker category is parsed from the cell ID and its items read
                    // from the database.
                    String CurrentID = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormSticker(Integer.parseInt(CurrentID));
                    if (cursor.getCount() != 0) {
                        int count = 0;
                        while (cursor.moveToNext()) {
                            arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                            StickerID.add(count, cursor.getString(cursor.getColumnIndex("StickerID")));
                            StickerThumb.add(count, cursor.getString(cursor.getColumnIndex("StickerThumbPath")));
                            StickerOrignal.add(count, cursor.getString(cursor.getColumnIndex("StickerOrignalPath")));
                            mStickerCatagoryID.add(count, cursor.getString(cursor.getColumnIndex("StickerCatagoryID")));
                            arrayListForCheckSItems.setDrawableThumb(null);
                            arrayListForCheckSItems.setPathThumb(StickerThumb.get(count));
                            arrayListForCheckSItems.setPathOrignal(StickerOrignal.get(count));
                            arrayListForCheckSItems.setType(false);
                            arrayListForCheckSItems.setID(StickerID.get(count));
                            ArrayListForCheckSItems.add(arrayListForCheckSItems);
                            Log.e("o", "o");
                            count++;
                        }
                    }
                    cursor.close();
                }
                // Unlike the other two loaders, the item grid is shown once after the branch, for
                // every tile except download. An empty downloaded category therefore shows an
                // empty item grid.
                if (i != ArrayListForCheckSCatagory.size() - 1) {
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int i, long l) {
                // Each item tap adds a new StickerView that fills StickerLayout and carries the
                // chosen picture. The sticker joins mStickers and leaves the list when its delete
                // listener fires.
                resetStickersFocus();
                if (ArrayListForCheckSItems.get(i).getType() && ArrayListForCheckSItems.get(i).getPathThumb().equalsIgnoreCase("")) {
                    StickerView mSticker = new StickerView(getApplicationContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    StickerLayout.addView(mSticker, layoutParams);
                    mSticker.setWaterMark(
                            BitmapFactory.decodeResource(
                                    getResources(),
                                    ArrayListForCheckSItems.get(i).getDrawableOrignal()));
                    mStickers.add(mSticker);
                    mSticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView stickerView) {
                            if (mStickers.contains(stickerView)) {
                                mStickers.remove(stickerView);
                            }
                        }
                    });
                } else {
                    // A downloaded sticker is decoded from its file. If decoding fails, a toast is
                    // shown and no sticker is added.
                    Bitmap img = BitmapFactory.decodeFile(ArrayListForCheckSItems.get(i).getPathOrignal());
                    if (img != null) {
                        StickerView mSticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(mSticker, layoutParams);
                        mSticker.setWaterMark(img);
                        mStickers.add(mSticker);
                        mSticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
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

    @Override
    public void onBackPressed() {
        // Back never leaves directly. While save is false it asks whether to Save or Exit; when
        // save is true, the press does nothing.
        if (!save) {
            new SweetAlertDialog(ThreeCollageFrame.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // Save repeats saveimage's steps inline and then turns the same dialog
                            // into a success prompt offering Share or Not now. If the file cannot
                            // be opened, a toast is shown and the dialog and screen stay.
                            resetStickersFocus();
                            Bitmap bitmap1 = viewToBitmap(rlout_full_img);
                            String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
                            final String path = Environment.getExternalStorageDirectory() + "/Alsaro/" + timeStamp + ".jpeg";
                            FileOutputStream fout = null;
                            try {
                                fout = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                            try {
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(path);
                            //to copy to gallery immediately
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);

                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
          /*Code For Sharing*/
                            sDialog
                                    .setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // Share closes the dialog, opens the share screen with
                                            // the saved path and finishes. Share and Not now both
                                            // show the interstitial after finishing when ads are
                                            // on.
                                            sDialog.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", path);
                                            startActivity(intent);
                                            finish();
                                            //Ad code here
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();
                                            }
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            finish();
                                            //Ad code here
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();  //To show interstitial ad
                                            }
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Exit finishes without saving, which discards the collage.
                            finish();
                            //Ad code here
                            if (!GetRemoveAds()) {
                                ShowInterstitialAd();  //To show interstitial ad
                            }
                        }
                    }).show();
        }
    }

    /*On Activity result for text stickers and edited images*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. A cancelled edit or text screen leaves everything
        // as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The text screen returns its rendered text as encoded image bytes under the
                    // Bitmap key. Decoded, they become a new sticker in the same way as a picked
                    // sticker, and then the bar is reset to closed.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap Bmp = BitmapFactory.decodeByteArray(byteArray, 0,
                            byteArray.length);
                    if (Bmp != null) {
                        StickerView mSticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(mSticker, layoutParams);
                        mSticker.setWaterMark(Bmp);
                        mStickers.add(mSticker);
                        mSticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });
                    }
                    // Same bar reset as onPause, so returning from the text screen leaves no
                    // category open.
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
                    // The edited file arrives as a URI string under "ImageUri". It is copied over
                    // the slot's stored copy, and the slot reloads from that copy. A failed copy
                    // shows a toast and returns, so the slot keeps its picture without a reload.
                    String ImagePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File SelectedImageFile = new File(ImagePath);
                    File StoredImageFile = new File(AllStaticData.StoredPath[0]);
                    try {
                        FileUtils.copyFile(SelectedImageFile, StoredImageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main1.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            } else if (requestCode == AllStaticData.EditImageOne) {
                if (resultCode == RESULT_OK) {
                    // Same copy-back as slot 0, written into StoredPath[1] and reloaded in
                    // img_main2.
                    String ImagePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File SelectedImageFile = new File(ImagePath);
                    File StoredImageFile = new File(AllStaticData.StoredPath[1]);
                    try {
                        FileUtils.copyFile(SelectedImageFile, StoredImageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main2.setImage(ImageSource.uri(AllStaticData.StoredPath[1]));
                }
            } else if (requestCode == AllStaticData.EditImageTwo) {
                if (resultCode == RESULT_OK) {
                    // Same copy-back as slot 0, written into StoredPath[2] and reloaded in
                    // img_main3.
                    String ImagePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File SelectedImageFile = new File(ImagePath);
                    File StoredImageFile = new File(AllStaticData.StoredPath[2]);
                    try {
                        FileUtils.copyFile(SelectedImageFile, StoredImageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main3.setImage(ImageSource.uri(AllStaticData.StoredPath[2]));
                }
            }
        }

    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // Paints img_blur a flat color. The drawable is cleared so the background color shows, and
        // the color and the ColorSelected flag are stored on the activity.
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /*Check is Network is present or not*/
    public boolean HaveNetworkConnection() {
        // Returns true when any network reported as WIFI or MOBILE is connected; other network
        // types count as offline. Every network is logged along the way.
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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

   /*Text Activity Use*/
    public void getsText() {

        // The text screen's result returns under TEXT_RESULT_CODE to onActivityResult, and the
        // fade transition replaces the default one.
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, AllStaticData.TEXT_RESULT_CODE);
        overridePendingTransition(R.anim.activity_fade_in,
                R.anim.activity_fade_out);

    }


    @Override
    public void onDestroy() {
        // The banner is destroyed only if it was created, which happens only when ads were on in
        // onCreate.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Copies each incoming picture to its stored slot file off the main thread, then shows the
     * copies in the slots. The loading screen covers the editor from onPreExecute until the last
     * filled slot reports onImageLoaded, or until onCancelled after a failed copy.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        /**
         * Captured when the task is constructed, so the views must already be bound. Index i pairs
         * each photo view with its placeholder.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = new SubsamplingScaleImageView[]{img_main1, img_main2, img_main3};
        ImageView[] ArrayImageSelect = new ImageView[]{img_select1, img_select2, img_select3};

        @Override
        protected Void doInBackground(Void... params) {
            // One copy per Path entry, so Path must not be longer than StoredPath. A failed copy
            // cancels the task, so onCancelled runs instead of onPostExecute and no slot loads a
            // stale or missing StoredPath file.
            for (int i = 0; i < Path.length; i++) {
                String ImagePath = Path[i];
                File SelectedImageFile = new File(ImagePath);
                File StoredImageFile = new File(AllStaticData.StoredPath[i]);
                try {
                    FileUtils.copyFile(SelectedImageFile, StoredImageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    cancel(false);
                    return null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Slots at or beyond Path.length keep their placeholders. For example, two paths fill
            // slots 0 and 1, slot 2 stays empty, and slot 1 gets the listener.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {

                    ArrayImagesMain[i].setImage(ImageSource.uri(AllStaticData.StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);

                    // Only the last filled slot gets the listener, so the loading screen goes away
                    // when that image has loaded, whether or not earlier slots have finished.
                    if (i == Path.length - 1) {
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                // The gears stop and the loading screen hides, which lets the user
                                // touch the editor.
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);
                                if (!GetRemoveAds()) {
                                }
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onTileLoadError(Exception e) {

                            }

                            @Override
                            public void onPreviewReleased() {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {

                            }
                        });
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading screen and gears start before any copy begins and are stopped in
            // onImageLoaded (or onCancelled after a failed copy).
            processLout.setVisibility(View.VISIBLE);
            Animation rotateClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAntiClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateClockwise);
            smallGear.startAnimation(rotateAntiClockwise);
        }

        @Override
        protected void onCancelled() {
            // Runs on the main thread in place of onPostExecute after cancel(false). It stops the
            // gears, hides the loading screen and leaves the slots untouched.
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }
}
