/*
 * Runs a photo frame editor. The layout comes from the "position" extra, and the incoming photo is
 * copied to AllStaticData.StoredPath[0] and shown in img_main. The user then stacks bundled,
 * downloaded or text stickers over the photo and saves the composed frame as a JPEG. onCreate sets
 * up ads, the blurred backdrop and the gallery settings, then runs setImageOnImageView, which
 * copies the file off the main thread and loads it. Long-pressing the photo opens a menu whose
 * edit, change, blur and rotate actions read or rewrite the file at StoredPath[0]. Stickers live
 * both in StickerLayout and in mStickers; dispatchTouchEvent, resetStickersFocus and the delete
 * listeners keep the two in step, and focus is cleared before each capture by viewToBitmap.
 */
package com.alsaro.studio.mag;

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

public class FrameActivity extends AppCompatActivity {

    /**
     * Source photo path from the launching intent's "Path" extra, read once in onCreate and used
     * only as the copy source in setImageOnImageView.
     */
    String Path;
    Toolbar toolbar;
    /**
     * Set to true only after saveimage has written and closed its file. While it is false,
     * onBackPressed shows the save-or-exit dialog; once it is true, back presses are consumed and
     * do nothing.
     */
    Boolean save = false;
    SubsamplingScaleImageView img_main;
    ImageView img_blur, back;
    RelativeLayout rlout_full_img;
    private List<PhotoInfo> mPhotoList;
    /**
     * Display size in pixels, read in onCreate. dispatchTouchEvent uses it to work out where the
     * centred StickerLayout begins on screen.
     */
    int Screenheight, Screenwidth;
    ImageView ImageWithoutTextSticker, ImageWithTextSticker;
    RelativeLayout processLout;
    ImageView bigGear, smallGear;
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    CoreConfig coreConfig;
    ImageView BackgroundBlurLayer;
    FrameLayout StickerLayout;

    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForUnSelect1, cardViewForUnSelect2;
    TextView textViewID;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    /**
     * Source of the downloaded sticker categories and stickers. The shared cursor field is reused
     * by both queries and closed after each one.
     */
    DatabaseHelper myDB;
    Cursor cursor;
    /**
     * Two separate instances of the same jump resource. JumpForText carries a listener that opens
     * the text editor, so sharing one instance with the sticker buttons would fire that listener
     * after their animations too.
     */
    Animation JumpForSticker, JumpForText;
    /**
     * Category tiles in display order: bundled categories, then database categories, then one
     * download tile last. LoadCatagoryAndItemSticker rebuilds it; onPause, onResume and the text
     * result clear it.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    /**
     * Stickers of the category that is currently open. It is rebuilt on every category click and
     * read by position in the item click listener.
     */
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();

    /**
     * Column buffers filled from cursors with add(j, …). Reading get(j) right after add(j, …)
     * always returns the value just inserted, whatever the lists held before.
     */
    private ArrayList<String> StickerCatagoryID = new ArrayList<String>();
    private ArrayList<String> StickerName = new ArrayList<String>();
    private ArrayList<String> StickerCatagoryThumb = new ArrayList<String>();
    private ArrayList<String> StickerThumb = new ArrayList<String>();
    private ArrayList<String> StickerOrignal = new ArrayList<String>();
    private ArrayList<String> mStickerCatagoryID = new ArrayList<String>();
    private ArrayList<String> StickerID = new ArrayList<String>();

    /**
     * Every sticker currently placed in StickerLayout. Each one is added when it is created and
     * removed by its own delete listener, and the list drives focus handling and hit testing.
     */
    List<StickerView> mStickers = new ArrayList<>();

    AdView mAdView;
    AdRequest adRequest, adRequest1;


    /**
     * Created only in onCreate when ads are not removed, so every call to ShowInterstitialAd is
     * guarded by a GetRemoveAds check.
     */
    InterstitialAd mInterstitialAd;


    /**
     * Wires the back arrow and the two sticker and text toggles. Each Select card and its UnSelect
     * card act as the on and off states of one button. Every handler sets the visibility of both
     * grids and the back arrow, so at most one of the category grid and the item grid is shown.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back from an item grid returns to the category grid. The grid is rebuilt
                // from scratch because onPause, onResume and the text result may have emptied the
                // category list.
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
            }
        });
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sticker picker hides both grids and the back arrow, leaving only the
                // unselected cards visible.
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the sticker picker shows and rebuilds the category grid, switches the
                // text button back to its unselected state and clears sticker focus.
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
            public void onClick(View v) {
                cardViewForUnSelect2.startAnimation(JumpForText);
                // The listener is set again on every click and replaces the previous one, so the
                // text editor opens once each time the jump animation ends.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The editor's result comes back in onActivityResult under
                        // TEXT_RESULT_CODE, where a new text sticker is added.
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
     * Reads the "RemoveAds" flag from the "PrefRemoveAds" preferences. It is false when the flag
     * has never been written, so ads are on by default.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences preferences = getSharedPreferences("PrefRemoveAds", MODE_PRIVATE);
        return preferences.getBoolean("RemoveAds", false);
    }

    /**
     * Rebuilds the category tiles and sets the click handlers of both grids. Bundled tiles have
     * type true and use their array index as ID. Database tiles have type false and carry a
     * thumbnail path and the stored category id.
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

        // An empty cursor adds no tiles but is still closed below.
        cursor = myDB.SelectAllDataFormStickerCatagory();
        if (cursor.getCount() != 0) {
            int j = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();

                StickerCatagoryThumb.add(j, cursor.getString(cursor.getColumnIndex("StickerCatagoryThumbPath")));
                StickerName.add(j, cursor.getString(cursor.getColumnIndex("StickerName")));
                StickerCatagoryID.add(j, cursor.getString(cursor.getColumnIndex("mStickerCatagoryID")));

                arrayListForCheckSCatagory.setDrawableThumb(null);
                arrayListForCheckSCatagory.setPathThumb(StickerCatagoryThumb.get(j));
                arrayListForCheckSCatagory.setType(false);
                arrayListForCheckSCatagory.setID(StickerCatagoryID.get(j));
                ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
                j++;
            }
        }
        cursor.close();

        // The download tile has no ID and no path; the click handler recognises it only by its
        // position, size() - 1.
        arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();

        arrayListForCheckSCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckSCatagory.setType(true);
        ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);


        ImageAdepterForBOSTCatagory mImageAdepter = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory, 2);
        gridviewForBOSTCatagory.setAdapter(mImageAdepter);

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Holds the category id that the adapter rendered into the tapped tile. Only the
                // database branch reads it.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                int Index = 0;
                ArrayListForCheckSItems.clear();
                // Positions 0 and 1 are filled from the two bundled sticker arrays. Each item's ID
                // is its category position as text, and the empty path strings mark the item as
                // drawable-based for the item click handler.
                if (position == 0) {
                    for (; Index < AllStaticData.RStickerOneThumb.length; Index++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[Index]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[Index]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (; Index < AllStaticData.RStickerTwoThumb.length; Index++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setPathThumb("");
                        arrayListForCheckSItems.setPathOrignal("");
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[Index]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[Index]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        Log.e("2", "2");
                    }
                } else if (position == (ArrayListForCheckSCatagory.size() - 1)) {
                    // The download screen is opened with "Type" 2 only when a Wi-Fi or mobile
                    // connection is up; otherwise only a toast is shown.
                    if (HaveNetworkConnection()) {
                        Intent mintent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        mintent.putExtra("Type", 2);
                        startActivity(mintent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The tile's id text is parsed as an int to select that category's rows. Text
                    // that is not a number would make Integer.parseInt throw
                    // NumberFormatException.
                    String catagoryIdString = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormSticker(Integer.parseInt(catagoryIdString));
                    if (cursor.getCount() != 0) {
                        int j = 0;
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
                // For the download tile the category grid stays on screen, because the user leaves
                // for ActivityForTabBOST.
                if (position != (ArrayListForCheckSCatagory.size() - 1)) {
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    ImageAdepterForBOSTItem mImageAdepter = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems);
                    gridviewForBOSTItem.setAdapter(mImageAdepter);
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                }
            }
        });


        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Clears focus on the existing stickers so none of them stays focused while the
                // new one is added.
                resetStickersFocus();
                // Bundled items are recognised by type true plus an empty thumbnail path and are
                // built from their full-size drawable resource. Every other item decodes its
                // original file from disk.
                if (ArrayListForCheckSItems.get(position).getType() && ArrayListForCheckSItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    final StickerView sticker = new StickerView(getApplicationContext());
                    // Each sticker view spans the whole StickerLayout, so its content rectangle,
                    // not its bounds, decides hits in dispatchTouchEvent.
                    RelativeLayout.LayoutParams paramsForSticker = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    paramsForSticker.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    paramsForSticker.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    StickerLayout.addView(sticker, paramsForSticker);
                    sticker.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                    mStickers.add(sticker);

                    // Keeps mStickers in step with the layout. The contains check makes a repeated
                    // delete callback harmless.
                    sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView view) {
                            if (mStickers.contains(view)) {
                                mStickers.remove(view);
                            }
                        }
                    });

                } else {
                    Bitmap mStickerBitmapOrignal = null;
                    // decodeFile returns null for a missing or unreadable file. That leads to the
                    // "Resource not found" toast and no sticker is added.
                    mStickerBitmapOrignal = BitmapFactory.decodeFile(ArrayListForCheckSItems.get(position).getPathOrignal());
                    if (mStickerBitmapOrignal != null) {
                        final StickerView sticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams paramsForSticker = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        paramsForSticker.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        paramsForSticker.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);

                        StickerLayout.addView(sticker, paramsForSticker);
                        sticker.setWaterMark(mStickerBitmapOrignal);
                        mStickers.add(sticker);

                        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView view) {
                                if (mStickers.contains(view)) {
                                    mStickers.remove(view);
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
     * Shows the interstitial only if it has finished loading; otherwise that chance is skipped
     * with no retry.
     */
    private void ShowInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Must run after setContentView, because every id is looked up in the frame layout chosen from
     * the "position" extra.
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
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
    }


    /**
     * Called before every capture and before a sticker is added or focused, so at most one sticker
     * holds focus at any time.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }


    /**
     * Captures rlout_full_img and writes it as a JPEG to the Alsaro folder on external storage. It
     * then asks the media scanner to index the file, opens ShareActivitySingle with the path and
     * file name, and finishes the activity.
     */
    private void saveimage() {
        resetStickersFocus();
        FileOutputStream out = null;
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            Date date = new Date();
            // File names are unique only to the second. Two saves within the same second use the
            // same path, and the second save overwrites the first, because FileOutputStream
            // truncates an existing file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String filename = sdf.format(date) + ".jpeg";
            String path = Environment.getExternalStorageDirectory()+ "/Alsaro/" + filename;

            // The Alsaro folder is not created here. If it is missing, FileOutputStream throws
            // FileNotFoundException, the catch tells the user the image was not saved, save stays
            // false and the activity stays open.
            out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting that Bitmap.compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            File file = new File(path);

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // full media rescan.
            sendBroadcast(mediaScanIntent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // Set only after the write and close have both succeeded.
            save = true;

            Intent intent = new Intent(this, ShareActivitySingle.class);
            intent.putExtra("ImagePath",path);
            intent.putExtra("FileName", filename);
            startActivity(intent);

            finish();

            // After finish has been requested, the interstitial is shown if ads are on and it has
            // loaded.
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
     * Returns true when any network whose type name is WIFI or MOBILE reports connected. All other
     * network types are ignored, so a device that is online only through another type counts as
     * offline.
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
     * Index picks the photo slot the menu acts on. The only caller passes 0, and only the blur
     * option checks it.
     */
    public void ShowAlertDialogWithListview(int Index) {
        final List<String> ListElementsArrayList = new ArrayList<String>();
        ListElementsArrayList.add("Edit");
        ListElementsArrayList.add("Change");
        ListElementsArrayList.add("Set as blur background");
        ListElementsArrayList.add("Rotate");



        final CharSequence[] charSequenceItems = ListElementsArrayList.toArray(new String[ListElementsArrayList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(FrameActivity.this);

        builder.setTitle("Choose Option");

        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    // The edited result returns under EditImageZero, where it is copied back over
                    // StoredPath[0].
                    case 0: {
                        Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                        intent.putExtra("image", AllStaticData.StoredPath[0]);
                        startActivityForResult(intent, AllStaticData.EditImageZero);
                        break;
                    }
                    case 1: {
                        // GalleryFinal is initialised again with a fresh config before each
                        // single-photo pick. The pick arrives in mOnHanlderResultCallback under
                        // ChangeImageZero.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();

                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
                        break;
                    }
                    case 2: {
                        if (Index == 0) {
                            // The old blur is cleared first, and NO_CACHE skips Picasso's memory
                            // cache, because the file at StoredPath[0] may have changed since the
                            // last load.
                            img_blur.setImageDrawable(null);
                            Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0]))
                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        }
                        break;
                    }
                    case 3: {
                        // Turns the photo 90 degrees each time; the modulo wraps 270 round to 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                    }

                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * On each touch-down it focuses and raises every sticker whose content rectangle contains the
     * point. Each match clears the earlier ones, so the last matching sticker in mStickers keeps
     * focus. The event is always passed on so the sticker can still handle the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Translate the touch point into the coordinates of the centred sticker layout

            int x = (int) ev.getX() - ((Screenwidth / 2) - (StickerLayout.getWidth() / 2));
            // Example: on a 1080 by 1920 screen with a 900 by 1200 layout, the offsets are 90 and
            // 360, so a touch at (500, 700) becomes (410, 340).
            int y = (int) ev.getY() - ((Screenheight / 2) - (StickerLayout.getHeight() / 2));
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

    public void getsText() {
        startActivityForResult(new Intent(getApplicationContext(), TextFormatActivity.class), AllStaticData.TEXT_RESULT_CODE);
        // Swaps the default transition for a fade into the text editor.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

    }

    /**
     * Renders the view at the exact pixel size given in its layout params. MATCH_PARENT or
     * WRAP_CONTENT are negative values that make createBitmap throw IllegalArgumentException, so
     * the frame layouts must give rlout_full_img a fixed size.
     */
    public Bitmap viewToBitmap(View view) {
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the view out again at its current bounds so that draw paints it at the position it
        // already occupies.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, including a cancelled text edit, leave the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();

                    // TextFormatActivity must put the rendered text as encoded image bytes under
                    // "Bitmap" whenever it returns RESULT_OK; a missing extra would fail at
                    // .length.
                    byte[] byteArrayStickerView = data.getByteArrayExtra("Bitmap");
                    Bitmap stickerBitmap = BitmapFactory.decodeByteArray(byteArrayStickerView, 0, byteArrayStickerView.length);

                    if (stickerBitmap != null) {
                        final StickerView stickerView = new StickerView(getApplicationContext());

                        RelativeLayout.LayoutParams paramsForSticker = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        paramsForSticker.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        paramsForSticker.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, paramsForSticker);
                        stickerView.setWaterMark(stickerBitmap);
                        mStickers.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView view) {
                                if (mStickers.contains(view)) {
                                    mStickers.remove(view);
                                }
                            }
                        });
                    }


                    // The pickers return to their idle state whether or not a sticker was made,
                    // and the category list is emptied so it is rebuilt the next time the picker
                    // opens.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == AllStaticData.EditImageZero) {
                if (resultCode == RESULT_OK) {
                    // The edited image is copied over StoredPath[0] so that later change, blur and
                    // save steps see the edit. If the copy fails, the current image stays as it
                    // is.
                    String pathString = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File FileFrom = new File(pathString);
                    File tempToFile = new File(AllStaticData.StoredPath[0]);
                    try {
                        FileUtils.copyFile(FileFrom, tempToFile);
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
     * Prompts only while nothing has been saved. The Save path writes the file like saveimage
     * does, but then turns the same dialog into a success prompt instead of leaving at once.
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
                        public void onClick(SweetAlertDialog sDialog) {
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);

                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String dateString = sdf.format(date);
                            // Uses the same date-based naming as saveimage, so it carries the same
                            // one-second collision rule.
                            String path = Environment.getExternalStorageDirectory() + "/Alsaro/" + dateString + ".jpeg";
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                // Returning here leaves the dialog open, so the user can still
                                // choose Exit.
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The save field is not set on this path; the dialog's own buttons
                            // decide whether the activity finishes.
                            File file = new File(path);

                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);

                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // changeAlertType switches the open dialog to the success style. Share
                            // passes only the path, without the file name extra that saveimage
                            // sends.
                            sDialog
                                    .setTitleText("Image Saved")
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
                                    .setCancelText("Not now")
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
                        public void onClick(SweetAlertDialog sDialog) {
                            // Exit discards the frame and leaves, showing an interstitial if ads
                            // are on.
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
        // Android requires requestWindowFeature to come before any content is set, so it is placed
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The "position" extra indexes mLayoutFrameMag and defaults to 0. A value outside the
        // array throws ArrayIndexOutOfBoundsException.
        setContentView(AllStaticData.mLayoutFrameMag[getIntent().getIntExtra("position",0)]);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Screenheight = displayMetrics.heightPixels;
        Screenwidth = displayMetrics.widthPixels;

        Path = getIntent().getStringExtra("Path");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Mag");

        initilizeVariables();
        ClickBost();

        // The banner and the interstitial each get their own request. Both are skipped when ads
        // are removed, which leaves mAdView and mInterstitialAd null.
        if (!GetRemoveAds()) {
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder().build();

            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).addTestDevice(getResources().getString(R.string.test_device_id)).build();
            adRequest1 = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).addTestDevice(getResources().getString(R.string.test_device_id)).build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_mag_backpress));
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

        // The "BackgroundBlur" preference stores a drawable resource id, with img_home_bg1 as the
        // default. The same id is blurred into BackgroundBlurLayer here and used below as the
        // gallery theme's backdrop.
        SharedPreferences preferences = getSharedPreferences("BackgroundBlur", MODE_PRIVATE);
        int ImageBlurResource = preferences.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        Picasso.with(getApplicationContext()).load(ImageBlurResource)
                .transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO))
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(BackgroundBlurLayer);

        // Tapping the backdrop is how the user clears sticker focus.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });

        // Both pickers start closed.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        // Must exist before the sticker picker is first opened, since LoadCatagoryAndItemSticker
        // queries it.
        myDB = new DatabaseHelper(this);

        // Starts the background copy and load. It must come after initilizeVariables, because
        // onPreExecute runs at once on this thread and touches processLout and the gear views.
        new setImageOnImageView().execute();

        // The list must exist before GalleryFinal delivers a result to mOnHanlderResultCallback.
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();

        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(ImageBlurResource))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(ImageBlurResource))
                .setTitleBarBgColor(R.color.transpent)
                .setFabNornalColor(R.color.transpent)
                .setCheckNornalColor(R.color.transpent)
                .setTitleBarBgColor(R.color.white)
                .setFabPressedColor(R.color.transpent)
                .setTitleBarTextColor(Color.BLACK)
                .build();

        // The image loader, theme and function config are kept in fields so the Change option can
        // build a new CoreConfig from them each time.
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


        // A long press on the photo opens the option menu for slot 0. The touch listener returns
        // the detector's result, so touches it does not consume still reach the image view's own
        // pan and zoom handling.
        final GestureDetector gestureDetectorForMainImages = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                ShowAlertDialogWithListview(0);
            }

        });
        img_main.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorForMainImages.onTouchEvent(event);
            }
        });

        // Loaded here, after the views are bound; the click handlers from ClickBost read these
        // fields only when tapped.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


    }

    /**
     * Takes the first picked photo and decodes it, then re-encodes it as a JPEG at
     * .photogenictemp/IMG0.jpeg under external storage. Finally it recycles img_main and loads it
     * again from StoredPath[0].
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String filePath = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream out = null;
                    String tempFolderPath = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File FolderToStoreTempImage = new File(tempFolderPath);
                    // mkdir creates only the last folder and its result is not checked. A failure
                    // shows up as the FileNotFoundException below.
                    if (!FolderToStoreTempImage.exists()) {
                        FolderToStoreTempImage.mkdir();
                    }
                    File fileFinal = new File(tempFolderPath + File.separator + "IMG0" + ".jpeg");
                    try {
                        out = new FileOutputStream(fileFinal);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main.setVisibility(View.VISIBLE);
                    // Releases the current image and tiles before the new source is set.
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));

                }
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The library's error message is shown as a toast.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Copies the source photo to StoredPath[0] off the main thread, then loads it into img_main. A
     * spinning-gear overlay covers the screen until the image is ready or the copy fails.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            File FileFrom = new File(Path);
            File tempToFile = new File(AllStaticData.StoredPath[0]);
            try {
                // A failure here cancels the task, so onCancelled runs instead of onPostExecute
                // and no stale or missing StoredPath[0] is loaded.
                FileUtils.copyFile(FileFrom, tempToFile);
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
            // Runs on the main thread, and only when the copy succeeded.
            img_main.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));

            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    // The blurred backdrop is built from the same file only after the main image
                    // has loaded. The gear overlay is hidden after that.
                    Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0]))
                            .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                            .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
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
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the overlay with the two gears turning in opposite directions while the copy
            // runs.
            processLout.setVisibility(View.VISIBLE);
            Animation clockwiseRotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation aclockwiseRotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(clockwiseRotateAnim);
            smallGear.startAnimation(aclockwiseRotateAnim);
        }

        @Override
        protected void onCancelled() {
            // Runs after a failed copy: stops the gears, hides the overlay and reports that the
            // image was not loaded.
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The banner exists only when ads were enabled in onCreate, hence the null check.
     */
    @Override
    public void onDestroy() {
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
                // Saving finishes the activity on success, so the menu event is reported as not
                // consumed.
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Closes both pickers and empties the tile lists before the activity goes into the
        // background, and pauses the banner if there is one.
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

    @Override
    protected void onResume() {
        // Applies the same reset on return, so both pickers always start closed and their grids
        // are rebuilt when next opened.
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

}
