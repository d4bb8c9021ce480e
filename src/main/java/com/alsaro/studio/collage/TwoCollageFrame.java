/*
 * Drives a two-photo collage editing screen. onCreate inflates one of several two-slot layouts
 * chosen by the "Position" extra, then a background task copies the photos named in the "Path"
 * extra to the StoredPath files and shows them in two zoomable slots. Long-pressing a slot opens a
 * menu that edits, replaces, blurs as background, hides or rotates that slot; edits and
 * replacements are written back over StoredPath. A four-tab bottom panel (background, overlay,
 * sticker, text) fills one shared category grid and one shared item grid from built-in resource
 * arrays plus DatabaseHelper rows. Picks change img_blur or Overlay, or add StickerView objects
 * tracked in mStickers, and saving renders rlout_full_img to a JPEG.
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
 * Receives colours from the picker dialog through onColorSelected, which is why it implements the
 * picker listener. Most state lives in fields shared across listeners: the single cursor, the
 * shared item grid whose click listener each Load method replaces, and the mStickers list.
 */
public class TwoCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    Toolbar toolbar;
    private TwoWayGridView gridviewForBOSTCatagory;
    private TwoWayGridView gridviewForBOSTItem;
    ImageView back;
    TextView textViewID;
    RelativeLayout processLout;
    ImageView bigGear, smallGear;
    LinearLayout layout;
    ImageView img_blur;
    ImageView img_select1, img_select2;
    LinearLayout cardViewForSelect1, cardViewForUnSelect1;
    LinearLayout cardViewForSelect2, cardViewForUnSelect2;
    LinearLayout cardViewForSelect3, cardViewForUnSelect3;
    LinearLayout cardViewForSelect4, cardViewForUnSelect4;
    RelativeLayout rlout_background;
    ImageView BackgroundBlurLayer;
    ImageView ImageWithoutTextBackground;
    ImageView ImageWithTextBackground;
    ImageView ImageWithTextOverlay;
    ImageView ImageWithoutTextOverlay;
    ImageView ImageWithoutTextSticker;
    ImageView ImageWithTextSticker;
    Animation JumpforCatagory;
    Animation JumpForBackground;
    Animation JumpForView;
    Animation JumpForSticker;
    Animation JumpForText;
    Animation JumpForOverlay;
    ImageView Overlay;
    FrameLayout StickerLayout;
    RelativeLayout rlout_full_img;
    SubsamplingScaleImageView img_main1, img_main2;
    /**
     * Display height in pixels, read once in onCreate. dispatchTouchEvent uses it to find where
     * the vertically centred sticker layout begins.
     */
    int Screenheight;
    /**
     * Source photo paths from the "Path" extra. Entry i is copied to StoredPath[i] and shown in
     * slot i, so only the first two entries can reach a slot.
     */
    String[] Path;
    /**
     * Shared by every database query in this class. Each query assigns it and closes it in the
     * same block that opened it.
     */
    Cursor cursor;
    /**
     * Gate for the confirm-on-back dialog: onBackPressed shows that dialog only while this is
     * false.
     */
    Boolean save = false;
    /**
     * Copied from WantBackground at the layout position. The long-press handlers use it to pick
     * either the five-option menu with the blur-background entry or the four-option menu.
     */
    Boolean BackgroundNeeded;
    DatabaseHelper myDB;
    /**
     * Holds the last colour chosen in the picker. ColorSelected is set to true by onColorSelected
     * and back to false when a gallery photo is picked as the background.
     */
    int color = 0;
    Boolean ColorSelected = false;
    Integer RequestCodeForImageOne, RequestCodeForImageTwo;

    /**
     * Category and item rows for the background (B), overlay (O) and sticker (S) tabs. Each pair
     * is rebuilt by its Load method and cleared on pause, on resume and after a text result.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    ArrayListForCheckBOSTItem arrayListForCheckBItems;

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    ArrayListForCheckBOSTItem arrayListForCheckOItems;

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    ArrayListForCheckBOSTItem arrayListForCheckSItems;

    /**
     * Parallel column lists filled from database cursors with add(i, …). Inserting at index i
     * means get(i) right after returns the row just read, while entries from earlier loads shift
     * to higher indexes.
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
    AdView mAdView;
    InterstitialAd mInterstitialAd;

    GlidePauseOnScrollListener pauseOnScrollListener;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    private List<PhotoInfo> mPhotoList;
    AdRequest adRequest;
    /**
     * Indexed by the same "Position" extra as the layout array. Positions 0 to 2 are false and
     * every later position is true, which decides whether the background container stays visible
     * and which long-press menu is used.
     */
    Boolean[] WantBackground = {false, false, false, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
    AdRequest adRequest1;
    /**
     * Every StickerView added to StickerLayout, in insertion order. Delete listeners remove
     * entries from it, and both focus handling and the touch hit test walk this list.
     */
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * Handles a single gallery pick by request code. ChangeImageZero and ChangeImageOne re-encode
     * the pick into the hidden temp folder and reload a slot, while REQUESTCODEFORBACKGROUND loads
     * the picked file into img_blur.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // Replaces any earlier picks. Only the first photo is read, since every caller opens a
            // single-pick gallery.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String photoPath = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {
                    // Decoding to a Bitmap and compressing it as JPEG at quality 100 re-encodes
                    // the pick into IMG0.jpeg, whatever its source format. A file that cannot be
                    // decoded stops here with a toast and leaves the slot unchanged.
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream outStream = null;
                    String extStorageDirectory = android.os.Environment.getExternalStorageDirectory().toString();
                    File dir = new File(extStorageDirectory + File.separator + ".photogenictemp");
                    // mkdir creates only the last folder and its result is not checked. If the
                    // folder cannot be made, the failure surfaces as the FileNotFoundException
                    // caught below.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File file = new File(extStorageDirectory + File.separator + ".photogenictemp" + File.separator + "IMG0.jpeg");
                    try {
                        outStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Swaps the add-photo placeholder for the zoom view. recycle() releases the
                    // view's current image and state before setImage loads StoredPath[0].
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));

                }

            } else if (reqeustCode == AllStaticData.ChangeImageOne) {
                if (resultList != null) {
                    // Same steps as slot 0, writing IMG1.jpeg and then reloading slot 1 from
                    // StoredPath[1].
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream outStream1 = null;
                    String extStorageDirectory1 = android.os.Environment.getExternalStorageDirectory().toString();
                    File dir1 = new File(extStorageDirectory1 + File.separator + ".photogenictemp");
                    if (!dir1.exists()) {
                        dir1.mkdir();
                    }
                    File file1 = new File(extStorageDirectory1 + File.separator + ".photogenictemp" + File.separator + "IMG1.jpeg");
                    try {
                        outStream1 = new FileOutputStream(file1);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream1);
                    try {
                        outStream1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(AllStaticData.StoredPath[1]));
                }
            } else if (reqeustCode == AllStaticData.REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // NO_CACHE skips Picasso's memory-cache lookup, so a file picked again after
                    // it changed is read from disk. ColorSelected is cleared because a photo now
                    // fills the background.
                    Picasso.with(getApplicationContext()).load(new File(photoPath)).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).into(img_blur);
                    ColorSelected = false;
                }
            }


        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the library's error text. Both slots and the background stay as they were.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs each Path[i] / StoredPath[i] pair through the helper off the UI thread, then shows the
     * stored files in the two photo slots. The gear overlay stays up from onPreExecute until the
     * last filled slot reports that its image is loaded, or a copy fails.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        /**
         * These arrays copy the view fields when the task object is constructed, so
         * initilizeVariables must run before new setImageOnImageView(). Index i of both arrays
         * belongs to the same slot.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1,
                img_main2};
        ImageView[] ArrayImageSelect = {img_select1, img_select2};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Covers the screen with the gear overlay and spins the two gears in opposite
            // directions. The spinning stops only when onImageLoaded or onCancelled clears the
            // animations.
            processLout.setVisibility(View.VISIBLE);
            Animation rotateClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAntiClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateClockwise);
            smallGear.startAnimation(rotateAntiClockwise);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Path and StoredPath are paired by index, so StoredPath must have at least
            // Path.length entries. An IOException for one pair cancels the task, so onCancelled
            // runs instead of onPostExecute and no slot loads a stale or missing StoredPath file.
            for (int i = 0; i < Path.length; i++) {
                String fileName = Path[i];
                File sourceFile = new File(fileName);
                String storedPath = AllStaticData.StoredPath[i];
                File storedFile = new File(storedPath);
                try {
                    FileUtils.copyFile(sourceFile, storedFile);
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


            // Walks both slots but fills only those that have a source path. For example, with
            // Path.length 1, slot 0 shows StoredPath[0] while slot 1 keeps its add-photo
            // placeholder.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(AllStaticData.StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot gets the load listener, so the overlay stays up
                    // until that image finishes loading. With two paths this is slot 1, no matter
                    // when slot 0 finishes.
                    if (i == Path.length - 1) {
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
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
            }
        }

        @Override
        protected void onCancelled() {
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise it does nothing.
     * mInterstitialAd is created only when onCreate saw ads enabled, so callers check GetRemoveAds
     * first.
     */
    private void ShowInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Reads the remove-ads flag from private preferences. With no stored value it returns false,
     * so ads load and show by default.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences pref = getSharedPreferences("PrefRemoveAds", 0);
        return pref.getBoolean("RemoveAds", false);
    }

    /**
     * Wires the four-tab panel. Each tab has a Select card, shown while the tab is open, and an
     * UnSelect card. Tapping UnSelect opens that tab, tapping Select closes it, and back returns
     * from an item grid to the open tab's category grid.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open tab is found from whichever Select card is visible. Reloading its
                // category list also rebinds the shared item grid's click listener for that tab;
                // with no tab open, the tap does nothing.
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

        // Tapping the open background tab closes it: every UnSelect card returns and both grids
        // and the back arrow hide.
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

        // Closes the overlay tab the same way as the background tab.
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


        // Closes the sticker tab the same way as the background tab.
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

        // Opening the background tab also plays the jump on whichever other tab was open. It then
        // shows this tab's categories and hides every other Select card, so only one tab is open
        // at a time, and clears focus on all stickers.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Overlay counterpart of the background tab: it jumps the overlay icons, opens the overlay
        // categories and closes any other open tab.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Sticker counterpart of the background tab: it opens the sticker categories and closes
        // any other open tab.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The text tab has no grid. It waits for its jump animation to end, then closes the other
        // tabs and opens the text editor through getsText. The listener is set again on every tap,
        // replacing the previous one on the shared JumpForText animation.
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
                        // This applies only when both grids are visible together; it folds the
                        // panel back to the category grid.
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
     * Builds the background category list in a fixed order: built-in categories with IDs "0", "1",
     * …, then one row per downloaded category in the database, then a download tile last. For
     * example, 4 built-in thumbs and 2 database rows give 7 entries: positions 4 and 5 come from
     * the database and position 6 is the tile. This method also sets the background tab's category
     * and item click listeners.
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
        // Database rows are typed false and carry a thumbnail path and their stored category ID.
        // On click, the handler reads the clicked cell's IDText view to choose which items to
        // query.
        cursor = myDB.SelectAllDataFormBackgroundCatagory();
        if (cursor.getCount() != 0) {
            int i = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();

                BackgroundCatagoryThumb.add(i, cursor.getString((cursor.getColumnIndex("BackgroundCatagoryThumbPath"))));
                BackgroundName.add(i, cursor.getString((cursor.getColumnIndex("BackgroundName"))));
                BackgroundCatagoryID.add(i, cursor.getString((cursor.getColumnIndex("mBackgroundCatagoryID"))));
                arrayListForCheckBCatagory.setDrawableThumb(null);
                arrayListForCheckBCatagory.setPathThumb(BackgroundCatagoryThumb.get(i));
                arrayListForCheckBCatagory.setType(false);
                arrayListForCheckBCatagory.setID(BackgroundCatagoryID.get(i));
                ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
                i++;
            }
        }
        cursor.close();
        // The download tile has no ID or path. It is always the last entry, which the click
        // handler matches through size() - 1.
        arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckBCatagory.setDrawableThumb(R.drawable.ic_download);

        arrayListForCheckBCatagory.setType(true);
        ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);


        // The third argument is 0 here; the overlay and sticker loaders pass 1 and 2 to the same
        // adapter.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory, 0));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                textViewID = (TextView) v.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // Positions are tested in order: 0 opens the gallery for a background photo, 1
                // opens the colour picker, 2 and 3 open the built-in background sets, the last
                // position opens the download screen, and any other position is a database
                // category. Because fixed positions are tested first, they take precedence over
                // the last-position check.
                if (position == 0) {
                    // Each gallery open re-initialises GalleryFinal with a fresh CoreConfig. The
                    // pick returns through mOnHanlderResultCallback under
                    // REQUESTCODEFORBACKGROUND.
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,
                                    true)).build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(AllStaticData.REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallback);

                } else if (position == 1) {
                    // The chosen colour comes back through onColorSelected; dismissal goes to
                    // onDialogDismissed, which does nothing.
                    ColorPickerDialogFragment colorDialog = ColorPickerDialogFragment.newInstance(AllStaticData.COLOR_DIALOG_ID, null, null, Color.BLACK, true);
                    colorDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorDialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Built-in items are typed true with empty paths, which sends their clicks to
                    // the drawable branch of the item handler below.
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
                    // The download screen opens only while Wi-Fi or mobile data is connected. The
                    // Type extra is 0 here; the overlay and sticker tabs pass 1 and 2.
                    if (HaveNetworkConnection() == true) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 0);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The category ID is parsed from the clicked cell's IDText view. Text that is
                    // not a number makes parseInt throw NumberFormatException.
                    String ID = textViewID.getText().toString();
                    int ids = Integer.parseInt(ID);

                    cursor = myDB.SelectAllDataFormBackground(ids);
                    // Each database row becomes an item typed false, with thumbnail and original
                    // file paths. The adapter is reset after every row, so the grid ends up
                    // showing all rows; an empty result leaves the category grid on screen.
                    if (cursor.getCount() != 0) {
                        int i = 0;
                        while (cursor.moveToNext()) {
                            arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                            BackgroundID.add(i, cursor.getString((cursor.getColumnIndex("BackgroundID"))));
                            BackgroundThumb.add(i, cursor.getString((cursor.getColumnIndex("BackgroundThumbPath"))));
                            BackgroundOrignal.add(i, cursor.getString((cursor.getColumnIndex("BackgroundOrignalPath"))));
                            mBackgroundCatagoryID.add(i, cursor.getString((cursor.getColumnIndex("BackgroundCatagoryID"))));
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

        // Item click for backgrounds. Built-in items (type true with an empty thumb path) set the
        // resource directly, while downloaded items load the original file through a Picasso
        // instance whose listener toasts on failure. img_blur stays empty until the file arrives.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                if (ArrayListForCheckBItems.get(position).getType() && ArrayListForCheckBItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                } else {
                    img_blur.setImageDrawable(null);
                    Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                            Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Build the picasso instance
                    Picasso picasso = builder.build();
                    picasso.load(new File(ArrayListForCheckBItems.get(position).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).into(img_blur);

                }
            }
        });
    }

    /**
     * Overlay version of the background loader. It builds built-in categories, then database
     * categories, then the download tile, and installs the overlay tab's own listeners on the two
     * shared grids.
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
                OverlayCatagoryThumb.add(i, cursor.getString((cursor.getColumnIndex("OverlayCatagoryThumbPath"))));
                OverlayName.add(i, cursor.getString((cursor.getColumnIndex("OverlayName"))));
                OverlayCatagoryID.add(i, cursor.getString((cursor.getColumnIndex("mOverlayCatagoryID"))));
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
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                textViewID = (TextView) v.findViewById(R.id.IDText);

                ArrayListForCheckOItems.clear();
                // Position 0 resets the overlay to the none drawable without opening an item grid;
                // positions 1 and 2 are the built-in sets.
                if (position == 0) {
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
                    // Type 1 tells the download screen to list overlays.
                    if (HaveNetworkConnection() == true) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other position is a downloaded category, handled with the same
                    // parse-and-query steps as the background tab but using the overlay columns.
                    String ID = textViewID.getText().toString();
                    int ids = Integer.parseInt(ID);

                    cursor = myDB.SelectAllDataFormOverlay(ids);
                    if (cursor.getCount() != 0) {
                        int i = 0;
                        while (cursor.moveToNext()) {
                            arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                            OverlayID.add(i, cursor.getString((cursor.getColumnIndex("OverlayID"))));
                            OverlayThumb.add(i, cursor.getString((cursor.getColumnIndex("OverlayThumbPath"))));
                            OverlayOrignal.add(i, cursor.getString((cursor.getColumnIndex("OverlayOrignalPath"))));
                            mOverlayCatagoryID.add(i, cursor.getString((cursor.getColumnIndex("OverlayCatagoryID"))));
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

        // Built-in overlays set their resource directly. Downloaded overlays load from the
        // original file path and skip the memory-cache lookup.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType() && ArrayListForCheckOItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                } else {

                    Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                            Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Build the picasso instance
                    Picasso picasso = builder.build();
                    picasso.load(new File(ArrayListForCheckOItems.get(position).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).into(Overlay);

                }
            }
        });
    }

    /**
     * Sticker loader. Unlike the other tabs, position 0 is already a built-in set, with no gallery
     * or clear entry. The item grid is shown once, after the branches, for every position except
     * the download tile.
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
                StickerCatagoryThumb.add(i, cursor.getString((cursor.getColumnIndex("StickerCatagoryThumbPath"))));
                StickerName.add(i, cursor.getString((cursor.getColumnIndex("StickerName"))));
                StickerCatagoryID.add(i, cursor.getString((cursor.getColumnIndex("mStickerCatagoryID"))));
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
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                textViewID = (TextView) v.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                // Positions 0 and 1 are the built-in sticker sets. Positions after them, up to the
                // tile, are downloaded categories.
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
                    // Type 2 tells the download screen to list stickers.
                    if (HaveNetworkConnection() == true) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 2);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String ID = textViewID.getText().toString();
                    int ids = Integer.parseInt(ID);

                    cursor = myDB.SelectAllDataFormSticker(ids);
                    if (cursor.getCount() != 0) {
                        int i = 0;
                        while (cursor.moveToNext()) {
                            arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                            StickerID.add(i, cursor.getString((cursor.getColumnIndex("StickerID"))));
                            StickerThumb.add(i, cursor.getString((cursor.getColumnIndex("StickerThumbPath"))));
                            StickerOrignal.add(i, cursor.getString((cursor.getColumnIndex("StickerOrignalPath"))));
                            mStickerCatagoryID.add(i, cursor.getString((cursor.getColumnIndex("StickerCatagoryID"))));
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
                // Shows the item grid for every category except the download tile, including a
                // database category that returned no rows, in which case the grid is empty.
                if (position != ArrayListForCheckSCatagory.size() - 1) {
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each item tap adds a new StickerView that fills StickerLayout, draws the chosen image on
        // it and registers it in mStickers. Its delete listener removes it from the list again,
        // and focus is cleared on existing stickers first.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                resetStickersFocus();
                if (ArrayListForCheckSItems.get(position).getType() && ArrayListForCheckSItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    StickerView stickerView = new StickerView(getApplicationContext());
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    imageParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    imageParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    StickerLayout.addView(stickerView, imageParams);

                    stickerView.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                    mStickers.add(stickerView);
                    stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView stickerView) {
                            if (mStickers.contains(stickerView)) {
                                mStickers.remove(stickerView);
                            }
                        }
                    });

                } else {
                    // Downloaded stickers are decoded on the UI thread from the original path. A
                    // missing or unreadable file gives null and a toast, and no view is added.
                    Bitmap bitmap = BitmapFactory.decodeFile((ArrayListForCheckSItems.get(position).getPathOrignal()));
                    if (bitmap != null) {
                        StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imageParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        imageParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, imageParams);

                        stickerView.setWaterMark(bitmap);
                        mStickers.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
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
     * Binds the view fields. This must run after setContentView and before anything reads these
     * fields, including construction of setImageOnImageView.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);

        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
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
     * Clears focus on every tracked sticker. dispatchTouchEvent then grants focus to a sticker
     * that is touched.
     */
    private void resetStickersFocus() {

        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * Turns slot 0 or 1 by a quarter turn. For example, orientation 270 becomes (270 + 90) % 360 =
     * 0; any other slot number throws ArrayIndexOutOfBoundsException.
     */
    private void rotatePhoto(int number) {
        SubsamplingScaleImageView[] photos = new SubsamplingScaleImageView[]{this.img_main1, this.img_main2};
        int newRotation = (photos[number].getOrientation() + 90) % 360;
        photos[number].setOrientation(newRotation);
    }

    /**
     * Renders rlout_full_img to a JPEG under /Alsaro on external storage, asks the media
     * scanner to index it, and opens the share screen. The file name comes from the current time
     * to the second, so two saves in the same second write the same file. If /Alsaro does not
     * exist, FileOutputStream throws FileNotFoundException, and the save stops with an "Image not
     * saved" message.
     */
    private void saveimage() {
        // Runs before viewToBitmap so the render is taken with no sticker holding focus.
        resetStickersFocus();
        try {

            Bitmap bmb = viewToBitmap(rlout_full_img);
            FileOutputStream outStream = null;
            Date date = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String Path_File = android.os.Environment.getExternalStorageDirectory() + "/Alsaro/" + df.format(date) + ".jpeg";
            outStream = new FileOutputStream(Path_File);
            bmb.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
            File file = new File(Path_File);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            // The scan broadcast asks the media scanner to index the new file so galleries can
            // list it.
            sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath", Path_File);
            startActivity(intent);
            // finish() does not return from this method, so the ad check below still runs. The
            // interstitial is requested only when ads are enabled.
            finish();
            if (!GetRemoveAds()) {
                ShowInterstitialAd();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Only the stream-opening failure is reported to the user; an IOException from close
            // is just logged.
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any network of type Wi-Fi or mobile reports connected; other types are
     * ignored. Every network found is logged at debug level.
     */
    public boolean HaveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            Log.d("HaveNetworkConnection()", ni.toString());
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected()) {
                    haveConnectedWifi = true;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    haveConnectedMobile = true;
                }
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Long-press menu for layouts that have a background layer. The switch cases follow the order
     * of the five labels, so adding or reordering a label means renumbering the cases.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int Index) {
        List<String> ArrayString = new ArrayList<>();
        ArrayString.add("Edit");
        ArrayString.add("Change");
        ArrayString.add("Set as blur background");
        ArrayString.add("Delete");
        ArrayString.add("Rotate");
        CharSequence[] cs = ArrayString.toArray(new String[ArrayString.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(cs, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        // Edit sends the slot's StoredPath file to FilterActivity.
                        // onActivityResult copies the edited file back under EditImageZero or
                        // EditImageOne.
                        if (Index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[0]);
                            startActivityForResult(intent, AllStaticData.EditImageZero);
                        } else if (Index == 1) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[1]);
                            startActivityForResult(intent, AllStaticData.EditImageOne);
                        }
                        break;
                    // Change opens a single-pick gallery under ChangeImageZero or ChangeImageOne,
                    // and the callback re-encodes the pick and reloads the slot.
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,
                                            true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,
                                            true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        // Blurs the slot's photo into img_blur with BlurTransformation at radius 5
                        // and sampling 5. Skipping the memory-cache lookup means a just-edited
                        // StoredPath file is read again.
                        img_blur.setImageDrawable(null);
                        Picasso
                                .with(getApplicationContext())
                                .load(new File(AllStaticData.StoredPath[Index]))
                                .transform(
                                        new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).into(img_blur);

                        break;
                    case 3:
                        // Delete only hides the slot and shows its add-photo placeholder again.
                        // The StoredPath file is left as it is.
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        rotatePhoto(Index);
                        break;
                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Same menu without the blur option, so here Delete is case 2 and Rotate is case 3.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int Index) {
        List<String> ArrayString = new ArrayList<>();
        ArrayString.add("Edit");
        ArrayString.add("Change");
        ArrayString.add("Delete");
        ArrayString.add("Rotate");
        CharSequence[] cs = ArrayString.toArray(new String[ArrayString.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(cs, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case 0:
                        if (Index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[0]);
                            startActivityForResult(intent, AllStaticData.EditImageZero);
                        } else if (Index == 1) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[1]);
                            startActivityForResult(intent, AllStaticData.EditImageOne);
                        }
                        break;
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,
                                            true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,
                                            true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before content is set, so the window flags are applied
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Intent intentForPosition = getIntent();
        // The Position extra, default 0, picks both the layout and the background flag, so it must
        // be in range for both mLayoutFrameTwo and WantBackground.
        int PositionToInflate = intentForPosition.getIntExtra("Position", 0);
        setContentView(AllStaticData.mLayoutFrameTwo[PositionToInflate]);
        BackgroundNeeded = WantBackground[intentForPosition.getIntExtra("Position", 0)];
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        DisplayMetrics measure = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(measure);
        // Captured once for the sticker hit test in dispatchTouchEvent.
        Screenheight = measure.heightPixels;
        initilizeVariables();
        ClickBost();
        // Ads load only while remove-ads is false. Otherwise mAdView and mInterstitialAd stay
        // null, and onPause, onResume and onDestroy test mAdView for null.
        if (!GetRemoveAds()) {
            // One mediation extras bundle is shared by both requests. addTestDevice marks the
            // device named in the string resource as a test device.
            FacebookAdapter.FacebookExtrasBundleBuilder placementBundleBuilder = new FacebookAdapter.FacebookExtrasBundleBuilder();
            final Bundle bundle = placementBundleBuilder.build();
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, bundle)
                    .addTestDevice(getResources().getString(R.string.test_device_id)).build();
            adRequest1 = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, bundle)
                    .addTestDevice(getResources().getString(R.string.test_device_id)).build();

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_two_collage_backpress));
            mInterstitialAd.loadAd(adRequest1);


            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The banner is made visible only once an ad has actually loaded.
                    mAdView.setVisibility(View.VISIBLE);

                }
            });

        }

        // Path must be set before the copy task runs, because doInBackground reads Path.length.
        Path = getIntent().getStringArrayExtra("Path");
        SharedPreferences pref = getSharedPreferences("BackgroundBlur", MODE_PRIVATE);
        // The stored background is a drawable resource ID that defaults to img_home_bg1. It is
        // blurred into BackgroundBlurLayer and reused for the gallery theme's textures below.
        Integer backgroundId = pref.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        Picasso.with(getApplicationContext()).load(backgroundId.intValue()).transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO)).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).into(BackgroundBlurLayer);
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the blur layer clears focus from all stickers.
                resetStickersFocus();

            }
        });
        // Layouts whose position maps to false hide the whole background container.
        if (!(WantBackground[intentForPosition.getIntExtra("Position", 0)])) {
            rlout_background.setVisibility(View.GONE);

        }
        // mPhotoList must exist before any gallery callback, which clears and refills it.
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();
        // Starts the copy task now. It needs only Path and StoredPath in the background and the
        // views bound above on the UI thread, so the configuration below can follow.
        new setImageOnImageView().execute();
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        // All Select cards start hidden, so no tab is open.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        myDB = new DatabaseHelper(TwoCollageFrame.this);
        // backgroundId must be a drawable resource for getDrawable here. setTitleBarBgColor is
        // chained twice, and the later call with white is the one passed on.
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(backgroundId))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(backgroundId))
                .setTitleBarBgColor(R.color.transpent).setFabNornalColor(R.color.transpent).setCheckNornalColor(R.color.transpent).setTitleBarBgColor(R.color.white).setFabPressedColor(R.color.transpent)
                .setTitleBarTextColor(Color.BLACK).build();

        imageloader = new GlideImageLoader();

        // Single-pick gallery setup: the camera is off and edit, crop, rotate and preview are on.
        // Crop and rotate are configured not to replace the source file.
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

        // Each tab gets its own instance of the jump animation, so the listener set on JumpForText
        // does not fire for the other tabs.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForView = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpforCatagory = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Tapping a slot's placeholder opens a single-pick gallery, and the callback fills that
        // slot.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,
                                true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,
                                true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);

            }
        });

        // A long press on slot 0 or slot 1 opens the menu for that slot; BackgroundNeeded decides
        // which of the two menus.
        final GestureDetector dectetor1 = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    public void onLongPress(MotionEvent e1) {
                        if (BackgroundNeeded) {
                            ShowAlertDialogWithListviewWithBackground(0);
                        } else {
                            ShowAlertDialogWithListviewWithoutBackground(0);
                        }


                    }
                });
        final GestureDetector dectetor2 = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    public void onLongPress(MotionEvent e1) {
                        if (BackgroundNeeded) {
                            ShowAlertDialogWithListviewWithBackground(1);
                        } else {
                            ShowAlertDialogWithListviewWithoutBackground(1);
                        }
                    }
                });
        // Returning the detector's result lets events it does not consume fall through to the
        // image view's own pan and zoom handling.
        img_main1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dectetor1.onTouchEvent(event);
            }
        });

        img_main2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dectetor2.onTouchEvent(event);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) ev.getX();

                // Shift the touch point into the vertically centred sticker layout
                int stickerLayoutTop = Screenheight / 2 - StickerLayout.getHeight() / 2;
                int y = (int) ev.getY() - stickerLayoutTop;
                for (StickerView sticker : mStickers) {
                    if (sticker.getContentRect().contains(x, y)) {
                        resetStickersFocus();
                        sticker.setFocusable(true);
                        sticker.bringToFront();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the text editor with a fade transition. Its result comes back to onActivityResult
     * under TEXT_RESULT_CODE.
     */
    public void getsText() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, AllStaticData.TEXT_RESULT_CODE);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores every result that is not RESULT_OK. A text result becomes a new sticker, and an
        // edit result replaces a slot's StoredPath file.
        if (resultCode == RESULT_OK) {
            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The "Bitmap" extra must be present. If decodeByteArray returns null for data
                    // it cannot decode, no sticker is added, but the tabs still close.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap1 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap1 != null) {
                        StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imageParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        imageParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, imageParams);
                        stickerView.setWaterMark(bitmap1);
                        mStickers.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });
                    }
                    // Closes every tab and empties every list, the same reset that onPause and
                    // onResume apply.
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
                    // The edited file's location arrives as a URI string under "ImageUri", and
                    // only its path part is used, so it must be a file URI. A failed copy shows a
                    // toast and leaves the slot showing its old image.
                    String imagePath = data.getStringExtra("ImageUri");
                    File file = new File(Uri.parse(imagePath).getPath());
                    String fileName = AllStaticData.StoredPath[0];
                    File filenew = new File(fileName);
                    try {
                        FileUtils.copyFile(file, filenew);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reloads from the same StoredPath so the slot shows the copied file.
                    img_main1.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));

                }
            } else if (requestCode == AllStaticData.EditImageOne) {
                if (resultCode == RESULT_OK) {
                    String imagePath = data.getStringExtra("ImageUri");
                    File file = new File(Uri.parse(imagePath).getPath());
                    String fileName = AllStaticData.StoredPath[1];
                    File filenew = new File(fileName);
                    try {
                        FileUtils.copyFile(file, filenew);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main2.setImage(ImageSource.uri(AllStaticData.StoredPath[1]));
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // While save is false, back asks first. Save renders and writes the collage, then turns
        // the dialog into a prompt offering Share or Not now, and Exit finishes without saving.
        // While save is true, back does nothing.
        if (!save) {
            new SweetAlertDialog(TwoCollageFrame.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            resetStickersFocus();

                            Bitmap bmb = viewToBitmap(rlout_full_img);
                            FileOutputStream outStream = null;
                            Date date = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String Path_File = android.os.Environment.getExternalStorageDirectory() + "/Alsaro/" + df.format(date) + ".jpeg";
                            try {

                                // If the stream cannot be opened, the click returns and the
                                // warning dialog stays open.
                                outStream = new FileOutputStream(Path_File);
                            } catch (FileNotFoundException e2) {
                                e2.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bmb.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            try {
                                outStream.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            File file = new File(Path_File);
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                            Toast.makeText(getApplicationContext(),
                                    "Image Saved in " + file.getAbsolutePath(),
                                    Toast.LENGTH_LONG).show();

                            // The same dialog is reused: its title, text and buttons are replaced,
                            // and changeAlertType switches it to the success style.
                            SweetAlertDialog sDialogNew = sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog shareDialog) {
                                            sDialog.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", Path_File);
                                            startActivity(intent);
                                            // Leaves this screen after starting the share screen;
                                            // the interstitial is requested after that, only when
                                            // ads are enabled.
                                            finish();
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();
                                            }
                                        }
                                    });
                            sDialogNew.setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                        @Override
                                        public void onClick(
                                                SweetAlertDialog sweetAlertDialog) {
                                            finish();
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();
                                            }

                                        }
                                    });
                            sDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                        }
                    }).setCancelText("Exit").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Exit finishes without saving anything and then requests the interstitial
                    // when ads are enabled.
                    finish();
                    if (!GetRemoveAds()) {
                        ShowInterstitialAd();
                    }

                }
            })
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // mAdView is null when ads are removed, so it is destroyed only if it was created.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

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

    @Override
    protected void onPause() {
        // Resets the panel to its closed state and empties all category and item lists, so the
        // next tab tap rebuilds its grid from scratch. The banner is paused when it exists.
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
        // Applies the same closed-panel reset as onPause; this runs again after returning from the
        // gallery, the editors or the download screen. Because the next tab tap rebuilds from the
        // database, newly downloaded categories appear then.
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

    public Bitmap viewToBitmap(View view) {
        // Draws the view into a new ARGB_8888 bitmap sized by its layout params, which must be
        // positive pixel sizes. MATCH_PARENT and WRAP_CONTENT are negative constants, and
        // createBitmap throws IllegalArgumentException for them. Calling layout() with the view's
        // current bounds before draw keeps it where it is.
        Bitmap bitmap = null;
        bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }


}
