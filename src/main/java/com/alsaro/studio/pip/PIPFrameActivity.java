/*
 * Shows one photo inside a picture-in-picture frame layout over a blurred background, lets the
 * user lay movable stickers and text on top, and saves the composed view as a JPEG. onCreate picks
 * the layout, sets up ads and the gallery picker, and starts an AsyncTask that copies the incoming
 * photo to AllStaticData.StoredPath[0]. That copy is the shared working image: the edit, change,
 * blur and rotate actions all read it or overwrite it. Stickers come from built-in drawable arrays
 * or DatabaseHelper rows shown in two grids, and each pick becomes a StickerView added to
 * StickerLayout and tracked in mStickers, which the touch and focus code walk. Text stickers come
 * back as a bitmap from TextFormatActivity through onActivityResult, and saving flattens
 * rlout_full_img, asks the media scanner to index the file and opens the share screen.
 */
package com.alsaro.studio.pip;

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

public class PIPFrameActivity extends AppCompatActivity {

    /**
     * Icons that get the jump animation when the sticker tab is opened or closed.
     */
    ImageView ImageWithoutTextSticker,ImageWithTextSticker;
    DatabaseHelper myDB;
    SubsamplingScaleImageView img_main;
    ImageView img_blur,back, bigGear, smallGear;
    ImageView BackgroundBlurLayer;
    /**
     * Set to true only in saveimage, just before the activity finishes; onBackPressed shows its
     * save prompt only while this is false.
     */
    Boolean save = false;
    CoreConfig coreConfig;
    ImageLoader imageloader;
    /**
     * Shared by the category query and the per-category sticker query; each query closes it after
     * reading its rows.
     */
    Cursor cursor;
    RelativeLayout rlout_full_img;
    AdView mAdView;
    Toolbar toolbar;
    /**
     * Two tabs, each a pair of views of which one is normally visible: pair 1 opens and closes the
     * sticker grids, and pair 2 starts the text editor.
     */
    LinearLayout cardViewForSelect1, cardViewForUnSelect1, cardViewForSelect2, cardViewForUnSelect2;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    AdRequest adRequest,adRequest1;
    InterstitialAd mInterstitialAd;
    /**
     * Source photo path from the "Path" extra; onCreate sets it before starting
     * setImageOnImageView, whose doInBackground reads it.
     */
    String Path;
    /**
     * Scratch references; each is replaced with a fresh object for every entry built, so entries
     * already in the lists are never changed afterwards.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    /**
     * Display height in pixels, taken once in onCreate and used by dispatchTouchEvent to shift
     * touch coordinates.
     */
    int Screenheight;
    TextView textViewID;
    FrameLayout StickerLayout;
    /**
     * Loading overlay holding the two gear images; shown while the working copy is made and hidden
     * when the image loads or the copy fails.
     */
    RelativeLayout processLout;
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;

    /**
     * Backing lists of the category and item grid adapters. They are rebuilt by
     * LoadCatagoryAndItemSticker and the item click handler, and cleared on pause, on resume and
     * after a text result.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();

    /**
     * Parallel lists filled while reading cursor rows; values are inserted at index i and read
     * back at once with get(i), so entries from earlier loads are shifted rather than overwritten.
     */
    private ArrayList<String> StickerCatagoryID = new ArrayList<>();
    private ArrayList<String> StickerName = new ArrayList<>();
    private ArrayList<String> StickerCatagoryThumb = new ArrayList<>();
    private ArrayList<String> StickerThumb = new ArrayList<>();
    private ArrayList<String> StickerOrignal = new ArrayList<>();
    private ArrayList<String> mStickerCatagoryID = new ArrayList<>();
    private ArrayList<String> StickerID = new ArrayList<>();

    /**
     * Every StickerView placed on StickerLayout. Each sticker's delete listener removes it, and
     * resetStickersFocus and the touch hit test walk this list.
     */
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * Receives the picker's result list; created in onCreate before the picker can be opened.
     */
    private List<PhotoInfo> mPhotoList;

    /**
     * Both are loaded from the same animation resource but kept as separate objects, so the
     * listener attached to JumpForText does not run when the sticker icons jump.
     */
    Animation JumpForSticker, JumpForText;

    /**
     * Gets the photos picked in GalleryFinal; only the ChangeImageZero request is handled, and any
     * other request code is ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // The picker is opened in single-select mode, so the first entry is the chosen photo.
            String path = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {
                    // Decoding fully checks that the file is a readable image and yields a bitmap
                    // to re-encode; a null result stops here with a toast.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Scratch folder at the root of external storage; mkdir creates only this last
                    // folder level.
                    String ExternalDirectoryPath = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File pictureFile = new File(ExternalDirectoryPath);
                    if (!pictureFile.exists()) {
                        pictureFile.mkdir();
                    }
                    // Index 0 is fixed in the name, so every change writes over the same file.
                    String file = ExternalDirectoryPath + File.separator + "IMG" + 0 + ".jpeg";
                    pictureFile = new File(file);
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(pictureFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout); // saving the Bitmap to a file compressed as a JPEG at full quality
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // recycle frees the tiles of the previous image before the view is pointed at
                    // StoredPath[0] again.
                    img_main.setVisibility(View.VISIBLE);
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Wires the back arrow and the tab views. It dereferences the views, so onCreate calls it only
     * after initilizeVariables.
     */
    private void ClickBost() {


        // Goes from the item grid back up to the category grid and rebuilds the category list and
        // listeners.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
            }
        });

        // Closing the sticker tab hides both grids and the back arrow but leaves the placed
        // stickers alone.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Opening the sticker tab rebuilds and shows the category grid, puts the text tab back to
        // its unselected look and removes focus from every sticker.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);

                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();

                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                resetStickersFocus();

            }
        });

        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text editor is started only when the jump animation ends.
                // setAnimationListener replaces any listener set by an earlier click, so one click
                // starts one editor.
                cardViewForUnSelect2.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Result comes back in onActivityResult under TEXT_RESULT_CODE.
                        getsText();
                        gridviewForBOSTItem.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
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
     * Reads the ad-removal flag; when the key is absent the default false means ads are shown.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences settings = getSharedPreferences("PrefRemoveAds", Context.MODE_PRIVATE);
        Boolean value = settings.getBoolean("RemoveAds", false);
        return value;
    }

    /**
     * Rebuilds the category list in a fixed order: built-in categories, then downloaded categories
     * from the database, then the download tile. It then sets the category adapter and the click
     * listeners of both grids. Example: with 2 built-in and 3 downloaded categories the list holds
     * 6 tiles at positions 0 to 5, and position 5 is the download tile.
     */
    private void LoadCatagoryAndItemSticker() {

        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        // Built-in categories carry a drawable thumbnail, type true, and their index as ID ("0",
        // "1", ...).
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setPathThumb("");
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }

        // Downloaded categories carry a file-path thumbnail, type false, and the
        // mStickerCatagoryID column as ID.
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

        // Last tile opens the download screen
        arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckSCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckSCatagory.setType(true);
        ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);

        // The adapter reads ArrayListForCheckSCatagory, so this list must stay the same while the
        // grid shows it.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory, 2));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // The tapped tile's IDText view holds the category ID; only the
                // downloaded-category branch reads it.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                // Cleared first so the tapped category's stickers replace those of any category
                // opened earlier.
                ArrayListForCheckSItems.clear();
                // Positions 0 and 1 map to the RStickerOne and RStickerTwo arrays. Thumb and
                // original arrays are read with the same index, so each Orignal array must be at
                // least as long as its Thumb array.
                if (position==0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length ; i++) {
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
                } else if (position==1) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length ; i++) {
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
                } else if (position==ArrayListForCheckSCatagory.size()-1) {
                    // The download screen is opened only when HaveNetworkConnection finds a
                    // connected Wi-Fi or mobile network; otherwise a toast is shown.
                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type",2);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // parseInt throws NumberFormatException if the tile's ID text is not a whole
                    // number.
                    String ID = textViewID.getText().toString();
                    // Loads the sticker rows of the tapped category. Each row becomes an item of
                    // type false whose thumbnail and full image are file paths.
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
                // Tapping the download tile leaves the grids as they are; any other tile swaps the
                // category grid for the item grid and shows the back arrow.
                if (position != ArrayListForCheckSCatagory.size() - 1) {
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each tap on a sticker places a new StickerView on StickerLayout, so tapping the same
        // sticker twice places two copies.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Existing stickers lose focus before the new one is added.
                resetStickersFocus();
                // Built-in items are the ones with type true and an empty thumbnail path, and they
                // are decoded from their drawable resource. Every other item is decoded from its
                // original file path.
                if (ArrayListForCheckSItems.get(position).getType() && ArrayListForCheckSItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    final StickerView mStickerView = new StickerView(getApplicationContext());
                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.StickerLayout);
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.StickerLayout);
                    StickerLayout.addView(mStickerView,layoutParams);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                    mStickerView.setWaterMark(bitmap);

                    // Registering the sticker in mStickers lets focus handling and touch hit tests
                    // reach it; its delete listener takes it out again.
                    mStickers.add(mStickerView);
                    mStickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView stickerView) {

                            if (mStickers.contains(stickerView)) {
                                mStickers.remove(stickerView);
                            }

                        }
                    });
                } else {
                    // decodeFile returns null for a missing or unreadable file, and then only the
                    // toast is shown.
                    Bitmap bitmap = BitmapFactory.decodeFile(ArrayListForCheckSItems.get(position).getPathOrignal());
                    if (bitmap != null) {
                        final StickerView mStickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.StickerLayout);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.StickerLayout);
                        StickerLayout.addView(mStickerView,layoutParams);
                        mStickerView.setWaterMark(bitmap);
                        mStickers.add(mStickerView);
                        mStickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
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
     * Shows the interstitial only if it has finished loading; otherwise nothing is shown and no
     * reload is requested.
     */
    private void ShowInterstitialAd() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Must run after setContentView. Every ID looked up here must exist in whichever frame layout
     * was chosen, or the field stays null.
     */
    private void initilizeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        BackgroundBlurLayer = (ImageView)findViewById(R.id.BackgroundBlurLayer);
        StickerLayout = (FrameLayout)findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout)findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        ImageWithoutTextSticker=(ImageView)findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker=(ImageView)findViewById(R.id.ImageWithTextSticker);
    }

    /**
     * Clears focus on every tracked sticker. It runs before a sticker is added, before saving,
     * when the background is tapped and before a touch hit test picks a new focused sticker.
     */
    private void resetStickersFocus() {
        for (StickerView mStickerView : mStickers) {
            mStickerView.setFocusable(false);
        }
    }

    /**
     * Flattens rlout_full_img into a bitmap and writes it as a JPEG named by date and time to the
     * second (yyyy-MM-dd_HH-mm-ss). The file is then indexed and shared, and the activity
     * finishes.
     */
    private void saveimage() {
        // Stickers lose focus before the view is drawn into the bitmap.
        resetStickersFocus();
        FileOutputStream outputStream = null;

        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String strDate = dateFormat.format(date);

            String imageFileName = strDate + ".jpeg";
            // FileOutputStream does not create the Alsaro folder. If it is missing,
            // FileNotFoundException is caught below, nothing is saved, scanned or shared, and the
            // user is told the image was not saved.
            outputStream = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Alsaro/" + imageFileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            File imageFile = new File(Environment.getExternalStorageDirectory() + "/Alsaro/" + imageFileName);
            // The scan broadcast lets gallery apps find the new file without waiting for a full
            // media rescan.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(imageFile));
            sendBroadcast(scanIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The flag is set before finishing, so onBackPressed does not ask again while the
            // activity is closing.
            save = true;

            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath", Environment.getExternalStorageDirectory() + "/Alsaro/" + imageFileName);
            intent.putExtra("FileName", imageFileName);
            startActivity(intent);
            finish();
            // The interstitial, if loaded, is shown after the share screen has been started and
            // this activity asked to finish.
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
     * Walks every network the system reports and returns true if any entry of type WIFI or MOBILE
     * is connected. Other network types never make it return true.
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
     * Options for the main photo; the dialog's which index (0 to 3) follows the order of the
     * strings below. Index changes only the blur option, and the long-press handler passes 0.
     */
    public void ShowAlertDialogWithListview(final int Index) {

        List<String> arr = new ArrayList<>();
        arr.add("Edit");
        arr.add("Change");
        arr.add("Set as blur background");
        arr.add("Rotate");
        CharSequence[] cs = arr.toArray(new String[arr.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                        // The editor gets the working copy, and onActivityResult copies the edited
                        // file back over it under EditImageZero.
                        intent.putExtra("image", AllStaticData.StoredPath[0]);
                        startActivityForResult(intent, AllStaticData.EditImageZero);
                        break;
                    case 1:
                        // GalleryFinal is set up again on every Change, using the imageloader,
                        // theme and functionConfig built in onCreate; the result goes to
                        // mOnHanlderResultCallback.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);

                        break;
                    case 2:
                        // Clearing img_blur first drops the old blur at once. NO_CACHE keeps
                        // Picasso from serving a blur cached from an earlier version of the same
                        // file.
                        if (Index == 0) {
                            img_blur.setImageDrawable(null);
                            Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0])).transform(new BlurTransformation(getApplicationContext(),5,5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        }
                        break;
                    case 3:
                        // Steps through 0, 90, 180 and 270 degrees; from 270 the sum 360 % 360
                        // wraps back to 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                    default:
                        break;
                }

            }

        });
        builder.create().show();
    }

    /**
     * On every touch-down, stickers are hit-tested before the normal dispatch. If several stickers
     * contain the point, each in turn resets the others, so the last match in mStickers ends up
     * focused and on top.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Example for y: with Screenheight 1920 and a StickerLayout 1080 pixels high, the
            // offset is 960 - 540 = 420, so a touch at y = 500 becomes 80.
            int x = (int) ev.getX();
            // Shift the touch into the coordinates of the vertically centred sticker layout
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            for (StickerView mStickerView : mStickers) {
                if (mStickerView.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    mStickerView.setFocusable(true);
                    // bringToFront puts the sticker above its siblings, both when drawn and when
                    // touched.
                    mStickerView.bringToFront();
                }
            }

        }
        // The event is always passed on, so the focused sticker and other views still get it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Copies the photo passed in the Path extra over StoredPath[0] off the UI thread, then loads
     * that copy. The gear overlay stays up until the image reports it has loaded, or the copy fails.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        /**
         * Shows the overlay and spins the two gears in opposite directions until onImageLoaded or
         * onCancelled stops them.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation rotateClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAntiClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateClockwise);
            smallGear.startAnimation(rotateAntiClockwise);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the shared Path field on the background thread; new File throws
            // NullPointerException if the "Path" extra was missing.
            String path = Path;
            File sourceFile = new File(path);
            String storedPath = AllStaticData.StoredPath[0];
            File storedFile = new File(storedPath);
            try {
                // A failed copy cancels the task, so onCancelled runs instead of onPostExecute
                // and no stale or missing StoredPath[0] is loaded.
                FileUtils.copyFile(sourceFile, storedFile);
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
            // Runs on the UI thread once the copy has succeeded; the listener below clears the
            // overlay when the image is ready to draw.
            img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    // The blurred backdrop is made from the same working copy as the sharp image.
                    Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0])).transform(new BlurTransformation(getApplicationContext(),5,5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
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

        @Override
        protected void onCancelled() {
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the text editor with a fade; the text comes back as a bitmap in onActivityResult.
     */
    public void getsText() {
        final Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, AllStaticData.TEXT_RESULT_CODE);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled editor or text screen leaves
     * everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The text screen returns the rendered text as encoded image bytes in the
                    // "Bitmap" extra; decodeByteArray returns null for bytes it cannot decode, and
                    // then no sticker is added.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {
                        final StickerView mStickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.StickerLayout);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.StickerLayout);
                        StickerLayout.addView(mStickerView,layoutParams);
                        mStickerView.setWaterMark(bitmap);

                        mStickers.add(mStickerView);
                        mStickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {

                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }

                            }
                        });
                    }

                    // After text is added, tabs and grids go back to their closed state, as in
                    // onPause.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);

                }
            } else if (requestCode == AllStaticData.EditImageZero) {
                if (resultCode == RESULT_OK) {
                    // The editor returns a URI string; getPath turns it into the file path that is
                    // copied over StoredPath[0].
                    Uri uriFromPath = Uri.parse(data.getStringExtra("ImageUri"));
                    String tempImageUri = uriFromPath.getPath();
                    File editedFile = new File(tempImageUri);

                    String path = AllStaticData.StoredPath[0];
                    File storedFile = new File(path);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The view is pointed at the working copy again so it shows the edited
                    // content.
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            }
        }
    }

    /**
     * Asks before leaving only while nothing has been saved; when save is true the back press does
     * nothing. "Save" writes the image and turns the dialog into a share prompt, and "Exit"
     * finishes without saving.
     */
    @Override
    public void onBackPressed() {

        if (!save) {
            new SweetAlertDialog(PIPFrameActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            resetStickersFocus();
                            // Saves the same way as saveimage, but stays in the dialog so the user
                            // can still choose whether to share.
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            FileOutputStream outputStream = null;
                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String strDate = dateFormat.format(date);

                            // Final so the share listener below can pass the same path on.
                            final String path = Environment.getExternalStorageDirectory() + "/Alsaro/" + strDate + ".jpeg";
                            try {
                                outputStream = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); // saving the Bitmap to a file compressed as a JPEG at full quality
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            File imageFile = new File(path);
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(Uri.fromFile(imageFile));
                            sendBroadcast(scanIntent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // The same dialog is reused: it changes to the success type with Share
                            // and Not now buttons instead of a new dialog being opened.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            sDialog.cancel();
                                            // Unlike saveimage, only ImagePath is passed here, not
                                            // FileName.
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", path);
                                            startActivity(intent);
                                            finish();
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();
                                            }
                                        }
                                    }).setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            finish();
                                            if (!GetRemoveAds()) {
                                                ShowInterstitialAd();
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
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added, so both window calls come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        int layout = getIntent().getIntExtra("position", 0);
        // The "position" extra picks the frame layout, defaulting to the first. It must be a valid
        // index into mLayoutFramePIP, or into mLayoutFrameShape when "Shape" is set (ActivityShape).
        setContentView((getIntent().getBooleanExtra("Shape", false) ? AllStaticData.mLayoutFrameShape : AllStaticData.mLayoutFramePIP)[layout]);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar returns null.
        getSupportActionBar().setTitle("PIP Photo");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Screenheight = metrics.heightPixels;

        initilizeVariables();
        ClickBost();


        // Ads are built only when not removed, which leaves mAdView and mInterstitialAd null
        // otherwise; the lifecycle methods null-check mAdView. The banner stays hidden until its
        // first ad loads.
        if (!GetRemoveAds()) {
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .build();
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).
                    addTestDevice(getResources().getString(R.string.test_device_id)).build();
            adRequest1 = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).
                    addTestDevice(getResources().getString(R.string.test_device_id)).build();
            mInterstitialAd=new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_pip_backpress));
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

        Path = getIntent().getStringExtra("Path");
        SharedPreferences settings = getSharedPreferences("BackgroundBlur", MODE_PRIVATE);
        // Chosen background drawable, with img_home_bg1 as the default when none was stored; used
        // for the blurred backdrop and the picker theme.
        Integer backgroundId = settings.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);

        Picasso.with(getApplicationContext()).load(backgroundId.intValue()).transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO)).memoryPolicy(MemoryPolicy.NO_CACHE).into(BackgroundBlurLayer);
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);

        // Starts copying the source photo to the working path and loading it; Path was set above,
        // so the task can read it.
        new setImageOnImageView().execute();
        myDB = new DatabaseHelper(this);

        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        theme = new ThemeConfig.Builder().setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(backgroundId))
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
        // Picker options: camera off; edit, crop, rotate and preview on; rotating and cropping do
        // not replace the source file.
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
        // A long press on the main photo opens the option dialog with Index 0.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The gesture detector's return value decides whether img_main consumes the touch.
                return gestureDetector.onTouchEvent(event);
            }
        });

        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Save returns false at once; saveimage itself finishes the activity on success.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_save:
                saveimage();
                return false;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts tabs and grids back to their closed state and empties both grid lists before pausing
     * the banner.
     */
    @Override
    protected void onPause() {

        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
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
     * Applies the same reset when returning from the text, filter, picker or download screens, so
     * the grids are rebuilt only when the sticker tab is opened again.
     */
    @Override
    protected void onResume() {

        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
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
     * The bitmap size comes from the view's layout params, so the view needs explicit pixel width
     * and height in the layout. The view is drawn at its current position and size onto an
     * ARGB_8888 canvas.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

}
