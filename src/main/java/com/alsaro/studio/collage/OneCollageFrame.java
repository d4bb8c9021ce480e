/*
 * Builds a single-photo collage from one of several frame layouts and saves it as a JPEG. onCreate
 * picks the layout from the intent's "Position" and copies the image at the intent's "Path" into
 * AllStaticData.StoredPath[0] in a background task, which then shows it in a zoomable view. A bar
 * of four tabs opens shared category and item grids for backgrounds, overlays and stickers, filled
 * from built-in resources and from downloaded rows in DatabaseHelper, or opens a text editor whose
 * result becomes a sticker. Every sticker is a StickerView inside StickerLayout and is tracked in
 * mStickers, so focus can be moved between them by touch. Saving draws rlout_full_img into a
 * bitmap, writes it to external storage, asks the media scanner to index it and hands its path to
 * the share screen.
 */
package com.alsaro.studio.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.DialogFragment;
import android.app.ProgressDialog;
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
import android.view.ViewGroup;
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
 * The ColorPickerDialogListener callbacks receive the color chosen in the dialog opened from the
 * background category grid. That color is painted as the background of img_blur.
 */
public class OneCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {


    /**
     * img_select is the empty-slot placeholder shown after Delete, and tapping it opens the
     * gallery. Overlay holds the overlay image. back is shown only while an item grid is open and
     * returns to the category grid.
     */
    ImageView img_select, Overlay, back;
    SubsamplingScaleImageView img_main;
    ImageView img_blur;
    Toolbar toolbar;
    /**
     * color keeps the last color from onColorSelected. ColorSelected turns true after a color pick
     * and false after a gallery image is chosen as background.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * onBackPressed shows its save-or-exit dialog only while this is false.
     */
    Boolean save = false;
    /**
     * Each tab has a pair of views. The Select view is visible while that tab's grid is open, and
     * the UnSelect view is visible while it is closed. The back button and the tab handlers read
     * these visibilities to tell which kind (background, overlay or sticker) is active, so the
     * pairs must never both be visible for two tabs at once.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4,
            cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    String Path;
    ImageView BackgroundBlurLayer;
    RelativeLayout rlout_background;
    FrameLayout StickerLayout;
    /**
     * Full display height in pixels from DisplayMetrics. dispatchTouchEvent uses it to turn screen
     * touches into StickerLayout coordinates.
     */
    int Screenheight;
    RelativeLayout rlout_full_img;
    Integer RequestCodeForImageOne;
    RelativeLayout processLout;
    ImageView bigGear;
    ImageView smallGear;
    AdView mAdView;
    LinearLayout layout;
    AdRequest adRequest, adRequest1;
    InterstitialAd mInterstitialAd;
    /**
     * Four separate Animation objects are loaded from the same resource, so each tab icon runs its
     * own jump without sharing state. JumpForText also carries the listener that opens the text
     * editor once its jump ends.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    DatabaseHelper myDB;
    Cursor cursor;
    /**
     * These are scratch entries. Each loop assigns a fresh instance before filling and adding it,
     * so no list holds the same object twice.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    private TwoWayGridView gridviewForBOSTCatagory;
    private TwoWayGridView gridviewForBOSTItem;
    /**
     * These lists back the two shared grids, one pair per kind. The LoadCatagoryAndItem methods
     * rebuild them, and onResume, onPause and the text result clear them.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    TextView textViewID;
    /**
     * These parallel string lists are filled from database cursors with add(index, value), where
     * the index restarts at 0 on every load. New rows are therefore inserted at the front and
     * older ones shift right. For example, a first load of rows A and B gives [A, B], and a second
     * load of A2 and B2 gives [A2, B2, A, B]. get(index) still returns the row just inserted.
     */
    private ArrayList<String> BackgroundCatagoryID = new ArrayList<String>();
    private ArrayList<String> BackgroundName = new ArrayList<String>();
    private ArrayList<String> BackgroundCatagoryThumb = new ArrayList<String>();
    private ArrayList<String> OverlayCatagoryID = new ArrayList<String>();
    private ArrayList<String> OverlayName = new ArrayList<String>();
    private ArrayList<String> OverlayCatagoryThumb = new ArrayList<String>();
    private ArrayList<String> StickerCatagoryID = new ArrayList<String>();
    private ArrayList<String> StickerName = new ArrayList<String>();
    private ArrayList<String> StickerCatagoryThumb = new ArrayList<String>();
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
     * Copied from WantBackground in onCreate. It decides whether the long-press menu offers the
     * blur option and whether the photo is blurred into img_blur after it loads.
     */
    Boolean BackgroundNeeded;
    /**
     * Indexed by the intent's "Position", the same index used for AllStaticData.mLayoutFrameOne.
     * It has 28 entries, so a Position outside 0 to 27 throws ArrayIndexOutOfBoundsException in
     * onCreate. A true entry keeps rlout_background visible and turns on the blur handling.
     */
    Boolean[] WantBackground = {true, true, true, true, false, false,
            false, true, false, false, false, false, false, false, false, true, true, true
            , false, false, false, false, false, false
            , false, false, false, true};
    /**
     * Every StickerView added to StickerLayout is appended here, and its delete listener removes
     * it again. Focus resets and touch hit tests walk this list in insertion order.
     */
    List<StickerView> mStickers = new ArrayList<>();


    /**
     * Wires the back button and the eight tab views. Opening a tab shows its Select view, closes
     * the other tabs and rebuilds the shared grids for that kind. Tapping the open tab's Select
     * view closes everything. Because all kinds share gridviewForBOSTCatagory and
     * gridviewForBOSTItem, the last loader that ran owns their click listeners.
     */
    private void ClickBost() {
        // Back rebuilds the category list for whichever Select card is visible, checking
        // background, then overlay, then sticker. If none is visible, the tap does nothing.
        // Rebuilding also re-registers that kind's listeners on both grids.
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

        // Tapping the open Background tab closes it. The UnSelect views of all four tabs are shown
        // and both grids and the back button are hidden, so no tab is left open.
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

        // Closes the open Overlay tab in the same way as the Background tab, with the overlay
        // icon's jump.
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

        // Closes the open Sticker tab in the same way, with the sticker icon's jump.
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

        // Opens the Background tab. If the Overlay or Sticker tab is open, its icon jumps as it
        // closes, and then this tab's icon jumps. The category grid is rebuilt before the other
        // tabs are reset.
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
                // Clears sticker focus so no sticker stays selected while the user browses
                // backgrounds.
                resetStickersFocus();

            }
        });

        // Opens the Overlay tab, closing any other open tab with its jump, and loads the overlay
        // categories into the shared grids.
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


        // Opens the Sticker tab. It follows the same steps as the other tabs, but loads the
        // sticker categories, whose item taps add new StickerViews.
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

        // The text tab has no open state. Its work runs in onAnimationEnd, so the text editor
        // opens only after the jump finishes. Setting the listener on every click replaces the
        // previous one on the shared JumpForText, so one tap opens the editor once. The listener
        // is set right after startAnimation and is in place before the animation ends.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The item grid is swapped back to the category grid only when both report
                        // VISIBLE.
                        if ((gridviewForBOSTItem.getVisibility() == View.VISIBLE) && (gridviewForBOSTCatagory.getVisibility() == View.VISIBLE)) {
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
                        // The editor's bitmap comes back through onActivityResult under
                        // TEXT_RESULT_CODE and is added as a sticker there.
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
     * Reads "RemoveAds" from the private "PrefRemoveAds" preferences and defaults to false. Ads
     * are therefore loaded and shown until that key is stored as true. Every ad call in this class
     * is guarded by this check, because mInterstitialAd is created only when it returns false.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences GetRemove = this.getSharedPreferences("PrefRemoveAds", MODE_PRIVATE);
        return GetRemove.getBoolean("RemoveAds", false);

    }

    /**
     * Builds the background category list in three parts. Built-in categories come from
     * AllStaticData.RBackgtoundCatagoryThumb, each with Type true and its index as ID. One
     * downloaded category follows per database row, with Type false, a thumbnail file path and the
     * database ID. A final download tile comes last. For example, four built-in entries and two
     * rows give seven tiles, where positions 4 and 5 are downloaded categories and position 6
     * opens the download screen.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();

        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setPathThumb("");
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID(i + "");
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        // The cursor is held in a field shared with the item loaders, and it is closed right after
        // reading.
        cursor = myDB.SelectAllDataFormBackgroundCatagory();

        int i = 0;
        if (cursor.getCount() != 0) {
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

        // The download tile has no ID or path. The click listener finds it only by being at
        // position size() - 1.
        arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckBCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckBCatagory.setType(true);
        ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);

        // The last argument, 0, marks the background kind. Overlays pass 1 and stickers pass 2,
        // the same numbers sent as the "Type" extra to ActivityForTabBOST.
        ImageAdepterForBOSTCatagory adepter = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory, 0);

        gridviewForBOSTCatagory.setAdapter(adepter);

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                // The category ID is read from the tapped cell's IDText view, not from the list.
                // Downloaded categories therefore depend on the adapter writing each entry's ID
                // into that view.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // Position 0 opens the single-image gallery under REQUESTCODEFORBACKGROUND, and
                // mOnHanlderResultCallback loads the result into img_blur. GalleryFinal.init is
                // called right before every open so that the picker uses this activity's theme and
                // function settings.
                if (position == 0) {


                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);

                    GalleryFinal.openGallerySingle(AllStaticData.REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallback);
                } else if (position == 1) {

                    // This local color shadows the field. The dialog starts at black, and the
                    // chosen color arrives in onColorSelected, not here.
                    int color = Color.BLACK;
                    ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(AllStaticData.COLOR_DIALOG_ID, null, null, color, true);
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);

                    dialog.show(getFragmentManager(), "d");

                } else if (position == 2) {

                    // Position 2 lists the first built-in background set. Each item has Type true,
                    // ID "0" and empty paths, so an item tap takes the resource branch and shows
                    // getDrawableOrignal.
                    for (int index = 0; index < AllStaticData.RBackgtoundOneThumb.length; index++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID(0 + "");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setPathThumb("");
                        arrayListForCheckBItems.setPathOrignal("");
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[index]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[index]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }

                    gridviewForBOSTCatagory.setVisibility(View.GONE);

                    ImageAdepterForBOSTItem adepter = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems);
                    gridviewForBOSTItem.setAdapter(adepter);
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);


                } else if (position == 3) {

                    // Position 3 lists the second built-in set with ID "1". The grid swap sits
                    // inside the loop, so the adapter is rebound on each pass and ends up bound to
                    // the full list. If the set is empty, the category grid stays visible.
                    for (int index = 0; index < AllStaticData.RBackgtoundTwoThumb.length; index++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID(1 + "");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setPathThumb("");
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[index]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[index]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);


                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        ImageAdepterForBOSTItem adepter = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems);
                        gridviewForBOSTItem.setAdapter(adepter);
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
                    // Any other position is a downloaded category. Its ID text is parsed as an
                    // int, so text that is not a number throws NumberFormatException. If the
                    // category has no rows, the grid does not switch, because the swap happens
                    // inside the row loop.
                    String ID = textViewID.getText().toString();

                    cursor = myDB.SelectAllDataFormBackground(Integer.parseInt(ID));
                    int j = 0;
                    if (cursor.getCount() != 0) {

                        while (cursor.moveToNext()) {
                            arrayListForCheckBItems = new ArrayListForCheckBOSTItem();

                            BackgroundID.add(j, cursor.getString(cursor.getColumnIndex("BackgroundID")));
                            BackgroundThumb.add(j, cursor.getString(cursor.getColumnIndex("BackgroundThumbPath")));
                            BackgroundOrignal.add(j, cursor.getString(cursor.getColumnIndex("BackgroundOrignalPath")));
                            mBackgroundCatagoryID.add(j, cursor.getString(cursor.getColumnIndex("BackgroundCatagoryID")));

                            arrayListForCheckBItems.setDrawableThumb(null);
                            arrayListForCheckBItems.setPathThumb(BackgroundThumb.get(j));
                            arrayListForCheckBItems.setPathOrignal(BackgroundOrignal.get(j));
                            arrayListForCheckBItems.setType(false);
                            arrayListForCheckBItems.setID(BackgroundID.get(j));
                            ArrayListForCheckBItems.add(arrayListForCheckBItems);

                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            ImageAdepterForBOSTItem adepter = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems);
                            gridviewForBOSTItem.setAdapter(adepter);
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            j++;
                        }
                    }
                    cursor.close();
                }
            }
        });

        // Item taps set the background image. A built-in item (Type true and an empty thumbnail
        // path) is shown from its resource. A downloaded item is loaded from its file path by a
        // fresh Picasso instance whose listener shows "Resource not found" when loading fails.
        // NO_CACHE makes Picasso re-read a file that was replaced under the same path.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                if (ArrayListForCheckBItems.get(position).getType() && ArrayListForCheckBItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    // Only the drawable is cleared. A color chosen earlier stays as the view's
                    // background behind the new image.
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
     * Builds the overlay categories in the same three-part order as backgrounds, with adapter kind
     * 1. The positions differ: 0 clears the overlay, 1 and 2 are built-in sets, the last opens the
     * download screen and the rest are downloaded categories.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();

        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setPathThumb("");
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID(i + "");
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }


        cursor = myDB.SelectAllDataFormOverlayCatagory();

        int i = 0;
        if (cursor.getCount() != 0) {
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

        ImageAdepterForBOSTCatagory adepter = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory, 1);

        gridviewForBOSTCatagory.setAdapter(adepter);

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    // Position 0 removes the overlay by showing R.drawable.none, and it does not
                    // open an item grid.
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {


                    // Overlay set one has ID "0" and set two has ID "1". Both use empty paths, so
                    // item taps take the resource branch. The grid is rebound inside each loop,
                    // the same as for background set two.
                    for (int index = 0; index < AllStaticData.ROverlayOneThumb.length; index++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID(0 + "");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setPathThumb("");
                        arrayListForCheckOItems.setPathOrignal("");
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[index]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[index]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);


                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        ImageAdepterForBOSTItem adepter = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems);
                        gridviewForBOSTItem.setAdapter(adepter);
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {

                    for (int index = 0; index < AllStaticData.ROverlayTwoThumb.length; index++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID(1 + "");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setPathThumb("");
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[index]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[index]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);


                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        ImageAdepterForBOSTItem adepter = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems);
                        gridviewForBOSTItem.setAdapter(adepter);
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == ArrayListForCheckOCatagory.size() - 1) {

                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Downloaded overlay categories are read by the ID in the tapped cell. Their
                    // rows fill OverlayID, OverlayThumb, OverlayOrignal and mOverlayCatagoryID
                    // with the insert-at-front pattern used for backgrounds.
                    String ID = textViewID.getText().toString();

                    cursor = myDB.SelectAllDataFormOverlay(Integer.parseInt(ID));
                    int j = 0;
                    if (cursor.getCount() != 0) {

                        while (cursor.moveToNext()) {
                            arrayListForCheckOItems = new ArrayListForCheckBOSTItem();

                            OverlayID.add(j, cursor.getString(cursor.getColumnIndex("OverlayID")));
                            OverlayThumb.add(j, cursor.getString(cursor.getColumnIndex("OverlayThumbPath")));
                            OverlayOrignal.add(j, cursor.getString(cursor.getColumnIndex("OverlayOrignalPath")));
                            mOverlayCatagoryID.add(j, cursor.getString(cursor.getColumnIndex("OverlayCatagoryID")));

                            arrayListForCheckOItems.setDrawableThumb(null);
                            arrayListForCheckOItems.setPathThumb(OverlayThumb.get(j));
                            arrayListForCheckOItems.setPathOrignal(OverlayOrignal.get(j));
                            arrayListForCheckOItems.setType(false);
                            arrayListForCheckOItems.setID(OverlayID.get(j));
                            ArrayListForCheckOItems.add(arrayListForCheckOItems);

                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            ImageAdepterForBOSTItem adepter = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems);
                            gridviewForBOSTItem.setAdapter(adepter);
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            j++;
                        }
                    }
                    cursor.close();
                }
            }
        });

        // Sets the Overlay image from the tapped item, either as a resource or as a file through
        // Picasso without the memory cache. Unlike the background handler, it does not clear the
        // old drawable first, so the old overlay stays visible until the new file finishes
        // loading.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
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
     * Builds the sticker categories, with adapter kind 2. Positions 0 and 1 are built-in sets, the
     * last opens the download screen and the rest are downloaded categories. Unlike the other
     * kinds, the grid swap runs once after the branches, so even a category with no rows opens an
     * empty item grid.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();

        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setPathThumb("");
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID(i + "");
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }

        cursor = myDB.SelectAllDataFormStickerCatagory();

        int i = 0;
        if (cursor.getCount() != 0) {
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

        ImageAdepterForBOSTCatagory adepter = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory, 2);
        gridviewForBOSTCatagory.setAdapter(adepter);

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {


                    for (int index = 0; index < AllStaticData.RStickerOneThumb.length; index++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID(0 + "");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[index]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[index]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("1", "1");

                    }
                } else if (position == 1) {


                    for (int index = 0; index < AllStaticData.RStickerTwoThumb.length; index++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID(1 + "");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[index]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[index]);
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
                    int j = 0;
                    if (cursor.getCount() != 0) {

                        while (cursor.moveToNext()) {
                            arrayListForCheckSItems = new ArrayListForCheckBOSTItem();

                            StickerID.add(j, cursor.getString(cursor.getColumnIndex("StickerID")));
                            StickerThumb.add(j, cursor.getString(cursor.getColumnIndex("StickerThumbPath")));
                            StickerOrignal.add(j, cursor.getString(cursor.getColumnIndex("StickerOrignalPath")));
                            mStickerCatagoryID.add(j, cursor.getString(cursor.getColumnIndex("StickerCatagoryID")));

                            arrayListForCheckSItems.setDrawableThumb(null);
                            arrayListForCheckSItems.setPathThumb(StickerThumb.get(j));
                            arrayListForCheckSItems.setPathOrignal(StickerOrignal.get(j));
                            arrayListForCheckSItems.setType(false);
                            arrayListForCheckSItems.setID(StickerID.get(j));
                            ArrayListForCheckSItems.add(arrayListForCheckSItems);
                            Log.e("o", "o");
                            j++;
                        }
                    }
                    cursor.close();
                }
                // This skips the swap only for the download tile, which starts another activity
                // instead.
                if (position != ArrayListForCheckSCatagory.size() - 1) {
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    ImageAdepterForBOSTItem adepter = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems);
                    gridviewForBOSTItem.setAdapter(adepter);
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                }
            }

        });


        // Each item tap adds a new sticker and never reuses one. Focus is first cleared from
        // existing stickers. A StickerView sized to fill StickerLayout is then added and
        // registered in mStickers, and its delete listener removes it from mStickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                resetStickersFocus();
                if (ArrayListForCheckSItems.get(position).getType() && ArrayListForCheckSItems.get(position).getPathThumb().equalsIgnoreCase("")) {

                    StickerView stickerView = new StickerView(getApplicationContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    StickerLayout.addView(stickerView, params);

                    // Built-in stickers are decoded from their resource at full size.
                    stickerView.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));

                    mStickers.add(stickerView);

                    stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView stickerView) {
                            if (mStickers.contains(stickerView))
                                mStickers.remove(stickerView);
                        }
                    });

                } else {
                    // A downloaded sticker is decoded from its original file path. When decoding
                    // returns null (a missing or unreadable file), no view is added and a toast is
                    // shown.
                    Bitmap bitmap = BitmapFactory.decodeFile(ArrayListForCheckSItems.get(position).getPathOrignal());
                    if (bitmap != null) {

                        StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, params);

                        stickerView.setWaterMark(bitmap);
                        mStickers.add(stickerView);

                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView))
                                    mStickers.remove(stickerView);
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
     * Shows the interstitial only once it has finished loading. Otherwise the call does nothing.
     * mInterstitialAd is null when ads are removed, so every caller checks GetRemoveAds first.
     */
    private void ShowInterstitialAd() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Binds the view fields. It must run after setContentView, and any id missing from the chosen
     * frame layout leaves its field null. ClickBost and the rest of onCreate depend on these
     * fields.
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
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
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
     * Clears the focus flag on every tracked sticker. It runs before saving, before a new sticker
     * is added, before a tab switch and on background taps, so at most one sticker is focused at a
     * time.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * Saves the collage and leaves. It draws rlout_full_img into a bitmap and writes it at JPEG
     * quality 100 to a file named by the yyyy-MM-dd_HH-mm-ss pattern. It then broadcasts a media
     * scan, opens ShareActivitySingle with the path, finishes this activity and shows the
     * interstitial when ads are on.
     */
    private void saveimage() {
        resetStickersFocus();

        try {
            FileOutputStream outputStream = null;
            // viewToBitmap sizes the bitmap from the layout params. rlout_full_img therefore needs
            // a fixed pixel width and height, because MATCH_PARENT or WRAP_CONTENT gives a
            // non-positive size and Bitmap.createBitmap throws.
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");


            String path = Environment.getExternalStorageDirectory() + "/Alsaro/" + dateFormat.format(date) + ".jpeg";
            // FileOutputStream does not create parent folders. If /Alsaro is missing,
            // FileNotFoundException is caught below, nothing is saved, and the activity stays open
            // with an "Image not saved" message.
            outputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            File file = new File(path);

            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // full media rescan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath", path);
            startActivity(intent);

            finish();
            if (!GetRemoveAds())
                ShowInterstitialAd();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns true when any reported network of type WIFI or MOBILE is connected. Other network
     * types never count. getAllNetworkInfo returns one entry per known network, and each is logged
     * at debug level.
     */
    public boolean HaveNetworkConnection() {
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

    /**
     * Long-press menu for frames that have a background. The index of each item is the switch case
     * below: 0 Edit, 1 Change, 2 Set as blur background, 3 Delete, 4 Rotate. Every action works on
     * slot 0 through AllStaticData.StoredPath[0].
     */
    public void ShowAlertDialogWithListviewWithBackground(final int position) {
        final List<String> listItems = new ArrayList<String>();
        listItems.add("Edit");
        listItems.add("Change");
        listItems.add("Set as blur background");
        listItems.add("Delete");
        listItems.add("Rotate");
        final CharSequence[] items = listItems.toArray(new String[listItems.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Edit sends the stored copy to FilterActivity. The edited image comes
                        // back under EditImageZero and is copied over StoredPath[0] in
                        // onActivityResult.
                        Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                        intent.putExtra("image", AllStaticData.StoredPath[0]);
                        startActivityForResult(intent, AllStaticData.EditImageZero);
                        break;
                    case 1:
                        // Change reopens the gallery under ChangeImageZero, which is the same path
                        // the empty-slot placeholder uses.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);

                        GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);

                        break;
                    case 2:
                        img_blur.setImageDrawable(null);
                        // Blurs the current photo into img_blur with radius 5 and sampling 5,
                        // reading the file without the memory cache so that a recently overwritten
                        // copy is used.
                        Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        break;
                    case 3:
                        // Delete only hides the zoom view and shows the placeholder. The stored
                        // file and the image already loaded in img_main are left as they are.
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        // Each Rotate adds 90 degrees and wraps at 360. For example, 270 becomes
                        // 360 % 360 = 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * The same menu without the blur option, so the indices shift: 0 Edit, 1 Change, 2 Delete, 3
     * Rotate.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(int position) {
        final List<String> listItems = new ArrayList<String>();
        listItems.add("Edit");
        listItems.add("Change");
        listItems.add("Delete");
        listItems.add("Rotate");
        final CharSequence[] items = listItems.toArray(new String[listItems.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                        intent.putExtra("image", AllStaticData.StoredPath[0]);
                        startActivityForResult(intent, AllStaticData.EditImageZero);

                        break;
                    case 1:
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);

                        break;
                    case 2:
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Before normal dispatch, a touch-down focuses the sticker under the finger. The screen y is
     * shifted by half the gap between the screen and StickerLayout heights, which assumes the
     * layout is centred vertically. For example, with a 1920-pixel screen and a 1080-pixel layout
     * the offset is 960 - 540 = 420, so a touch at y = 500 tests y = 80.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Shift the touch point into the coordinates of the vertically centered sticker layout
        int x = (int) event.getX();
        int y = (int) event.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The loop does not stop at the first hit. Every matching sticker resets focus in
                // turn, so the last match in mStickers order ends up focused and brought to the
                // front. The event is still passed on to the views afterwards.
                for (StickerView sticker : mStickers) {
                    if (sticker.getContentRect().contains(x, y)) {
                        resetStickersFocus();
                        sticker.setFocusable(true);
                        sticker.bringToFront();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Opens the text editor for a result under TEXT_RESULT_CODE, with a fade transition in place
     * of the default animation.
     */
    public void getsText() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, AllStaticData.TEXT_RESULT_CODE);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Cancelled results for every request code are dropped here, so the RESULT_OK checks
        // inside always hold.
        if (resultCode == RESULT_OK)
            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {


                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The editor returns its rendering as encoded bytes in "Bitmap", and a missing
                    // extra makes the length read throw. decodeByteArray returns null for bytes it
                    // cannot decode, and in that case no sticker is added but the tab reset below
                    // still runs.
                    byte[] bitmapdata = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);

                    if (bitmap != null) {


                        final StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, params);
                        stickerView.setWaterMark(bitmap);
                        mStickers.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView))
                                    mStickers.remove(stickerView);
                            }
                        });
                    }

                    // Returning from the editor leaves every tab closed, the grid lists empty and
                    // both grids hidden, which matches the state onResume sets.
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
                    // FilterActivity returns a URI string in "ImageUri". Only its path part is
                    // used, so it must be a file URI for the copy to find the image.
                    String ImagePath = data.getStringExtra("ImageUri");
                    String path = Uri.parse(ImagePath).getPath();
                    File ImageFile = new File(path);
                    String ImageStorePath = AllStaticData.StoredPath[0];
                    File ImageFileStorePath = new File(ImageStorePath);
                    try {
                        FileUtils.copyFile(ImageFile, ImageFileStorePath);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // This runs only when the copy above succeeded; a failed copy shows a toast
                    // and returns, so the view never reloads an old StoredPath[0].
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            }


    }

    /**
     * Copies the image at Path into StoredPath[0] off the UI thread and then shows it.
     * onPreExecute shows processLout with two gears spinning in opposite directions. onPostExecute
     * loads the copy and registers the listener that ends the spinner.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread. The launching intent must supply "Path"; new File(null)
            // throws NullPointerException. A failed copy cancels the task, so onCancelled runs
            // instead of onPostExecute and the slot does not load a stale or missing
            // StoredPath[0].
            String path = OneCollageFrame.this.Path;
            File ImageFile = new File(path);
            String ImageStorePath = AllStaticData.StoredPath[0];
            File ImageFileStorePath = new File(ImageStorePath);
            try {
                FileUtils.copyFile(ImageFile, ImageFileStorePath);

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
            // The load starts from the copy, not from Path, so later Edit and Change actions that
            // overwrite StoredPath[0] reload the same file name.
            img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
            img_main.setVisibility(View.VISIBLE);
            img_select.setVisibility(View.GONE);
            // This listener stays registered on img_main. onImageLoaded therefore also runs after
            // later setImage calls from Edit and Change, which re-blurs the new photo into
            // img_blur when BackgroundNeeded is true.
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    if (BackgroundNeeded) {
                        Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    }

                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    // processLout and the spinning gears are hidden only here (or in onCancelled
                    // after a failed copy), so they stay up until the first full image load
                    // reports success.
                    processLout.setVisibility(View.GONE);


                    if (!GetRemoveAds()) {
                    }
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {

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
            // The overlay and gear animations start before the copy begins, so the user cannot
            // interact with an empty frame while it is prepared.
            processLout.setVisibility(View.VISIBLE);

            Animation rotateClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAntiClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);

            bigGear.startAnimation(rotateClockwise);
            smallGear.startAnimation(rotateAntiClockwise);

        }

        /**
         * Runs in place of onPostExecute after a failed copy. It stops the gears, hides the
         * overlay and reports the failure, which leaves img_select as the visible slot.
         */
        @Override
        protected void onCancelled() {
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One handler serves every gallery pick, and the request code decides what happens.
     * ChangeImageZero replaces the photo and REQUESTCODEFORBACKGROUND sets the background. The
     * first picked photo's path is read before any other check, so an empty result list makes
     * get(0) throw.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {
                    // Decoding first confirms that the picked file is a readable image, and a null
                    // result stops with a toast before anything is written.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String DirPath = "";
                    // The picked image is re-encoded at JPEG quality 100 to IMG0.jpeg in a hidden
                    // folder on external storage. mkdir creates only the last folder level.
                    DirPath = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File PathFile = new File(DirPath);
                    if (!PathFile.exists())
                        PathFile.mkdir();
                    File file = new File(DirPath + File.separator + "IMG0.jpeg");
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select.setVisibility(View.GONE);
                    img_main.setVisibility(View.VISIBLE);
                    // recycle releases the tiles of the previous image before the zoom view loads
                    // AllStaticData.StoredPath[0] again.
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            } else if (reqeustCode == AllStaticData.REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // A gallery background replaces the img_blur image without blur, and
                    // ColorSelected is reset because an image now covers the color.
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
     * The drawable is removed so the picked color, set as the view background, shows through. The
     * color and the flag are stored for later use.
     */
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
     * mPhotoList is created in onCreate and holds the latest gallery result. The gallery
     * configuration objects below are built in onCreate and reused each time GalleryFinal is
     * initialised before a picker opens.
     */
    private List<PhotoInfo> mPhotoList;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    ImageLoader imageloader;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;

    /**
     * The order of the steps matters. Window features are requested before super.onCreate and
     * setContentView. The layout index and WantBackground use the same "Position" extra, and views
     * are bound before ClickBost and the listeners use them. Path is read before the copy task
     * starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // With no "Position" extra, frame 0 is used.
        setContentView(AllStaticData.mLayoutFrameOne[getIntent().getIntExtra("Position", 0)]);
        BackgroundNeeded = WantBackground[getIntent().getIntExtra("Position", 0)];

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Screenheight = displayMetrics.heightPixels;

        initilizeVariables();

        ClickBost();

        if (!GetRemoveAds()) {

            // Two ad requests are built with the same mediation extras and test device: adRequest1
            // preloads the interstitial and adRequest fills the banner. The banner becomes visible
            // only in onAdLoaded, so a failed load leaves it as the layout first set it.
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .build();

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                    .addTestDevice(getResources().getString(R.string.test_device_id))
                    .build();
            adRequest1 = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                    .addTestDevice(getResources().getString(R.string.test_device_id))
                    .build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_one_collage_backpress));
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
        // setImageOnImageView reads Path on its worker thread. It must therefore be assigned
        // before execute is called further down.
        Path = getIntent().getStringExtra("Path");
        RequestCodeForImageOne = 1000;
        SharedPreferences GetBack = getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE);
        // The stored value is a drawable resource id saved under "BackgroundBlurLayer", with
        // img_home_bg1 as the default. It is blurred into the full-screen BackgroundBlurLayer and
        // also used as the gallery picker's edit and preview backgrounds.
        Integer backgroundId = GetBack.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);

        Picasso.with(getApplicationContext()).load(backgroundId.intValue()).transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO)).memoryPolicy(MemoryPolicy.NO_CACHE).into(BackgroundBlurLayer);
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetStickersFocus();
            }
        });
        // Frames whose WantBackground entry is false hide the whole background container, so
        // background choices in those frames are not visible.
        if (!WantBackground[getIntent().getIntExtra("Position", 0)]) {
            rlout_background.setVisibility(View.GONE);
        }

        new setImageOnImageView().execute();


        // All tabs start closed, and onResume applies the same state each time the activity
        // returns to the foreground.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        mPhotoList = new ArrayList<>();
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

        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // The picker allows editing, cropping, rotating and preview but not the camera. The
        // replace-source settings are false, so edits are not written over the user's original
        // file.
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


        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // The empty-slot placeholder opens the same ChangeImageZero picker as the Change menu
        // item.
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
            }
        });


        // The database helper is created here. The grid loaders that query it run only from tab
        // clicks, which come after onCreate has finished.
        myDB = new DatabaseHelper(this);

        // A long press on the photo opens the options menu for slot 0, with the blur item included
        // only when this frame uses a background.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                {
                    if (BackgroundNeeded)
                        ShowAlertDialogWithListviewWithBackground(0);
                    else
                        ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });


        // When the detector returns false, the event goes on to the zoom view's own pan and zoom
        // handling. Other gestures therefore keep working alongside the long press.
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * Releases the banner, if one was created, before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Save runs saveimage directly, with no confirmation. Returning false after it does not affect
     * the save.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_save:
                saveimage();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Back never calls super. The activity closes only through the dialog's buttons, and while
     * save is true a back press does nothing. Save writes the same JPEG as saveimage and then asks
     * whether to share it, and Exit finishes without saving.
     */
    @Override
    public void onBackPressed() {
        if (!save)

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")

                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            resetStickersFocus();

                            FileOutputStream outputStream = null;
                            Bitmap bitmap = viewToBitmap(rlout_full_img);

                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            // The path is final so that the share button's listener can pass the
                            // same file to ShareActivitySingle.
                            final String path = Environment.getExternalStorageDirectory() + "/Alsaro/" + dateFormat.format(date) + ".jpeg";
                            try {
                                outputStream = new FileOutputStream(path);

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(path);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);

                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The same dialog is reused as a success prompt. Share closes it and
                            // opens the share screen, while Not now finishes without sharing. Both
                            // show the interstitial when ads are on.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sDialog.cancel();

                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", path);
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
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                                            finish();
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();
                                            }

                                        }
                                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                            if (!GetRemoveAds()) {
                                ShowInterstitialAd();
                            }

                        }
                    })

                    .show();
    }

    /**
     * Renders the view at its layout-param size in ARGB_8888, which uses four bytes per pixel. For
     * example, a 1080 by 1080 frame takes 1080 * 1080 * 4 = 4,665,600 bytes. layout is reapplied
     * with the current bounds before draw so that the canvas gets the positions shown on screen.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Coming back from the download screen, the editor or the picker always shows the tab bar
     * closed with empty grid lists. Downloaded content is then read again the next time a tab
     * opens.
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
     * Applies the same closed-tab reset when leaving, and pauses the banner so it stops refreshing
     * while the activity is in the background.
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
}
