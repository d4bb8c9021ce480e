/*
 * Builds a framed photo editor screen. The chosen photo is copied to a working file and shown in a
 * zoomable view, with a blurred copy behind it. The user can decorate it with a background image
 * or solid color, an overlay image, bitmap stickers, and text rendered elsewhere as a bitmap. A
 * tab bar of select/unselect cards drives three loader methods that share one category grid and
 * one item grid, filled from bundled drawable arrays plus local database rows; each loader
 * reinstalls both grids' click listeners, so the last opened tab decides what a tap does. Saving
 * flattens the frame container to a JPEG and opens the share screen.
 */
package com.alsaro.studio.alfabates;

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
 * Implementing the color picker listener lets the color dialog opened from the background tab
 * deliver its result straight to onColorSelected and onDialogDismissed on this activity.
 */
public class AlphabetsFrames extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    Toolbar toolbar;
    SubsamplingScaleImageView img_main;
    ImageView img_select, img_blur, Overlay;
    RelativeLayout rlout_full_img;
    /**
     * Both grids are shared by the background, overlay and sticker tabs; whichever
     * LoadCatagoryAndItem method ran last has set their adapters and click listeners, so a tap is
     * read against that tab's lists.
     */
    private TwoWayGridView gridviewForBOSTCatagory;
    private TwoWayGridView gridviewForBOSTItem;

    /**
     * Reads the ad switch from the private "PrefRemoveAds" preferences each time it is called, so
     * a change made elsewhere takes effect on the next check; an absent key gives false, meaning
     * ads stay on.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences prefs = getSharedPreferences("PrefRemoveAds", MODE_PRIVATE);
        Boolean value = prefs.getBoolean("RemoveAds", false);
        return value;
    }

    ImageView back;
    /**
     * Each tab has a select card and an unselect card; a visible select card marks that tab as
     * open, and the back button and the tab handlers test these visibilities to decide which
     * loader to rerun.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4;
    LinearLayout cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    ImageView BackgroundBlurLayer;
    /**
     * Written by onColorSelected when a solid background color is chosen; ColorSelected is set
     * back to false when a gallery picture replaces the background.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * While false, pressing back shows the save-or-exit dialog instead of closing at once.
     */
    Boolean save = false;

    /**
     * Created in onCreate only when ads are not removed, so every path that calls
     * ShowInterstitialAd checks GetRemoveAds first; otherwise mInterstitialAd would still be null.
     */
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    AdRequest adRequest, adRequest1;

    /**
     * Gallery settings built once in onCreate and reused each time the picker is opened;
     * coreConfig itself is rebuilt and passed to GalleryFinal.init just before every open.
     */
    ImageLoader imageloader;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * Source image path taken from the "Path" intent extra; the copy task copies it to
     * StoredPath[0], which is the file the rest of the screen works on.
     */
    String Path;
    CoreConfig coreConfig;
    /**
     * Progress overlay whose two gear images spin from onPreExecute until the copied image reports
     * loaded, fails to load, or the copy is cancelled.
     */
    RelativeLayout processLout;
    ImageView bigGear;
    ImageView smallGear;
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    /**
     * One cursor field is reused by every query in the loaders and is closed after each fill, so
     * it never stays open between taps.
     */
    DatabaseHelper myDB;
    Cursor cursor;

    /**
     * Scratch holders: every loop iteration assigns a new entry object here and then adds it to
     * the matching list, so these fields only ever hold the last entry built.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;

    /**
     * Lists that back the grid adapters for each tab; each loader clears its pair before
     * rebuilding, and onResume, onPause and the text result clear all six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();


    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();

    /**
     * Parallel string lists filled from database rows with add(x, value); add at an index inserts
     * and shifts older entries right, so get(x) on the next line returns the value just read from
     * the cursor.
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
    /**
     * textViewID is the ID label inside the category cell that was tapped; its text is parsed as
     * the database category id. mStickers holds every sticker still on screen, for focus reset and
     * touch hit-testing.
     */
    FrameLayout StickerLayout;
    TextView textViewID;
    List<StickerView> mStickers = new ArrayList<>();

    private List<PhotoInfo> mPhotoList;

    /**
     * Display height in pixels, captured in onCreate and used by dispatchTouchEvent to shift touch
     * points into the vertically centred sticker layout.
     */
    int Screenheight;

    /**
     * Shows the interstitial only once it has finished loading; an ad still loading or failed is
     * skipped silently rather than waited for.
     */
    private void ShowInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Handles results for both single-image gallery requests; requestCode tells a new main photo
     * (ChangeImageZero) apart from a new background picture (REQUESTCODEFORBACKGROUND).
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // The picker is opened in single mode, so the first entry of the refreshed list is the
            // one chosen image.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String Path = mPhotoList.get(0).getPhotoPath();
            if (requestCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {

                    // For a new main photo the chosen file is decoded and rewritten as a JPEG at
                    // quality 100 to IMG0.jpeg in the hidden ".photogenictemp" folder under
                    // external storage, then the main view reloads from StoredPath[0].
                    Bitmap bMap = BitmapFactory.decodeFile(Path);
                    // A file the decoder cannot read returns null; the handler stops here before
                    // creating folders or swapping views, so the current picture stays on screen.
                    if (bMap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String fullPath = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(fullPath);
                    // mkdir creates only the last folder level, which is enough because the
                    // external storage root already exists.
                    if (!dir.exists())
                        dir.mkdir();


                    File file = new File(fullPath + File.separator + "IMG0." + "jpeg");

                    FileOutputStream fileOutputStream = null;
                    try {
                        // If the output file cannot be opened, nothing is written and the views
                        // are left as they were.
                        fileOutputStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    bMap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Hides the tap-to-choose placeholder and shows the zoomable view; recycle
                    // clears its previous image and tiles before the new source is set.
                    img_select.setVisibility(View.GONE);
                    img_main.setVisibility(View.VISIBLE);
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            } else if (requestCode == AllStaticData.REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // The picked picture is loaded without the memory cache, so choosing a file at
                    // a path used before still reads the current file contents.
                    Picasso.with(getApplicationContext())
                            .load(new File(Path)).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).into(img_blur);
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
     * Wires the tab bar. Tapping an unselect card opens that tab: it animates icons, shows the
     * category grid and reloads it. Tapping a select card closes it. Must run after
     * initilizeVariables, since every listener here dereferences the bound views.
     */
    private void ClickBost() {
        // Returns from an item grid to the category grid, rerunning the loader of whichever select
        // card is visible, which also reinstalls the grid listeners; with no tab open the tap does
        // nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Closing the background tab swaps back to its unselect card and hides both grids and the
        // back button, leaving no tab open.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
            public void onClick(View v) {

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
            public void onClick(View v) {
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


        // Opening the background tab: the jump animation plays on the icon of any other tab
        // currently open, since those are about to close, then this tab's card switches to
        // selected.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect2.getVisibility() == View.VISIBLE)
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect3.getVisibility() == View.VISIBLE)
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                ImageWithTextBackground.startAnimation(JumpForBackground);

                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);

                // Rebuilds the background categories and replaces both grid listeners, so taps
                // after this point act on the background lists.
                LoadCatagoryAndItemBackground();

                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);

                // Clears sticker focus so no sticker stays selected while another tab is being
                // used.
                resetStickersFocus();
            }
        });
        // Opening the overlay tab follows the same steps as the background tab, with the overlay
        // loader and the overlay icons.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE)
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                if (cardViewForSelect3.getVisibility() == View.VISIBLE)
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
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
        // Opening the sticker tab follows the same steps, with the sticker loader and icons; items
        // tapped afterwards add new stickers.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE)
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                if (cardViewForSelect2.getVisibility() == View.VISIBLE)
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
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
        // The text tab has no open state: it plays the jump animation and does its work when the
        // animation ends. setAnimationListener on the shared JumpForText replaces any listener
        // from an earlier tap, so each end runs only once.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item grid is hidden here only when both grids are visible at the
                        // same time.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE)
                            if (gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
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
                        // Opens the text editor; the rendered text comes back as a bitmap in
                        // onActivityResult and is added as a sticker there.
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
     * Builds the background category strip in a fixed order: bundled categories (IDs "0", "1", ...
     * as text), then downloaded categories from the database, then a download tile. The click
     * handler maps positions 0 to the gallery, 1 to the color picker, 2 and 3 to bundled sets, the
     * last position to the downloader, and every other position to a database category. Example: 4
     * bundled and 2 downloaded give 7 cells; positions 4 and 5 query the database and 6 opens the
     * downloader.
     */
    private void LoadCatagoryAndItemBackground() {


        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();

        // type true with an empty path marks an entry drawn from a resource id rather than a file;
        // the position index becomes its ID.
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setPathThumb("");
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }


        cursor = myDB.SelectAllDataFormBackgroundCatagory();
        // An empty cursor is skipped before the do-while, which would otherwise read a row that
        // does not exist.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            int x = 0;
            do {
                arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
                BackgroundCatagoryThumb.add(x, cursor.getString(cursor.getColumnIndex("BackgroundCatagoryThumbPath")));
                BackgroundName.add(x, cursor.getString(cursor.getColumnIndex("BackgroundName")));
                BackgroundCatagoryID.add(x, cursor.getString(cursor.getColumnIndex("mBackgroundCatagoryID")));
                arrayListForCheckBCatagory.setDrawableThumb(null);
                arrayListForCheckBCatagory.setPathThumb(BackgroundCatagoryThumb.get(x));
                arrayListForCheckBCatagory.setType(false);
                arrayListForCheckBCatagory.setID(BackgroundCatagoryID.get(x));
                ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
                x = x + 1;
            } while (cursor.moveToNext());
        }
        cursor.close();


        // The download tile gets no ID or path; the handler recognises it only by being at size()
        // - 1.
        arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckBCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckBCatagory.setType(true);
        ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);

        // The adapter's third argument is 0 here, 1 in the overlay loader and 2 in the sticker
        // loader.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory, 0));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {


                // Taken from the tapped cell so the database branch can read that category's id;
                // the item list is cleared before every branch.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();

                if (position == 0) {
                    // A fresh CoreConfig is built and GalleryFinal is reinitialised before each
                    // open, so the picker always uses this screen's theme, loader and function
                    // settings; the result arrives in mOnHanlderResultCallback under
                    // REQUESTCODEFORBACKGROUND.
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(AllStaticData.REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallback);

                } else if (position == 1) {

                    // Opens the color picker starting at black; the chosen color is delivered to
                    // onColorSelected because this activity implements the dialog's listener.
                    ColorPickerDialogFragment colorDialog = ColorPickerDialogFragment.newInstance(AllStaticData.COLOR_DIALOG_ID, null, null, Color.BLACK, true);
                    colorDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorDialog.show(AlphabetsFrames.this.getFragmentManager(), "d");
                    Log.e("1", "1");
                } else if (position == 2) {

                    // Bundled items: thumbnail and original arrays are read with the same index i,
                    // bounded by the thumbnail array, so the original array must be at least as
                    // long.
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
                    // Swaps the category strip for the item strip and shows the back button that
                    // returns to categories.
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // No original path is set in this set, but the empty thumbnail path alone
                    // steers the item click to the resource branch, which only reads
                    // getDrawableOrignal.
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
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
                    // Database category ids must be numeric strings; the label text is parsed and
                    // used to select that category's items.
                    int iD = Integer.parseInt(textViewID.getText().toString());
                    cursor = myDB.SelectAllDataFormBackground(iD);
                    // When the category has no rows, the visibility changes inside the loop never
                    // run, so the category strip stays visible with no feedback.
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        int x = 0;
                        do {
                            arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                            BackgroundID.add(x, cursor.getString(cursor.getColumnIndex("BackgroundID")));
                            BackgroundThumb.add(x, cursor.getString(cursor.getColumnIndex("BackgroundThumbPath")));
                            BackgroundOrignal.add(x, cursor.getString(cursor.getColumnIndex("BackgroundOrignalPath")));
                            mBackgroundCatagoryID.add(x, cursor.getString(cursor.getColumnIndex("BackgroundCatagoryID")));
                            arrayListForCheckBItems.setDrawableThumb(null);
                            arrayListForCheckBItems.setPathThumb(BackgroundThumb.get(x));
                            arrayListForCheckBItems.setPathOrignal(BackgroundOrignal.get(x));
                            arrayListForCheckBItems.setType(false);
                            arrayListForCheckBItems.setID(BackgroundID.get(x));
                            ArrayListForCheckBItems.add(arrayListForCheckBItems);
                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            x = x + 1;
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Bundled items (type true and empty thumbnail path) are set from their resource
                // id. Downloaded ones are loaded from the original file through a new Picasso
                // instance whose failure listener shows a toast. The image is cleared first so the
                // old one does not linger while loading.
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
                    builder.build().load(new File(ArrayListForCheckBItems.get(position).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE,
                            new MemoryPolicy[0]).into(img_blur);
                }
            }
        });
    }

    /**
     * Builds the overlay strip in the same order as the background loader, but with different
     * position roles: 0 clears the overlay, 1 and 2 open bundled sets, the last cell opens the
     * downloader with Type 1, and the rest query the database.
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
            cursor.moveToFirst();
            int x = 0;
            do {
                arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
                OverlayCatagoryThumb.add(x, cursor.getString(cursor.getColumnIndex("OverlayCatagoryThumbPath")));
                OverlayName.add(x, cursor.getString(cursor.getColumnIndex("OverlayName")));
                OverlayCatagoryID.add(x, cursor.getString(cursor.getColumnIndex("mOverlayCatagoryID")));
                arrayListForCheckOCatagory.setDrawableThumb(null);
                arrayListForCheckOCatagory.setPathThumb(OverlayCatagoryThumb.get(x));
                arrayListForCheckOCatagory.setType(false);
                arrayListForCheckOCatagory.setID(OverlayCatagoryID.get(x));
                ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
                x = x + 1;
            } while (cursor.moveToNext());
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
                    // Position 0 removes the overlay by setting the "none" drawable; the category
                    // strip stays open.
                    Overlay.setImageResource(R.drawable.none);


                } else if (position == 1) {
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
                    // Downloader is opened with Type 1 for overlays, again only with a connected
                    // Wi-Fi or mobile network.
                    if (HaveNetworkConnection()) {

                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 1);
                        startActivity(intent);

                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Same id parsing and query as for backgrounds, against the overlay tables; an
                    // empty result leaves the category strip on screen.
                    int iD = Integer.parseInt(textViewID.getText().toString());
                    cursor = myDB.SelectAllDataFormOverlay(iD);
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        int x = 0;
                        do {
                            arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                            OverlayID.add(x, cursor.getString(cursor.getColumnIndex("OverlayID")));
                            OverlayThumb.add(x, cursor.getString(cursor.getColumnIndex("OverlayThumbPath")));
                            OverlayOrignal.add(x, cursor.getString(cursor.getColumnIndex("OverlayOrignalPath")));
                            mOverlayCatagoryID.add(x, cursor.getString(cursor.getColumnIndex("OverlayCatagoryID")));
                            arrayListForCheckOItems.setDrawableThumb(null);
                            arrayListForCheckOItems.setPathThumb(OverlayThumb.get(x));
                            arrayListForCheckOItems.setPathOrignal(OverlayOrignal.get(x));
                            arrayListForCheckOItems.setType(false);
                            arrayListForCheckOItems.setID(OverlayID.get(x));
                            ArrayListForCheckOItems.add(arrayListForCheckOItems);
                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            x = x + 1;
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Bundled overlays come from resources; downloaded overlays are loaded from file
                // without the memory cache, so a replaced file at the same path is read again.
                if (ArrayListForCheckOItems.get(position).getType() && ArrayListForCheckOItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                } else  {
                    Picasso.Builder builder = new Picasso.Builder(getApplicationContext());

                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.build().load(new File(ArrayListForCheckOItems.get(position).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE,
                            new MemoryPolicy[0]).into(Overlay);
                }
            }
        });
    }


    /**
     * Builds the sticker strip. Positions 0 and 1 are bundled sets, the last cell opens the
     * downloader with Type 2, and the rest query the database. Unlike the other loaders, the
     * switch to the item strip happens once after the branch rather than inside each loop.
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
            cursor.moveToFirst();
            int x = 0;
            do {
                arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
                StickerCatagoryThumb.add(x, cursor.getString(cursor.getColumnIndex("StickerCatagoryThumbPath")));
                StickerName.add(x, cursor.getString(cursor.getColumnIndex("StickerName")));
                StickerCatagoryID.add(x, cursor.getString(cursor.getColumnIndex("mStickerCatagoryID")));
                arrayListForCheckSCatagory.setDrawableThumb(null);
                arrayListForCheckSCatagory.setPathThumb(StickerCatagoryThumb.get(x));
                arrayListForCheckSCatagory.setType(false);
                arrayListForCheckSCatagory.setID(StickerCatagoryID.get(x));
                ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
                x = x + 1;
            } while (cursor.moveToNext());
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
                    int iD = Integer.parseInt(textViewID.getText().toString());
                    cursor = myDB.SelectAllDataFormSticker(iD);
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        int x = 0;
                        do {
                            arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                            StickerID.add(x, cursor.getString(cursor.getColumnIndex("StickerID")));
                            StickerThumb.add(x, cursor.getString(cursor.getColumnIndex("StickerThumbPath")));
                            StickerOrignal.add(x, cursor.getString(cursor.getColumnIndex("StickerOrignalPath")));
                            mStickerCatagoryID.add(x, cursor.getString(cursor.getColumnIndex("StickerCatagoryID")));
                            arrayListForCheckSItems.setDrawableThumb(null);
                            arrayListForCheckSItems.setPathThumb(StickerThumb.get(x));
                            arrayListForCheckSItems.setPathOrignal(StickerOrignal.get(x));
                            arrayListForCheckSItems.setType(false);
                            arrayListForCheckSItems.setID(StickerID.get(x));
                            ArrayListForCheckSItems.add(arrayListForCheckSItems);
                            Log.e("o", "o");
                            x = x + 1;
                        } while (cursor.moveToNext());


                    }
                    cursor.close();

                }

                // Every position except the download tile switches to the item strip, even when
                // the query returned no rows and the strip is empty.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Existing stickers lose focus before a new one is added on top of them.
                resetStickersFocus();
                if (ArrayListForCheckSItems.get(position).getType() && ArrayListForCheckSItems.get(position).getPathThumb().equalsIgnoreCase("")) {

                    // Each sticker is a full-size view added to StickerLayout; it draws the
                    // decoded bitmap, is recorded in mStickers for focus and hit-testing, and
                    // removes itself from the list when its delete listener fires.
                    StickerView imageSticker = new StickerView(getApplicationContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    lp.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    StickerLayout.addView(imageSticker, lp);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    imageSticker.setWaterMark(bitmap);
                    mStickers.add(imageSticker);
                    imageSticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView sticker) {
                            if (mStickers.contains(sticker))
                                mStickers.remove(sticker);
                        }
                    });

                } else {
                    // A downloaded sticker that cannot be decoded returns null, so no view is
                    // added and a toast is shown instead.
                    Bitmap bitmap = BitmapFactory.decodeFile(ArrayListForCheckSItems.get(position).getPathOrignal());
                    if (bitmap != null) {
                        StickerView imageSticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(imageSticker, lp);
                        imageSticker.setWaterMark(bitmap);
                        mStickers.add(imageSticker);
                        imageSticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView sticker) {
                                if (mStickers.contains(sticker))
                                    mStickers.remove(sticker);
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
     * Binds every view used by this screen. The layout is chosen in onCreate by the "Position"
     * extra, so each layout in mLayoutFrameAlpha must contain all of these ids; a missing one
     * leaves its field null and fails at first use.
     */
    private void initilizeVariables() {

        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select = (ImageView) findViewById(R.id.img_main_select);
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
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Turns off focus on every tracked sticker; both save paths call it first, so the captured
     * bitmap is taken with no sticker focused.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * Writes the composed frame to /Alsaro under the external storage root, then opens the
     * share screen. The name has one-second resolution (yyyy-MM-dd_HH-mm-ss), so two saves within
     * the same second write to the same file.
     */
    private void saveimage() {
        resetStickersFocus();
        FileOutputStream out = null;
        try {
            // The frame container is drawn into a bitmap and named from the current time, so each
            // save in a new second makes a new file.
            Bitmap finalBitmap = viewToBitmap(rlout_full_img);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String FullPath = Environment.getExternalStorageDirectory() +
                    "/Alsaro/" +
                    sdf.format(date) +
                    ".jpeg";
            // This path does not create the target folder; if it is missing the stream cannot be
            // opened and the FileNotFoundException branch shows "Image not saved".
            out = new FileOutputStream(FullPath);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File file = new File(FullPath);
            // The media scanner broadcast makes the new file visible to gallery apps without
            // waiting for a rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            intent.setData(contentUri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The share screen receives the saved file's path in "ImagePath", and this editor
            // finishes so back from the share screen does not return here.
            Intent intent1 = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent1.putExtra("ImagePath", FullPath);
            startActivity(intent1);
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
     * Renders a view into a new ARGB_8888 bitmap sized from its layout params, not its measured
     * size, so both must be positive pixel values; MATCH_PARENT or WRAP_CONTENT are negative and
     * bitmap creation would throw. Example: params of 1080 by 1080 give 1080 × 1080 × 4 =
     * 4,665,600 bytes. The view is laid out again at its current bounds before drawing.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The save action writes the image and returns false; every other item is left to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_save:
                saveimage();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * While save is false, back asks the user to save or exit. "Save" repeats saveimage's
     * capture-and-write steps inline and then turns the same dialog into a success prompt that
     * offers sharing. "Exit" closes without saving. Both exits show the interstitial when ads are
     * on.
     */
    @Override
    public void onBackPressed() {
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            resetStickersFocus();

                            Bitmap finalBitmap = viewToBitmap(rlout_full_img);
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            // Declared final so the nested share listener below can pass the saved
                            // path to the share screen.
                            final String FullPath = Environment.getExternalStorageDirectory() +
                                    "/Alsaro/" +
                                    sdf.format(date) +
                                    ".jpeg";
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(FullPath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                // If the file cannot be opened, the dialog stays as it is and no
                                // success prompt follows.
                                return;
                            }
                            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(FullPath);


                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            intent.setData(contentUri);
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The open dialog is reused: its title, text and both buttons are
                            // replaced, and changeAlertType switches it to the success style.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // The dialog is cancelled before leaving, so it is not
                                            // still attached when the activity finishes.
                                            sDialog.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", FullPath);
                                            startActivity(intent);
                                            finish();
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();
                                            }
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // "Not now" keeps the saved file but closes the editor
                                            // without opening the share screen.
                                            finish();
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();
                                            }
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                        }
                    })
                    .setCancelText("Exit").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    finish();
                    if (!GetRemoveAds()) {
                        ShowInterstitialAd();
                    }
                }
            }).show();


        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so the no-title and
        // fullscreen flags come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The "Position" extra, default 0, picks the layout from mLayoutFrameAlpha; a value
        // outside that array throws here.
        setContentView(AllStaticData.mLayoutFrameAlpha[getIntent().getIntExtra("Position", 0)]);
        Path = getIntent().getStringExtra("Path");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Alphabets");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Taken once here; a rotation that changes the height would not be picked up, because the
        // activity is not rebuilt in code.
        Screenheight = displaymetrics.heightPixels;
        initilizeVariables();
        ClickBost();
        // Ad objects exist only when ads are not removed; the banner stays hidden until its first
        // ad loads.
        if (!GetRemoveAds()) {
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .build();
            // Two requests with the same mediation extras and test-device id are built, one for
            // the banner and one for the interstitial.
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).addTestDevice(getResources().getString(R.string.test_device_id)).build();
            adRequest1 = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).addTestDevice(getResources().getString(R.string.test_device_id)).build();

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_alpha_backpress));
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
        // The home background is a drawable resource id kept in "BackgroundBlur" preferences,
        // defaulting to img_home_bg1; the same id also textures the gallery's edit and preview
        // backgrounds below, so it must name a drawable.
        SharedPreferences sharedPreferences = getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE);
        Integer backgroundId = sharedPreferences.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);

        // Loads that drawable blurred with the shared blur constants, skipping the memory cache.
        Picasso.with(getApplicationContext())
                .load(backgroundId.intValue())
                .transform(new BlurTransformation(getApplicationContext(),
                        AllStaticData.BLUR_PARAMS_ONE,
                        AllStaticData.BLUR_PARAMS_TWO))
                .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0])
                .into(BackgroundBlurLayer);
        // A tap on the blurred backdrop clears sticker focus.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });

        // All select cards start hidden; onResume then shows every unselect card, so the screen
        // opens with no tab open.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();

        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(backgroundId))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(backgroundId))
                .setTitleBarBgColor(R.color.transpent)
                .setFabNornalColor(R.color.transpent)
                .setCheckNornalColor(R.color.transpent)
                .setTitleBarBgColor(R.color.white)
                .setFabPressedColor(R.color.transpent)
                .setTitleBarTextColor(Color.BLACK)
                .build();
        this.imageloader = new GlideImageLoader();
        this.pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Picker settings: no camera; edit, crop, rotate and preview enabled; rotated or cropped
        // results are written as new files rather than over the source.
        this.functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setRotateReplaceSource(false)
                .setCropSquare(false)
                .setCropReplaceSource(false)
                .build();
        // Four animation instances are loaded from the same resource, one for each tab icon.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        myDB = new DatabaseHelper(this);
        // The copy task starts last, after myDB and the picker settings exist; its onPreExecute
        // needs the gear views bound earlier.
        new setImageOnImageView().execute();

        // A long press on the main image opens the options dialog for image index 0.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // Tapping the placeholder opens the single-image picker under ChangeImageZero, handled by
        // mOnHanlderResultCallback.
        img_select.setOnClickListener(new View.OnClickListener() {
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
    }


    /**
     * Returns true when any network reported as type "WIFI" or "MOBILE" is connected; networks of
     * other types do not count. Each network's info is logged while scanning.
     */
    public boolean HaveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            Log.d("HaveNetworkConnection()", ni.toString());
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Shows five options whose list positions 0 to 4 are the switch cases below, so adding or
     * reordering entries must keep both in step. Index gates the blur and delete options, which
     * act only for image 0.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        List<String> arraylist = new ArrayList<String>();
        arraylist.add("Edit");
        arraylist.add("Change");
        arraylist.add("Set as blur background");
        arraylist.add("Delete");
        arraylist.add("Rotate");
        final CharSequence[] charSequenceItems = arraylist.toArray(new String[arraylist.size()]);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Choose Option");
        alertDialogBuilder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                switch (item) {
                    case 0:
                        // Edit hands the working file to the filter screen; the edited result
                        // comes back under EditImageZero and is copied over the working file in
                        // onActivityResult.
                        Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                        intent.putExtra("image", AllStaticData.StoredPath[0]);
                        startActivityForResult(intent, AllStaticData.EditImageZero);
                        break;
                    case 1:
                        // Change opens the picker exactly as the placeholder tap does.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        if (Index == 0) {
                            // Uses a blurred copy of the current working file as the background
                            // picture.
                            img_blur.setImageDrawable(null);
                            Picasso.with(getApplicationContext())
                                    .load(new File(AllStaticData.StoredPath[0]))
                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0])
                                    .into(img_blur);
                        }
                        break;
                    case 3:
                        if (Index == 0) {
                            // Delete only hides the main view and shows the placeholder again; the
                            // working file itself is not removed.
                            img_main.setVisibility(View.GONE);
                            img_select.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        // Turns the image a quarter turn clockwise, wrapping at a full turn: 270 +
                        // 90 = 360, and 360 % 360 = 0, so the next turn after 270 is 0.
                        int degrees;
                        degrees = img_main.getOrientation();
                        degrees = degrees + 90;
                        degrees = degrees % 360;
                        img_main.setOrientation(degrees);
                        break;
                }
            }
        });
        alertDialogBuilder.create().show();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // x is used unchanged, so the layout is taken to start at the screen's left edge.
            // Example: screen 1920 high, layout 1080 high gives an offset of 960 - 540 = 420, so a
            // touch at y 600 tests 180.
            int x = (int) ev.getX();

            // Shift the touch point into the sticker layout, which sits vertically centred on screen
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            // Every sticker hit resets all focus and then takes focus and moves to the front; with
            // overlapping hits, the one latest in mStickers ends up focused. The event is always
            // passed on, so the sticker still receives it.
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
     * Opens the text editor for a result under TEXT_RESULT_CODE with a fade transition; see
     * onActivityResult for what happens on return.
     */
    public void getsText() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, AllStaticData.TEXT_RESULT_CODE);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, which leaves the screen unchanged after a
        // cancelled edit or text entry.
        if (resultCode == RESULT_OK) {
            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The text screen must return a "Bitmap" byte array; bytes that do not decode
                    // give null and no sticker is added.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap=BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {
                        StickerView imageSticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(imageSticker, lp);
                        imageSticker.setWaterMark(bitmap);
                        mStickers.add(imageSticker);
                        imageSticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView sticker) {
                                if (mStickers.contains(sticker))
                                    mStickers.remove(sticker);
                            }
                        });

                    }

                    // After text is added, the tab bar returns to all closed, every grid list is
                    // cleared and both grids are hidden, the same reset done in onResume.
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

                    // The edited image's URI string is turned into a file path and copied over the
                    // working file, then the view reloads it; a failed copy leaves the previous
                    // image shown.
                    String path = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File source = new File(path);
                    String StoragePath = AllStaticData.StoredPath[0];
                    File destn = new File(StoragePath);
                    try {
                        FileUtils.copyFile(source, destn);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));


                }
            }
        }
    }


    /**
     * Copies the image from the "Path" extra to StoredPath[0] off the UI thread, then shows that
     * copy. The gear animation started in onPreExecute runs until the image reports loaded or
     * failed to load.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        /**
         * Runs off the UI thread; Path must hold the "Path" extra, because a null path cannot form
         * a File.
         */
        @Override
        protected Void doInBackground(Void... params) {
            String path = Path;
            String StoragePath = AllStaticData.StoredPath[0];
            File source = new File(path);
            File destn = new File(StoragePath);
            try {
                // A failure here cancels the task, so onCancelled runs instead of onPostExecute
                // and no stale or missing StoredPath[0] is loaded.
                FileUtils.copyFile(source, destn);
            } catch (IOException e) {
                e.printStackTrace();
                cancel(false);
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Shown only after a successful copy, since a failed copy cancels the task before this
            // runs. The image listener set here finishes the loading state.
            img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
            img_main.setVisibility(View.VISIBLE);
            img_select.setVisibility(View.GONE);
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {

                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    Log.i("ImageState", "Loaded");
                    Picasso.with(getApplicationContext())
                            .load(new File(AllStaticData.StoredPath[0]))
                            .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                            .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0])
                            .into(img_blur);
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the copy, showing the overlay and starting the two
            // gears in opposite directions.
            processLout.setVisibility(View.VISIBLE);
            Animation bigRotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation smallRotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(bigRotation);
            smallGear.startAnimation(smallRotation);
        }

        @Override
        protected void onCancelled() {
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }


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

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
