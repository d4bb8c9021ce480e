/*
 * Runs a four-slot photo collage editor. It copies the incoming photo paths to working files and
 * shows each one in a zoomable slot. A long-press menu on a slot lets the user edit, replace, blur
 * into the background, hide or rotate that photo. A bottom toolbar of four cards switches between
 * background, overlay, sticker and text tools; the first three share one category grid and one
 * item grid, filled from built-in resource arrays plus rows read through DatabaseHelper. Gallery
 * picks come back through one shared callback keyed by request code, and edit or text results
 * through onActivityResult. Saving captures rlout_full_img as a JPEG and passes its path to
 * ShareActivitySingle.
 */
package com.alsaro.studio.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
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
 * Implements the color picker listener so that the color tile in the background category can paint
 * img_blur with a solid color through onColorSelected; onDialogDismissed is required by the same
 * interface.
 */
public class FourCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * img_blur is the collage's background layer; background items, picked colors, gallery photos
     * and blurred slot photos are all drawn into it. BackgroundBlurLayer is the blurred backdrop
     * behind the editor, loaded once in onCreate from a saved preference.
     */
    ImageView img_blur, BackgroundBlurLayer;
    /**
     * Image layer that overlay items are drawn into; tile 0 of the overlay categories resets it to
     * R.drawable.none.
     */
    ImageView Overlay;
    /**
     * The four collage slots. Index 0 to 3 is shared by every per-slot array, request code and
     * menu index in this class, and slot i always shows the working copy at
     * AllStaticData.StoredPath[i].
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4;
    /**
     * Placeholders shown in place of an empty slot; tapping one opens the gallery for that slot.
     * Every code path here that shows a slot view hides its placeholder, and the reverse.
     */
    ImageView img_select1, img_select2, img_select3, img_select4;
    /**
     * Highlighted toolbar cards. A visible select card marks that tool's panel as open, and the
     * back button and the other card handlers read these visibilities as the current tool state.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4;
    /**
     * Unhighlighted toolbar cards for background, overlay, sticker and text; tapping one opens
     * that tool.
     */
    LinearLayout cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * rlout_full_img is the view that viewToBitmap captures when saving; processLout is the
     * progress overlay shown while the slots first load.
     */
    RelativeLayout rlout_full_img, processLout;
    /**
     * Toolbar icons whose only job in this class is to play the jump animation when a tool opens
     * or closes.
     */
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextOverlay, ImageWithTextOverlay, ImageWithoutTextBackground, ImageWithTextBackground;
    /**
     * Four separate animation instances loaded from the same resource, so each toolbar icon can
     * jump on its own at the same time as another; JumpForText also triggers the text tool through
     * its end listener.
     */
    Animation JumpForText, JumpForSticker, JumpForOverlay, JumpForBackground;
    /**
     * Screen height in pixels from the display metrics; dispatchTouchEvent uses it to estimate
     * where StickerLayout begins vertically.
     */
    int Screenheight;
    /**
     * Source file paths from the "Path" extra. Entry i is copied to AllStaticData.StoredPath[i],
     * and the array's length decides how many slots start filled.
     */
    String[] Path;
    /**
     * Category grid and item grid shared by the background, overlay and sticker tools. Each loader
     * replaces both adapters and both click listeners, so a tap is always handled by whichever
     * tool loaded last.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * back returns from the item grid to the open tool's category grid; the two gears spin inside
     * processLout while the slots load.
     */
    ImageView back, bigGear, smallGear;
    LinearLayout layout;
    /**
     * myDB is opened in onCreate and supplies the category and item rows. cursor is shared by the
     * three loaders and their click handlers, and each read closes it before returning.
     */
    DatabaseHelper myDB;
    Cursor cursor;
    /**
     * Banner and interstitial ads. They are created only when the remove-ads preference is false,
     * so other code checks GetRemoveAds or null before using them.
     */
    AdView mAdView;
    AdRequest adRequest, adRequest1;
    InterstitialAd mInterstitialAd;
    Toolbar toolbar;

    /**
     * Scratch holders reused while each list entry is built; only the list fields below keep the
     * entries.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    /**
     * Lists backing the two grids: categories and items for the background, overlay and sticker
     * tools. Each loader clears its own pair first, and onPause, onResume and a text result clear
     * all six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    /**
     * Container that every sticker and text sticker is added to as a new StickerView child.
     */
    FrameLayout StickerLayout;

    /**
     * Column values copied from category rows. Entries go in with add(i, …) as i counts up from 0
     * in each load, so the get(i) that follows reads back the value just inserted, even when
     * earlier loads left entries in the list.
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

    /**
     * Column values copied from item rows, filled with the same add(i, …) then get(i) pattern as
     * the category columns.
     */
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
     * Stickers currently on the canvas, in the order they were added. Each sticker's delete
     * listener removes it, and the list drives resetStickersFocus and the hit test in
     * dispatchTouchEvent.
     */
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * color keeps the last picked color, ColorSelected is true after a color pick and false after
     * a gallery background pick, and save controls whether onBackPressed shows its dialog.
     */
    int color = 0;
    Boolean ColorSelected = false;
    Boolean save = false;


    /**
     * Text view inside the last tapped category cell; for a category read from the database its
     * text is parsed as the category ID.
     */
    TextView textViewID;
    /*Gallery Library code*/
    CoreConfig coreConfig;
    /**
     * mPhotoList holds the latest gallery result; onCreate creates it before any picker can open.
     * The fields below hold the gallery configuration reused for every picker open.
     */
    private List<PhotoInfo> mPhotoList;
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /*Result listener*/
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // Only the first photo is read, since every open call in this class asks for a single
            // pick.
            String photoPath = (mPhotoList.get(0)).getPhotoPath();
            if (reqeustCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {
                    // Decoding first rejects a file that BitmapFactory cannot read; the null case
                    // shows a toast and leaves the slot unchanged.
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The decoded photo is written as a quality-100 JPEG named IMG0 in the hidden
                    // .photogenictemp folder under external storage. mkdir creates only that last
                    // folder, so it relies on the storage root existing.
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    final File imageFile = new File(path + File.separator + "IMG0" + ".jpeg");
                    FileOutputStream fOut = null;
                    try {
                        fOut = new FileOutputStream(imageFile);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The slot is shown and its placeholder hidden, then recycle() releases the
                    // previous image before setImage loads StoredPath[0].
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            } else if (reqeustCode == AllStaticData.ChangeImageOne) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    final File imageFile = new File(path + File.separator + "IMG1" + ".jpeg");
                    FileOutputStream fOut = null;
                    try {
                        fOut = new FileOutputStream(imageFile);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(AllStaticData.StoredPath[1]));
                }
            } else if (reqeustCode == AllStaticData.ChangeImageTwo) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    final File imageFile = new File(path + File.separator + "IMG2" + ".jpeg");
                    FileOutputStream fOut = null;
                    try {
                        fOut = new FileOutputStream(imageFile);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(AllStaticData.StoredPath[2]));
                }
            } else if (reqeustCode == AllStaticData.ChangeImageThree) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    final File imageFile = new File(path + File.separator + "IMG3" + ".jpeg");
                    FileOutputStream fOut = null;
                    try {
                        fOut = new FileOutputStream(imageFile);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(ImageSource.uri(AllStaticData.StoredPath[3]));
                }
            } else if (reqeustCode == AllStaticData.REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // Background pick: the file is loaded unblurred with NO_CACHE, so a path that
                    // was used before is read again from disk. Clearing ColorSelected records that
                    // the background is now a photo.
                    Picasso.with(getApplicationContext()).load(new File(photoPath)).memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);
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
     * Clears focus on every sticker in mStickers. It runs before saving, when a tool opens, on
     * taps on the backdrop, before a new sticker is added and before dispatchTouchEvent focuses
     * one sticker.
     */
    private void resetStickersFocus() {
        for (StickerView stickerView : mStickers) {
            stickerView.setFocusable(false);
        }
    }


    /**
     * Builds the background category list in three parts: built-in tiles with IDs "0", "1" and so
     * on by array index, then one tile per database category row, then a final tile drawn with
     * ic_download. It then installs click listeners on both grids. The category listener handles
     * positions 0 to 3 as fixed tiles, the last position as the download tile, and any other
     * position as a database category.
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

        // Database categories come after the built-in tiles, so their grid positions are shifted
        // by the number of built-in thumbs.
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

                i = i + 1;
            }
        }
        cursor.close();
        // The ic_download tile is added last and gets no ID or path, so the listener finds it by
        // position rather than by ID.
        arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckBCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckBCatagory.setType(true);
        ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);

        // The 0 passed to the adapter matches the Type extra 0 that this tool sends to
        // ActivityForTabBOST.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory, 0));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                // Looked up on every tap, though only the database branch reads it.
                textViewID = (TextView) v.findViewById(R.id.IDText);
                // Clearing first means each category tap rebuilds the item list from nothing.
                ArrayListForCheckBItems.clear();
                // Tiles 0 and 1 change the background directly and leave the category grid on
                // screen.
                if (position == 0) {
                    // CoreConfig is rebuilt and GalleryFinal initialized again before each open,
                    // using the shared theme, loader and function config; every gallery open in
                    // this class follows the same pattern.
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(AllStaticData.REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallback);
                } else if (position == 1) {
                    // Opens the color picker starting at black; the chosen color comes back
                    // through onColorSelected.
                    ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(AllStaticData.COLOR_DIALOG_ID, null, null, Color.BLACK, true);
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Built-in set: items get ID "0", type true and empty paths, so the item
                    // listener takes the drawable branch. Thumb and original arrays are read at
                    // the same index, so the original array must be at least as long as the thumb
                    // array.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID(0 + "");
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
                    // Second built-in set with ID "1". Its original path is never set, but the
                    // item listener chooses its branch from the type flag and the empty thumb path
                    // alone. The grid switch runs on each pass of the loop, and the state after
                    // the last pass is the same as switching once.
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID(1 + "");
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
                    // Database category: the cell's ID text must parse as an int, or
                    // Integer.parseInt throws NumberFormatException. For example, a cell showing
                    // "7" asks for the background rows of category 7.
                    String ID = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormBackground(Integer.parseInt(ID));
                    // Each row becomes an item with type false and both file paths. The grid
                    // switch sits inside the loop, so an empty result leaves the category grid
                    // showing and no item grid.
                    if (cursor.getCount() != 0) {
                        int i = 0;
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
                            i = i + 1;
                        }
                    }
                    cursor.close();
                }
            }
        });
        // Built-in items, meaning type true with an empty thumb path, set the original drawable
        // resource directly. Any other item loads its original file through a new Picasso instance
        // whose listener shows a toast when the file cannot be loaded; NO_CACHE keeps a replaced
        // file from being served from memory.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                if (ArrayListForCheckBItems.get(position).getType() && ArrayListForCheckBItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    // Clearing first removes the previous background drawable before the resource
                    // is set.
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
                    builder.build()
                            .load(new File(ArrayListForCheckBItems.get(position).getPathOrignal()))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);
                }
            }
        });
    }

    /**
     * Overlay version of the background loader, with adapter type 1. Tile 0 resets the overlay to
     * R.drawable.none, tiles 1 and 2 are built-in sets, the last tile sends Type 1 to
     * ActivityForTabBOST, and the rest are database categories.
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
                i = i + 1;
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
                // Tile 0 builds no items; it only resets the overlay and keeps the category grid
                // showing.
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // Built-in overlay set with ID "0"; as in the background tool, the grid switch
                    // runs on each pass and ends in the same state as one switch.
                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID(0 + "");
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
                    // Second built-in overlay set with ID "1"; its original path is left unset,
                    // and the item listener uses only the type and the empty thumb path.
                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID(1 + "");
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
                        intent.putExtra("Type", 1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Same database lookup as for backgrounds, reading overlay rows; the ID text
                    // must parse as an int.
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
                            i = i + 1;
                        }
                    }
                    cursor.close();
                }
            }
        });
        // Same two branches as the background items, drawing into Overlay instead of img_blur;
        // here the previous image is not cleared before the new one is set.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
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
                    builder.build()
                            .load(new File(ArrayListForCheckOItems.get(position).getPathOrignal()))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(Overlay);
                }
            }
        });
    }

    /**
     * Adds 90 degrees to the slot's orientation and wraps at 360, so repeated calls cycle 0, 90,
     * 180, 270, 0; for example 270 gives (270 + 90) % 360 = 0. ID must be 0 to 3.
     */
    private void rotatePhoto(int ID) {
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4};
        int orientation = ((ArrayImagesMain[ID].getOrientation() + 90) % 360);
        ArrayImagesMain[ID].setOrientation(orientation);
    }

    /**
     * Sticker version of the loader, with adapter type 2. Positions 0 and 1 are both built-in
     * sets, the last tile sends Type 2 to ActivityForTabBOST, and the grid switch happens once
     * after the branches instead of inside the loops.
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
                i = i + 1;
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
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID(0 + "");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        android.util.Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID(1 + "");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        android.util.Log.e("2", "2");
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
                            android.util.Log.e("o", "o");
                            i = i + 1;
                        }
                    }
                    cursor.close();
                }
                // The ic_download tile starts another activity, so only other tiles switch to the
                // item grid; a database category with no rows still switches and shows an empty
                // item grid.
                if (position != ArrayListForCheckSCatagory.size() - 1) {
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each item tap adds a new StickerView rather than replacing an existing one. The view is
        // added to StickerLayout, stored in mStickers, and given a delete listener that removes it
        // from the list again.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                resetStickersFocus();
                // Built-in stickers are decoded from their drawable resource; downloaded ones are
                // decoded from their original file, and a null decode shows a toast and adds no
                // view.
                if (ArrayListForCheckSItems.get(position).getType() && ArrayListForCheckSItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    StickerView mCurrentView = new StickerView(getApplicationContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    lp.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    StickerLayout.addView(mCurrentView, lp);
                    mCurrentView.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                    mStickers.add(mCurrentView);
                    mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView stickerView) {
                            if (mStickers.contains(stickerView)) {
                                mStickers.remove(stickerView);
                            }
                        }
                    });
                } else {
                    Bitmap aBitmap = BitmapFactory.decodeFile(ArrayListForCheckSItems.get(position).getPathOrignal());
                    if (aBitmap != null) {
                        StickerView mCurrentView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(mCurrentView, lp);
                        mCurrentView.setWaterMark(aBitmap);
                        mStickers.add(mCurrentView);
                        mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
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
     * Binds every view field from the layout chosen in onCreate. It must run before ClickBost,
     * before the loading task is constructed and before any listener setup, since all of them read
     * these fields; a missing ID leaves a field null and the first call on it throws.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before super.onCreate and setContentView,
        // because a window feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The "Position" extra indexes AllStaticData.mLayoutFrameFour to choose the four-slot
        // layout; without the extra, index 0 is used.
        setContentView(AllStaticData.mLayoutFrameFour[getIntent().getIntExtra("Position", 0)]);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // Screen height is read once here; dispatchTouchEvent uses it on every touch down.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);
        Screenheight = displayMetrics.heightPixels;
        // Views are bound before ClickBost attaches listeners to them.
        initilizeVariables();
        ClickBost();
        /*Facebook Ad Code Start Here */

        if (!GetRemoveAds()) {
            // Ads are set up only when the remove-ads preference is false. Both requests carry the
            // mediation extras bundle and the test device ID from resources. The banner becomes
            // visible in onAdLoaded, and the loading task's onImageLoaded also shows it.
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .build();
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras)
                    .addTestDevice(getResources().getString(R.string.test_device_id)).build();
            adRequest1 = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras)
                    .addTestDevice(getResources().getString(R.string.test_device_id)).build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_four_collage_backpress));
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
        /*Facebook Ad Code End Here */

        Path = getIntent().getStringArrayExtra("Path");

        // The backdrop drawable ID comes from the BackgroundBlur preferences, with img_home_bg1 as
        // the default, and is loaded blurred using the blur parameters in AllStaticData. The same
        // ID also supplies the gallery theme's edit and preview backgrounds below.
        Integer backgroundId = getSharedPreferences("BackgroundBlur", MODE_PRIVATE).getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        Picasso.with(getApplicationContext())
                .load(backgroundId.intValue())
                .transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(BackgroundBlurLayer);
        // Tapping the backdrop clears every sticker's focus.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetStickersFocus();
            }
        });


        // The task is created after initilizeVariables, so its slot arrays hold bound views; the
        // copies run off the main thread while the progress overlay is shown.
        new setImageOnImageView().execute();

        // Created before any picker can open, since the gallery callback clears and fills this
        // list.
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();

        // Every tool starts unselected and both grids hidden; onResume repeats the same reset.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        // Created after ClickBost; its listeners only reach myDB once a tool opens.
        myDB = new DatabaseHelper(this);

        // Theme for the gallery picker, using the same backdrop drawable as the editor.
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
        // Picker options: camera off; edit, crop, rotate and preview on. Rotate and crop write new
        // files instead of replacing the source photo.
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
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

        // One jump animation per toolbar icon, so each can run on its own.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Each placeholder opens a single-photo gallery pick with its slot's request code; the
        // result arrives in mOnHanlderResultCallback.
        img_select1.setOnClickListener(new View.OnClickListener() {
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
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageThree, functionConfig, mOnHanlderResultCallback);
            }
        });
        // One detector per slot, so a long press opens the option menu with that slot's index, 0
        // to 3.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e1) {
                ShowAlertDialogWithListview(0);
            }
        });
        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e2) {
                ShowAlertDialogWithListview(1);
            }
        });
        final GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e3) {
                ShowAlertDialogWithListview(2);
            }
        });

        final GestureDetector gestureDetector4 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e4) {
                ShowAlertDialogWithListview(3);
            }
        });
        // onTouch returns the detector's result; when that is false, the view's own onTouchEvent
        // still gets the event, so panning and zooming inside the slot keep working next to the
        // long-press check.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v1, MotionEvent motionEvent1) {
                return gestureDetector1.onTouchEvent(motionEvent1);
            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v1, MotionEvent motionEvent1) {
                return gestureDetector2.onTouchEvent(motionEvent1);
            }
        });
        img_main3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v1, MotionEvent motionEvent1) {
                return gestureDetector3.onTouchEvent(motionEvent1);
            }
        });
        img_main4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v1, MotionEvent motionEvent1) {
                return gestureDetector4.onTouchEvent(motionEvent1);
            }
        });
        // Replaces the back listener that ClickBost set, with the same behavior: it finds which
        // select card is visible to know which tool's category grid to restore, then reloads it.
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
    }

    /**
     * Wires back and the toolbar cards. Tapping an unselected card opens its tool: that card
     * becomes selected, the others unselected, the category grid appears and the tool's lists are
     * reloaded. Tapping a selected card closes the panel and hides both grids.
     */
    private void ClickBost() {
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
        // Closes the background panel: all four cards go back to unselected and both grids and
        // back are hidden.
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
        // Closes the overlay panel and hides both grids and back.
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
        // Closes the sticker panel and hides both grids and back.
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
        // Opens the background tool. If another tool was open, its icon also jumps to show it
        // closing.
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
                // The grid is shown before the loader runs, so the loader fills a grid that is
                // already visible.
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
        // Opens the overlay tool, with the same steps as the background card.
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
        // Opens the sticker tool, with the same steps as the background card.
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

        // The text tool has no panel. The card jumps, and when the animation ends the listener
        // closes any open panel and opens TextFormatActivity through getsText. The listener is
        // attached right after startAnimation, before the animation can end, so it still gets
        // onAnimationEnd.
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
                        // The item grid is hidden only when both grids are showing.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE) {
                            if (gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                                gridviewForBOSTItem.setVisibility(View.GONE);
                                back.setVisibility(View.GONE);
                                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                            }
                        }
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        // The result of the text activity comes back in onActivityResult under
                        // TEXT_RESULT_CODE.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The save action runs saveimage and returns false; every other item goes to the superclass,
     * whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean tbresult = false;
        switch (item.getItemId()) {
            case R.id.action_save:
                saveimage();
                break;
            default:
                tbresult = super.onOptionsItemSelected(item);
                break;
        }
        return tbresult;
    }

    /**
     * Clears sticker focus, captures rlout_full_img, writes it as a quality-100 JPEG, asks the
     * media scanner to index it, shows a toast, opens ShareActivitySingle with the path, finishes,
     * and shows the interstitial if one is loaded. An IOException from close is only printed.
     */
    private void saveimage() {
        resetStickersFocus();
        FileOutputStream fOut = null;
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            Date date = new Date();
            // Names have one-second resolution, so two saves within the same second get the same
            // name and the second overwrites the first.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String currentDateandTime = format.format(date);
            String path = Environment.getExternalStorageDirectory() +
                    "/Alsaro" + "/" + currentDateandTime + ".jpeg";
            // The Alsaro folder must already exist. If the file cannot be created,
            // FileOutputStream throws FileNotFoundException, the share and finish steps are all
            // skipped and a toast says the image was not saved.
            fOut = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            File file = new File(path);
            // The scan broadcast lets the platform media store list the new file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath", path);
            startActivity(intent);
            // finish is called after startActivity, so the share activity stays on screen when
            // this one closes.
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
     * Draws the view into a new ARGB_8888 bitmap sized from its layout params. Bitmap.createBitmap
     * throws for a width or height of zero or less, so the captured view needs pixel sizes in its
     * layout params rather than MATCH_PARENT or WRAP_CONTENT. The layout call keeps the view at
     * its current bounds before draw paints it and its children onto the canvas.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        int left = view.getLeft();
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        view.layout(left, top, right, bottom);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Reads "RemoveAds" from the PrefRemoveAds preferences; false when the key has never been
     * written.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences prefs = getSharedPreferences("PrefRemoveAds", MODE_PRIVATE);
        Boolean IsAdsRemove = prefs.getBoolean("RemoveAds", false);
        return IsAdsRemove;
    }

    /**
     * Returns true when any network whose type name is WIFI or MOBILE reports connected; other
     * types, such as ethernet, are logged but not counted.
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
     * Long-press menu for slot Index, 0 to 3. List positions 0 to 4 map to Edit, Change, Set as
     * blur background, Delete and Rotate, matching the switch cases below.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        final List<String> lsItems = new ArrayList<String>();
        lsItems.add("Edit");
        lsItems.add("Change");
        lsItems.add("Set as blur background");
        lsItems.add("Delete");
        lsItems.add("Rotate");
        CharSequence[] cs = lsItems.toArray(new String[lsItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(FourCollageFrame.this);
        builder.setTitle("Choose Option");
        builder.setItems(cs, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Edit passes the slot's working copy to FilterActivity; the edited file
                        // comes back in onActivityResult under EditImageZero to EditImageThree.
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
                        } else if (Index == 3) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", AllStaticData.StoredPath[3]);
                            startActivityForResult(intent, AllStaticData.EditImageThree);
                        }
                        break;
                    case 1:
                        // Change opens the same single gallery pick as the slot's placeholder,
                        // with the same request code.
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
                        } else if (Index == 3) {

                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageThree, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        // Uses Index directly as the StoredPath index and blurs that copy into
                        // img_blur with 5 and 5 as BlurTransformation's parameters; ColorSelected
                        // is not changed here.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext())
                                .load(new File(AllStaticData.StoredPath[Index]))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    case 3:
                        // Delete only hides the slot and shows its placeholder; the working file
                        // at StoredPath stays on disk until a new pick or edit replaces it.
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (Index == 1) {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (Index == 2) {
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        } else if (Index == 3) {
                            img_main4.setVisibility(View.GONE);
                            img_select4.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Copies the source photos to their working paths in the background, then fills the slots on
     * the main thread. It is run once, from onCreate, after the spinner overlay appears in
     * onPreExecute.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        /**
         * Both arrays are built when the task object is constructed, so it must be created after
         * initilizeVariables.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4};
        ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3, img_select4};

        @Override
        protected Void doInBackground(Void... voids) {
            // Copies Path[i] to StoredPath[i] in order, so Path must not be longer than
            // StoredPath.
            for (int i = 0; i < Path.length; i++) {
                String imagePath = Path[i];
                File sourceFile = new File(imagePath);
                String storedPath = AllStaticData.StoredPath[i];
                File storedFile = new File(storedPath);
                try {
                    FileUtils.copyFile(sourceFile, storedFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy cancels the task, so onCancelled runs instead of
                    // onPostExecute and no slot loads a stale or missing StoredPath file.
                    cancel(false);
                    return null;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // For example, with three paths slots 0 to 2 show their copies and slot 3 keeps its
            // placeholder, and the listener goes on slot 2.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(AllStaticData.StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot gets the listener, so the progress overlay waits
                    // for that image alone. Only onImageLoaded hides it (or onCancelled after a
                    // failed copy); the error callbacks are empty and leave the overlay shown.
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
                                    mAdView.setVisibility(View.VISIBLE);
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
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress overlay and gear animations run until the last slot reports its image
            // loaded, or a copy fails.
            processLout.setVisibility(View.VISIBLE);
            Animation rotateAnimationClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAnimationAnticlockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateAnimationClockwise);
            smallGear.startAnimation(rotateAnimationAnticlockwise);
        }

        @Override
        protected void onCancelled() {
            // Stops the spinner and removes the overlay so the editor can be used even though a
            // copy failed.
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a touch down, gives focus to a sticker whose content rectangle contains the touch and
     * brings it to the front, then lets normal dispatch continue. Each match clears all focus
     * first, so when stickers overlap, the last match in mStickers order keeps focus.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // StickerLayout's top is estimated by assuming it is centered vertically on screen.
            // For example, Screenheight 1920 and height 1080 give a top of 960 − 540 = 420, so a
            // touch at y 500 becomes y 80 in sticker coordinates.
            int stickerLayoutTop = Screenheight / 2 - StickerLayout.getHeight() / 2;
            int x = (int) event.getX();
            int y = (int) event.getY() - stickerLayoutTop;
            for (StickerView sticker : mStickers) {
                if (sticker.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Clearing the drawable lets the new background color show; the color and ColorSelected are
     * stored for the rest of the class.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    /**
     * Opens TextFormatActivity with a fade transition; its rendered text comes back in
     * onActivityResult under TEXT_RESULT_CODE.
     */
    public void getsText() {
        startActivityForResult(new Intent(getApplicationContext(), TextFormatActivity.class), AllStaticData.TEXT_RESULT_CODE);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onBackPressed() {
        // While save is false, back shows a warning dialog with Save and Exit. super.onBackPressed
        // is never called, so back alone does not close the screen; only finish inside the dialog
        // does.
        if (!save) {
            // warning-type dialog
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(final SweetAlertDialog sDialog) {
                    // The Save path repeats saveimage: clear focus, capture, timestamped JPEG
                    // under Alsaro, media scan, toast.
                    resetStickersFocus();
                    FileOutputStream fOut = null;
                    Bitmap bitmap = viewToBitmap(rlout_full_img);
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    String currentDateandTime = format.format(date);
                    final String path = Environment.getExternalStorageDirectory() +
                            "/Alsaro" + "/" + currentDateandTime + ".jpeg";
                    try {
                        fOut = new FileOutputStream(path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    File file = new File(path);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    // After a save succeeds, the same dialog turns into a success dialog. Share
                    // opens ShareActivitySingle with the saved path and Not now closes; both
                    // finish the activity and may show the interstitial.
                    sDialog.setTitleText("Image Saved")
                            .setContentText("Share Image?")
                            .setConfirmText("Share")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog dialog) {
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
                            .setCancelText("Not now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            finish();
                            if (!GetRemoveAds()) {
                                ShowInterstitialAd();
                            }
                        }
                    })
                            // switch to success-type dialog
                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
            }).setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Exit closes without saving and shows the interstitial when ads are
                            // on.
                            finish();
                            if (!GetRemoveAds()) {
                                ShowInterstitialAd();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Required by the color picker interface; nothing here depends on dismissal.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Shows the interstitial only once it has loaded. Callers check GetRemoveAds first because
     * mInterstitialAd is assigned only when ads are on.
     */
    private void ShowInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Only RESULT_OK results are handled. A text result becomes a new sticker, and an edit result
     * copies the edited file over the slot's working copy and reloads that slot; the inner
     * RESULT_OK checks repeat the outer one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    resetStickersFocus();
                    // TextFormatActivity returns the rendered text as encoded image bytes in the
                    // "Bitmap" extra. A null from decodeByteArray skips the sticker, but the
                    // toolbar is still reset.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap Userbitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (Userbitmap != null) {
                        StickerView mCurrentView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(mCurrentView, lp);
                        mCurrentView.setWaterMark(Userbitmap);
                        mStickers.add(mCurrentView);
                        mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });
                    }
                    // Resets every tool to closed and clears all six grid lists, as onPause and
                    // onResume do.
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
                if (resultCode == Activity.RESULT_OK) {
                    String FilePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File editedFile = new File(FilePath);
                    String storedPath = AllStaticData.StoredPath[0];
                    File storedFile = new File(storedPath);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reloads slot 0 from its working copy; a failed copy returns before this line
                    // with a toast, leaving the old image.
                    img_main1.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            } else if (requestCode == AllStaticData.EditImageOne) {
                if (resultCode == Activity.RESULT_OK) {
                    String FilePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File editedFile = new File(FilePath);
                    String storedPath = AllStaticData.StoredPath[1];
                    File storedFile = new File(storedPath);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reloads slot 1 after its working copy has been replaced.
                    img_main2.setImage(ImageSource.uri(AllStaticData.StoredPath[1]));
                }
            } else if (requestCode == AllStaticData.EditImageTwo) {
                if (resultCode == Activity.RESULT_OK) {
                    String FilePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File editedFile = new File(FilePath);
                    String storedPath = AllStaticData.StoredPath[2];
                    File storedFile = new File(storedPath);

                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reloads slot 2 after its working copy has been replaced.
                    img_main3.setImage(ImageSource.uri(AllStaticData.StoredPath[2]));
                }
            } else if (requestCode == AllStaticData.EditImageThree) {
                if (resultCode == Activity.RESULT_OK) {
                    String FilePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File editedFile = new File(FilePath);
                    String storedPath = AllStaticData.StoredPath[3];
                    File storedFile = new File(storedPath);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reloads slot 3 after its working copy has been replaced.
                    img_main4.setImage(ImageSource.uri(AllStaticData.StoredPath[3]));
                }
            }
        }
    }

    /**
     * Closes every tool, clears all grid lists and pauses the banner before the superclass call;
     * mAdView is null when ads are removed.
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
     * Runs after every return from the gallery, FilterActivity or TextFormatActivity, and again
     * right after onCreate, so any open tool panel is closed again. The banner resumes only if it
     * was created.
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
     * Destroys the banner, if it was created, before the superclass tears the activity down.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
