/*
 * Runs a collage editor with six photo slots over a blurred backdrop. On create it picks the
 * layout from the "Position" extra, copies each file of the "Path" extra into
 * AllStaticData.StoredPath in a background task, and shows the copies in zoomable
 * SubsamplingScaleImageViews. A long press on a slot opens a menu to edit, replace, blur into the
 * background, hide or rotate it. A bottom bar of four buttons opens shared category and item grids
 * for backgrounds, overlays and stickers, built from AllStaticData arrays plus rows in
 * DatabaseHelper, or starts TextFormatActivity for a text sticker. Stickers are StickerViews added
 * to StickerLayout and listed in mStickers, which focus resets and touch hit tests walk. Saving
 * draws rlout_full_img into a bitmap, writes it to the Alsaro folder and opens
 * ShareActivitySingle.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
 * Collage screen with six photo slots. Slots display copies stored at AllStaticData.StoredPath[0]
 * to [5], and edits overwrite those copies. A bottom bar adds a background, an overlay, stickers
 * and text on top. The deprecation suppression covers calls such as getAllNetworkInfo and
 * getDrawable(int).
 */
@SuppressWarnings("deprecation")
public class SixCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * Source files from the "Path" extra, in slot order. Its length decides how many slots
     * setImageOnImageView fills, so the extra must be present when the activity starts.
     */
    String[] Path;
    /**
     * Last color chosen in the picker, stored by onColorSelected; it stays 0 until a color is
     * picked.
     */
    int color = 0;
    /**
     * ColorSelected turns true when a picker color fills img_blur and false when a gallery photo
     * replaces it. save gates the exit dialog in onBackPressed: while it is false, pressing back
     * asks whether to save before leaving.
     */
    Boolean ColorSelected = false, save = false;
    /**
     * The six zoomable photo views for slots 0 to 5. Slot n always shows the file at
     * AllStaticData.StoredPath[n].
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4, img_main5, img_main6;
    /**
     * img_selectN is the tap-to-pick placeholder shown in place of img_mainN while that slot is
     * empty. Overlay and img_blur are the overlay and background layers of the collage.
     * BackgroundBlurLayer is the blurred backdrop behind it, back leaves the item grid, and the
     * two gears spin while photos load.
     */
    ImageView img_select1, img_select2, img_select3, img_select4, img_select5, img_select6, Overlay, img_blur, back, BackgroundBlurLayer, bigGear, smallGear;
    /**
     * One cursor is shared by the three loaders and their click handlers. Each use closes it
     * before the next query reassigns it.
     */
    Cursor cursor;
    /**
     * Created in onCreate after ClickBost. The loaders only run from taps, which come after
     * onCreate, so the helper exists by the time they query it.
     */
    DatabaseHelper myDB;
    /**
     * One horizontal grid for categories and one for the items of a chosen category. The
     * background, overlay and sticker panels all use the same two grids, and each panel's loader
     * rebinds their adapters and click listeners.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * Scratch holders: each loop step creates a new row object here before adding it to the
     * matching list below.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    /**
     * Scratch holders for item rows, replaced on each loop step in the same way as the category
     * holders.
     */
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    /**
     * Bottom bar pairs. cardViewForSelectN shows panel N as open and cardViewForUnSelectN shows it
     * as closed; N is 1 background, 2 overlay, 3 sticker, 4 text. layout holds the banner ad.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4, cardViewForSelect4, layout;
    /**
     * rlout_full_img is the frame drawn into the saved picture. processLout is the loading panel
     * shown with the gears while photos are copied and decoded.
     */
    RelativeLayout rlout_full_img, processLout;
    /**
     * Row lists for the category grids, in display order: built-in categories first, then
     * downloaded ones from DatabaseHelper, then the download tile last.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>(), ArrayListForCheckOCatagory = new ArrayList<>(), ArrayListForCheckSCatagory = new ArrayList<>();
    /**
     * Row lists for the item grid of the chosen category. Each category click clears its panel's
     * list before refilling it.
     */
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>(), ArrayListForCheckOItems = new ArrayList<>(), ArrayListForCheckSItems = new ArrayList<>();
    /**
     * The IDText view of the last clicked category cell. Its text is the category ID used to query
     * downloaded items.
     */
    TextView textViewID;
    Toolbar toolbar;
    AdView mAdView;
    /**
     * Four separate instances of the same jump animation, one per bar button, so each button runs
     * its own animation.
     */
    Animation JumpForSticker, JumpForText, JumpForOverlay, JumpForBackground;
    /**
     * Created and loaded only when ads are on. Every caller of ShowInterstitialAd checks
     * GetRemoveAds first.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Columns read from the category tables. Each read inserts at index i counted from 0, so
     * entries from earlier loads move past the new ones, and get(i) right after the insert returns
     * the row just read.
     */
    private final ArrayList<String> BackgroundCatagoryID = new ArrayList<>(), BackgroundName = new ArrayList<>(), BackgroundCatagoryThumb = new ArrayList<>();
    private final ArrayList<String> OverlayCatagoryID = new ArrayList<>(), OverlayName = new ArrayList<>(), OverlayCatagoryThumb = new ArrayList<>();
    private final ArrayList<String> StickerCatagoryID = new ArrayList<>(), StickerName = new ArrayList<>(), StickerCatagoryThumb = new ArrayList<>();
    /**
     * Columns read from the item tables, filled by the same insert-at-i pattern as the category
     * columns.
     */
    private final ArrayList<String> BackgroundThumb = new ArrayList<>(), BackgroundOrignal = new ArrayList<>(), mBackgroundCatagoryID = new ArrayList<>(), BackgroundID = new ArrayList<>();
    private final ArrayList<String> OverlayThumb = new ArrayList<>(), mOverlayCatagoryID = new ArrayList<>(), OverlayOrignal = new ArrayList<>(), OverlayID = new ArrayList<>();
    private final ArrayList<String> StickerThumb = new ArrayList<>(), StickerOrignal = new ArrayList<>(), mStickerCatagoryID = new ArrayList<>(), StickerID = new ArrayList<>();
    /**
     * Container for every StickerView. dispatchTouchEvent maps touches into its coordinates to
     * find the sticker under the finger.
     */
    FrameLayout StickerLayout;
    /**
     * Bar icons for the closed and open look of each panel; switching a panel makes them jump.
     */
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    /**
     * Display height in pixels, read once in onCreate and used to shift touch y into StickerLayout
     * coordinates.
     */
    int Screenheight;
    /**
     * adRequest feeds the banner and adRequest1 the interstitial. Both are built only when ads are
     * on.
     */
    AdRequest adRequest, adRequest1;
    /**
     * GalleryFinal settings built once in onCreate. Every opening of the picker builds a new
     * coreConfig from them and calls GalleryFinal.init before openGallerySingle.
     */
    ImageLoader imageloader;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    /**
     * Holds the last gallery result; the callback replaces its contents on every pick.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Every sticker now on the canvas, in the order it was added. Each sticker's delete listener
     * removes it from this list.
     */
    List<StickerView> mStickers = new ArrayList<>();
    /**
     * Receives gallery picks. Only the first picked photo is used. Request codes ChangeImageZero
     * to ChangeImageFive map to slots 0 to 5, and REQUESTCODEFORBACKGROUND sends the photo to the
     * background layer.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Every picker opening in this class goes through openGallerySingle, so item 0 of the
        // result is the chosen photo.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // The previous result is discarded before this one is stored.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String photoPath = mPhotoList.get(0).getPhotoPath();
            // Each slot branch below repeats the same steps and differs only in its file name,
            // placeholder, view and StoredPath index.
            if (reqeustCode == AllStaticData.ChangeImageZero) {
                if (resultList != null) {
                    Bitmap bm;
                    // Decoding the whole photo checks that it is readable. A null bitmap means it
                    // could not be decoded, and the slot is left as it was.
                    bm = BitmapFactory.decodeFile(photoPath);
                    if (bm == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f;
                    FileOutputStream fos = null;
                    // Hidden temp folder on external storage. mkdir creates only this last level,
                    // so the storage root must already exist.
                    String file_path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(file_path);
                    if (!dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.mkdir();
                    }
                    // Slot 0 always writes IMG0.jpeg, so each new pick for this slot overwrites
                    // the previous one.
                    f = new File(file_path + File.separator + "IMG0" + ".jpeg");
                    try {
                        // If the file cannot be opened for writing, a toast is shown and the slot
                        // keeps its current picture.
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Re-encodes the decoded pixels as a quality-100 JPEG, whatever the format of
                    // the picked file.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        // fos cannot be null here because the catch above returns, so this check
                        // only guards the close.
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Shows the photo view in place of the placeholder before the new picture
                    // loads.
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    // recycle releases the view's current image and tiles, so setImage starts from
                    // a fresh state.
                    img_main1.recycle();
                    // The slot reloads from its StoredPath entry.
                    img_main1.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }
            } else if (reqeustCode == AllStaticData.ChangeImageOne) {
                // Slot 1 follows the same steps as slot 0 and writes IMG1.jpeg.
                if (resultList != null) {
                    Bitmap bm;
                    bm = BitmapFactory.decodeFile(photoPath);
                    if (bm == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f;
                    FileOutputStream fos = null;
                    String file_path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(file_path);
                    if (!dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.mkdir();
                    }
                    f = new File(file_path + File.separator + "IMG1" + ".jpeg");
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Swaps the placeholder for the photo view and reloads it from StoredPath[1].
                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(AllStaticData.StoredPath[1]));
                }
            } else if (reqeustCode == AllStaticData.ChangeImageTwo) {
                // Slot 2 follows the same steps and writes IMG2.jpeg.
                if (resultList != null) {
                    Bitmap bm;
                    bm = BitmapFactory.decodeFile(photoPath);
                    if (bm == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f;
                    FileOutputStream fos = null;
                    String file_path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(file_path);
                    if (!dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.mkdir();
                    }
                    f = new File(file_path + File.separator + "IMG2" + ".jpeg");
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(AllStaticData.StoredPath[2]));
                }
            } else if (reqeustCode == AllStaticData.ChangeImageThree) {
                // Slot 3 follows the same steps and writes IMG3.jpeg.
                if (resultList != null) {
                    Bitmap bm;
                    bm = BitmapFactory.decodeFile(photoPath);
                    if (bm == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f;
                    FileOutputStream fos = null;
                    String file_path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(file_path);
                    if (!dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.mkdir();
                    }
                    f = new File(file_path + File.separator + "IMG3" + ".jpeg");
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(ImageSource.uri(AllStaticData.StoredPath[3]));
                }
            } else if (reqeustCode == AllStaticData.ChangeImageFour) {
                // Slot 4 follows the same steps and writes IMG4.jpeg.
                if (resultList != null) {
                    Bitmap bm;
                    bm = BitmapFactory.decodeFile(photoPath);
                    if (bm == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f;
                    FileOutputStream fos = null;
                    String file_path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(file_path);
                    if (!dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.mkdir();
                    }
                    f = new File(file_path + File.separator + "IMG4" + ".jpeg");
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select5.setVisibility(View.GONE);
                    img_main5.setVisibility(View.VISIBLE);
                    img_main5.recycle();
                    img_main5.setImage(ImageSource.uri(AllStaticData.StoredPath[4]));
                }
            } else if (reqeustCode == AllStaticData.ChangeImageFive) {
                // Slot 5 follows the same steps and writes IMG5.jpeg.
                if (resultList != null) {
                    Bitmap bm;
                    bm = BitmapFactory.decodeFile(photoPath);
                    if (bm == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f;
                    FileOutputStream fos = null;
                    String file_path = Environment.getExternalStorageDirectory() + File.separator + ".photogenictemp";
                    File dir = new File(file_path);
                    if (!dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.mkdir();
                    }
                    f = new File(file_path + File.separator + "IMG5" + ".jpeg");
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select6.setVisibility(View.GONE);
                    img_main6.setVisibility(View.VISIBLE);
                    img_main6.recycle();
                    img_main6.setImage(ImageSource.uri(AllStaticData.StoredPath[5]));
                }
            } else if (reqeustCode == AllStaticData.REQUESTCODEFORBACKGROUND) {
                // For the background, the picked file goes straight into img_blur without a copy.
                // NO_CACHE skips Picasso's memory cache, so an edited file with the same path is
                // read again.
                if (resultList != null) {
                    Picasso.with(getApplicationContext()).load(new File(photoPath)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    // Marks the background as a photo rather than a picker color.
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's error text is shown as is, and no slot changes.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Wires the back button and the eight bar cards. Opening a panel closes the others, loads that
     * panel's categories into the shared grid and clears sticker focus. Tapping an open panel's
     * button closes it and hides both grids.
     */
    private void ClickBost() {
        // Back goes from the item grid to the categories of whichever panel is open and reloads
        // that panel's category list. It is visible only while the item grid is.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one Select card is visible at a time, so the first visible one shows which
                // panel is open.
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
// Animation Work
        cardViewForSelect1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open background button closes the panel: its icon jumps, every
                // button shows as closed, and both grids hide.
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
        cardViewForSelect2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same close action for the overlay panel.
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
        cardViewForSelect3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same close action for the sticker panel.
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
        // Opens the background panel. Icons of any open panel jump, every other panel shows as
        // closed, the background categories load, and sticker focus is cleared so no sticker stays
        // selected while the grids are used.
        cardViewForUnSelect1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks run before the Select cards are hidden below, so they still see
                // which panel was open.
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
                // Rebinds both shared grids to background rows and background click handling.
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
        cardViewForUnSelect2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the overlay panel with the same steps; the overlay icon jumps first.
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
                // Rebinds both shared grids to overlay rows and overlay click handling.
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
        cardViewForUnSelect3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sticker panel with the same steps.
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
                // Rebinds both shared grids to sticker rows and sticker click handling.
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
        cardViewForUnSelect4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text button waits for its jump animation to end before closing the panels
                // and opening the text editor, so the jump plays first.
                cardViewForUnSelect4.startAnimation(JumpForText);
                // Each tap sets a new listener on the shared JumpForText, replacing the one set by
                // the previous tap.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Runs only if the item and category grids are both visible. It then hides
                        // the items and back and keeps the category grid.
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

                        // Opens the text editor. Its rendered text returns in onActivityResult
                        // under TEXT_RESULT_CODE.
                        getsText();
                        resetStickersFocus();
                    }
                });
            }
        });
    }

    /**
     * Returns the "RemoveAds" flag from the "PrefRemoveAds" preferences. It defaults to false, so
     * ads stay on until the flag is set.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences prefs = getSharedPreferences("PrefRemoveAds", MODE_PRIVATE);
        return prefs.getBoolean("RemoveAds", false);
    }

    /**
     * Fills the background category list and binds both grids. The click handler reads positions
     * as follows: 0 opens the gallery, 1 opens the color picker, 2 and 3 open the built-in sets,
     * the last position opens the store, and any other position is a downloaded category. The
     * first entries of RBackgtoundCatagoryThumb must therefore be the thumbnails for those
     * actions.
     */
    private void LoadCatagoryAndItemBackground() {
        // Both lists are cleared first, so a reload does not append to earlier rows.
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        // Built-in categories come first. Their index is the ID, the path is empty, and type true
        // marks a row drawn from a resource.
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setPathThumb("");
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID(i + "");
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        // Downloaded categories follow, one per row of the background category table.
        cursor = myDB.SelectAllDataFormBackgroundCatagory();
        if (cursor.getCount() != 0) {
            int i = 0;
            while (cursor.moveToNext()) {
                arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
                // Inserting at i puts this row at index i, so the get(i) calls below read it back
                // even when earlier loads left entries in these lists.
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
        // The download tile is appended last, with no ID and no path. The click handler finds it
        // by position size - 1.
        arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
        arrayListForCheckBCatagory.setDrawableThumb(R.drawable.ic_download);
        arrayListForCheckBCatagory.setType(true);
        ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        // The last argument tells the category adapter which list it shows: 0 for background here,
        // 1 for overlay and 2 for sticker in the other loaders.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory, 0));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, final int position, long id) {
                // Read from the clicked cell; only the downloaded-category branch uses its text.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // The fixed positions are tested before the download tile, so they take precedence
                // over it.
                if (position == 0) {
                    // A new CoreConfig is built from the shared settings and passed to init before
                    // each picker opening.
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(AllStaticData.REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallback);
                } else if (position == 1) {
                    // Opens the color picker starting at black. The chosen color arrives in
                    // onColorSelected.
                    ColorPickerDialogFragment colorDialog = ColorPickerDialogFragment.newInstance(AllStaticData.COLOR_DIALOG_ID, null, null, Color.BLACK, true);
                    colorDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorDialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Built-in item rows carry their set number as ID, empty paths and both
                    // resource ids. The item click later uses only the original resource.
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
                    // Second built-in set. The original path is left unset because item clicks
                    // read only the resource id for rows with type true and an empty thumb path.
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
                    // Any other position is a downloaded category. The cell's ID text must parse
                    // as an integer, or parseInt throws NumberFormatException.
                    String ID = textViewID.getText().toString();
                    cursor = myDB.SelectAllDataFormBackground(Integer.parseInt(ID));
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
                            // The switch to the item grid happens inside the loop, so a category
                            // with no rows leaves the category grid shown.
                            gridviewForBOSTCatagory.setVisibility(View.GONE);
                            gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                            gridviewForBOSTItem.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            i++;
                        }
                    }
                    // Closed on both the empty and the filled path, before the next query reuses
                    // the field.
                    cursor.close();
                }
            }
        });
        // Item clicks set img_blur. Built-in rows load by resource id and downloaded rows load
        // from their original file.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // A row is a built-in resource when its type is true and its thumb path is empty;
                // every built-in row above has both.
                if (ArrayListForCheckBItems.get(position).getType() && ArrayListForCheckBItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                } else {
                    img_blur.setImageDrawable(null);
                    // A fresh Picasso instance for each click carries the failure listener, which
                    // shows a toast when the file cannot be read.
                    Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            Toast.makeText(getApplicationContext(), "Resource not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // NO_CACHE skips the memory cache, so the file is decoded again on each click.
                    builder.build().load(new File(ArrayListForCheckBItems.get(position).getPathOrignal())).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                }
            }
        });
    }

    /**
     * Same structure as the background loader, but here position 0 clears the overlay, positions 1
     * and 2 are the built-in sets, the last position opens the store on its overlay tab, and any
     * other position is a downloaded category.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, final int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    // Position 0 shows the none drawable, which clears the overlay; the item grid
                    // is not opened.
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // Each built-in overlay row is tagged with its set number as ID and uses its
                    // resource ids only.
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
                    // Second built-in overlay set. Its rows leave the original path unset, since
                    // built-in rows are applied by resource id.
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
                        intent.putExtra("Type", 1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Downloaded overlay category: its ID text must parse as an integer for the
                    // query.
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
                            arrayListForCheckOItems.setPathThumb(OverlayThumb.get(i));
                            arrayListForCheckOItems.setPathOrignal(OverlayOrignal.get(i));
                            arrayListForCheckOItems.setType(false);
                            arrayListForCheckOItems.setID(OverlayID.get(i));
                            ArrayListForCheckOItems.add(arrayListForCheckOItems);
                            // As with backgrounds, the grid switch sits inside the loop, so an
                            // empty category keeps the category grid shown.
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
        // Item clicks set the Overlay layer. Built-in rows use their resource id and downloaded
        // rows are decoded from their original file.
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
     * Sticker categories: positions 0 and 1 are built-in sets, the last opens the store on its
     * sticker tab, and any other position is a downloaded category. Item clicks add a new sticker
     * instead of replacing a layer.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, final int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    // First built-in sticker set. Each row logs one line at error level as it is
                    // added.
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
                    // Second built-in sticker set, built the same way.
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
                    // The download tile opens the store on its sticker tab if a network is
                    // connected.
                    if (HaveNetworkConnection()) {
                        Intent intent = new Intent(getApplicationContext(), ActivityForTabBOST.class);
                        intent.putExtra("Type", 2);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Downloaded sticker category: its ID text must parse as an integer for the
                    // query.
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
                // Unlike the other panels, the grid switch runs once after the branch, so even an
                // empty downloaded category shows an empty item grid with the back button.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, final int position, long id) {
                // Clears focus first so that no older sticker stays focused when the new one is
                // added.
                resetStickersFocus();
                if (ArrayListForCheckSItems.get(position).getType() && ArrayListForCheckSItems.get(position).getPathThumb().equalsIgnoreCase("")) {
                    // Built-in sticker: its resource is decoded at full size and given to a new
                    // StickerView.
                    final StickerView sticker = new StickerView(getApplicationContext());
                    // MATCH_PARENT on both axes makes each sticker view span the whole layer. Its
                    // content rect, not the view bounds, is what dispatchTouchEvent hit-tests.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                    StickerLayout.addView(sticker, params);
                    sticker.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                    // Listed so that focus resets and touch hit tests reach it.
                    mStickers.add(sticker);
                    // Deleting the sticker removes it from mStickers, so later hit tests skip it.
                    sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                        @Override
                        public void onDelete(StickerView stickerView) {
                            if (mStickers.contains(stickerView))
                                mStickers.remove(stickerView);
                        }
                    });
                } else {
                    // Downloaded sticker, decoded from its original file. A null bitmap means the
                    // file is missing or unreadable, so no sticker is added and a toast is shown.
                    Bitmap bitmap = BitmapFactory.decodeFile(ArrayListForCheckSItems.get(position).getPathOrignal());
                    if (bitmap != null) {
                        final StickerView sticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(sticker, params);
                        sticker.setWaterMark(bitmap);
                        mStickers.add(sticker);
                        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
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
     * Shows the interstitial only if it has finished loading; otherwise nothing happens. Callers
     * check GetRemoveAds first, since mInterstitialAd exists only when ads are on.
     */
    private void ShowInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Looks up every view by id. The ids must exist in whichever layout onCreate chose, and this
     * must run before ClickBost and before the copy task is created, because both use these
     * fields.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_main5 = (SubsamplingScaleImageView) findViewById(R.id.img_main5);
        img_main6 = (SubsamplingScaleImageView) findViewById(R.id.img_main6);

        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
        img_select5 = (ImageView) findViewById(R.id.img_main_select5);
        img_select6 = (ImageView) findViewById(R.id.img_main_select6);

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

    /**
     * Makes each sticker unfocusable. Callers run it before adding a sticker, saving, switching a
     * panel or handling a tap, and dispatchTouchEvent then gives focus to at most one sticker.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * index 0 to 5 picks the slot. Orientation steps by 90 degrees and wraps: 0, 90, 180, 270,
     * then (270 + 90) % 360 = 0. Only the display turns; the stored file is unchanged, and a save
     * captures what is drawn.
     */
    private void rotatePhoto(int index) {
        // Built on each call to map an index to its view. An index outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4, img_main5, img_main6};
        int orientation = ArrayImagesMain[index].getOrientation();
        orientation = (orientation + 90) % 360;
        ArrayImagesMain[index].setOrientation(orientation);
    }

    /**
     * Saves the collage as a quality-100 JPEG named by the current time in the Alsaro folder
     * on external storage. It then tells the media scanner about the file and opens the share
     * screen.
     */
    private void saveimage() {
        // Clears sticker focus before the capture, so no sticker is drawn in its focused state.
        resetStickersFocus();
        try {
            // The bitmap takes its size from the frame's layout params; see viewToBitmap.
            Bitmap image = viewToBitmap(rlout_full_img);
            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // Names have one-second resolution, so two saves within the same second write the same
            // file. The Alsaro folder is not created here. If it is absent, FileOutputStream
            // throws FileNotFoundException, a toast says the image was not saved, and the activity
            // stays open.
            String path = Environment.getExternalStorageDirectory() + "/Alsaro/" + sdf.format(now) + ".jpeg";

            FileOutputStream fos = new FileOutputStream(path);
            // JPEG has no alpha channel, so any transparent pixels in the capture are written
            // without transparency.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            File f = new File(path);
            // The scan broadcast adds the new file to the media store so that gallery apps list
            // it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + f.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // ShareActivitySingle shows this one path as its only page.
            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath", path);
            startActivity(intent);

            // The share screen is started before this editor finishes, so the user lands on it.
            finish();
            // The interstitial is shown only when ads are on, after the share screen has been
            // started.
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
     * True if any network whose type name is WIFI or MOBILE, in any letter case, is connected.
     * Other types, such as ethernet, leave the result false.
     */
    public boolean HaveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            // Each network entry is logged at debug level as it is checked.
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
     * Long-press menu for slot Index, 0 to 5. The order of the labels gives the item numbers in
     * the switch below, so reordering the labels means reordering the cases.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        // Menu labels in item order: 0 Edit, 1 Change, 2 Set as blur background, 3 Delete, 4
        // Rotate.
        List<String> FinalResult = new ArrayList<>();
        FinalResult.add("Edit");
        FinalResult.add("Change");
        FinalResult.add("Set as blur background");
        FinalResult.add("Delete");
        FinalResult.add("Rotate");
        // setItems takes a CharSequence array, so the list is copied into a String array, which
        // qualifies.
        CharSequence[] Result = FinalResult.toArray(new String[FinalResult.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(Result, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    // Edit opens FilterActivity on the slot's stored copy with a slot-specific
                    // EditImage code. onActivityResult copies the edited file back over that copy.
                    case 0:
                        if (Index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            String path = AllStaticData.StoredPath[0];
                            intent.putExtra("image", path);
                            startActivityForResult(intent, AllStaticData.EditImageZero);
                        } else if (Index == 1) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            String path = AllStaticData.StoredPath[1];
                            intent.putExtra("image", path);
                            startActivityForResult(intent, AllStaticData.EditImageOne);
                        } else if (Index == 2) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            String path = AllStaticData.StoredPath[2];
                            intent.putExtra("image", path);
                            startActivityForResult(intent, AllStaticData.EditImageTwo);
                        } else if (Index == 3) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            String path = AllStaticData.StoredPath[3];
                            intent.putExtra("image", path);
                            startActivityForResult(intent, AllStaticData.EditImageThree);
                        } else if (Index == 4) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            String path = AllStaticData.StoredPath[4];
                            intent.putExtra("image", path);
                            startActivityForResult(intent, AllStaticData.EditImageFour);
                        } else if (Index == 5) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            String path = AllStaticData.StoredPath[5];
                            intent.putExtra("image", path);
                            startActivityForResult(intent, AllStaticData.EditImageFive);
                        }
                        break;
                    // Change opens the picker with the slot's ChangeImage code. The gallery
                    // callback then writes and reloads that slot.
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageTwo, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 3) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageThree, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 4) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageFour, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 5) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(AllStaticData.ChangeImageFive, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    // Blurs the slot's stored copy into img_blur with radius 5 and sampling 5. The
                    // stored file itself is not changed.
                    case 2:
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[Index])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        break;
                    // Delete only swaps the photo view for its placeholder. The stored file stays
                    // as it is, and a new pick reloads the slot.
                    case 3:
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
                        } else if (Index == 4) {
                            img_main5.setVisibility(View.GONE);
                            img_select5.setVisibility(View.VISIBLE);
                        } else if (Index == 5) {
                            img_main6.setVisibility(View.GONE);
                            img_select6.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Rotate turns the displayed picture by a quarter turn.
                    case 4:
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        // The dialog closes after any choice, since setItems dismisses on click.
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Hit-tests stickers on every first-finger down before normal dispatch, so a sticker under the
     * finger gets focus even where another view takes the touch. The event is always passed on to
     * super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x, y;
        // Masking removes the pointer index bits. A second finger arrives as ACTION_POINTER_DOWN
        // and is not hit-tested here.
        switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                // StickerLayout's top is taken as Screenheight / 2 minus half its height, as if it
                // were centered on the display. With a 1920-pixel display and a 1080-pixel layout
                // the offset is 960 - 540 = 420, so a touch at y 1000 tests 580. x is used as is,
                // so the layout's left edge is taken as 0.
                y = (int) event.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
                // Every sticker that contains the point is focused in turn and brought to the
                // front, and the others are cleared each time. The last one in mStickers order
                // that contains the point ends focused and on top.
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
     * Opens the text editor for a result; only an OK result adds a sticker.
     */
    public void getsText() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, AllStaticData.TEXT_RESULT_CODE);
        // Replaces the default transition with a fade. It must follow startActivity to apply to
        // this launch.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled text or edit screen changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == AllStaticData.TEXT_RESULT_CODE) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The text editor returns its rendered text as encoded image bytes in the
                    // "Bitmap" extra. decodeByteArray returns null for bytes it cannot decode, and
                    // then no sticker is added.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap image = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (image != null) {
                        final StickerView sticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(sticker, params);
                        sticker.setWaterMark(image);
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
                    // Shows every bar button as closed, empties all grid lists and hides both
                    // grids, so the next panel opening rebuilds from scratch.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
// Array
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
                    // The editor returns a file URI string in "ImageUri". Its path is copied over
                    // StoredPath[0], so later edits and blurs of this slot use the edited picture.
                    Uri Imageuri = Uri.parse(data.getStringExtra("ImageUri"));
                    String path = Imageuri.getPath();
                    File editedFile = new File(path);
                    String storedPath = AllStaticData.StoredPath[0];
                    File storedFile = new File(storedPath);
                    try {
                        // If the copy fails, a toast is shown and the slot keeps showing its old
                        // picture.
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reloads the slot from the same path, now holding the edited picture.
                    img_main1.setImage(ImageSource.uri(AllStaticData.StoredPath[0]));
                }

            } else if (requestCode == AllStaticData.EditImageOne) {
                // Slot 1: same copy-back and reload, using StoredPath[1].
                if (resultCode == RESULT_OK) {
                    Uri Imageuri = Uri.parse(data.getStringExtra("ImageUri"));
                    String path = Imageuri.getPath();
                    File editedFile = new File(path);
                    String storedPath = AllStaticData.StoredPath[1];
                    File storedFile = new File(storedPath);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main2.setImage(ImageSource.uri(AllStaticData.StoredPath[1]));
                }
            } else if (requestCode == AllStaticData.EditImageTwo) {
                // Slot 2: same copy-back and reload, using StoredPath[2].
                if (resultCode == RESULT_OK) {
                    Uri Imageuri = Uri.parse(data.getStringExtra("ImageUri"));
                    String path = Imageuri.getPath();
                    File editedFile = new File(path);
                    String storedPath = AllStaticData.StoredPath[2];
                    File storedFile = new File(storedPath);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main3.setImage(ImageSource.uri(AllStaticData.StoredPath[2]));
                }
            } else if (requestCode == AllStaticData.EditImageThree) {
                // Slot 3: same copy-back and reload, using StoredPath[3].
                if (resultCode == RESULT_OK) {
                    Uri Imageuri = Uri.parse(data.getStringExtra("ImageUri"));
                    String path = Imageuri.getPath();
                    File editedFile = new File(path);
                    String storedPath = AllStaticData.StoredPath[3];
                    File storedFile = new File(storedPath);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main4.setImage(ImageSource.uri(AllStaticData.StoredPath[3]));
                }
            } else if (requestCode == AllStaticData.EditImageFour) {
                // Slot 4: same copy-back and reload, using StoredPath[4].
                if (resultCode == RESULT_OK) {
                    Uri Imageuri = Uri.parse(data.getStringExtra("ImageUri"));
                    String path = Imageuri.getPath();
                    File editedFile = new File(path);
                    String storedPath = AllStaticData.StoredPath[4];
                    File storedFile = new File(storedPath);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main5.setImage(ImageSource.uri(AllStaticData.StoredPath[4]));
                }
            } else if (requestCode == AllStaticData.EditImageFive) {
                // Slot 5: same copy-back and reload, using StoredPath[5].
                if (resultCode == RESULT_OK) {
                    Uri Imageuri = Uri.parse(data.getStringExtra("ImageUri"));
                    String path = Imageuri.getPath();
                    File editedFile = new File(path);
                    String storedPath = AllStaticData.StoredPath[5];
                    File storedFile = new File(storedPath);
                    try {
                        FileUtils.copyFile(editedFile, storedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    img_main6.setImage(ImageSource.uri(AllStaticData.StoredPath[5]));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While save is false, back shows a warning dialog. Save writes the collage and then
        // offers Share or Not now, and Exit leaves without saving. Back does not finish the
        // activity by itself.
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("Won't be able to recover this file!").setConfirmText("Save").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(final SweetAlertDialog sDialog) {
                    // Clears sticker focus before the capture, as saveimage does.
                    resetStickersFocus();
                    Bitmap image = viewToBitmap(rlout_full_img);
                    Date now = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    // Same one-second file name as saveimage, so two saves in the same second
                    // write the same file.
                    final String path = Environment.getExternalStorageDirectory() + "/Alsaro/" + sdf.format(now) + ".jpeg";

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                        // Returning here leaves the dialog in its warning state, so the user can
                        // choose again.
                        return;
                    }
                    // Writes the capture as a quality-100 JPEG, as saveimage does.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        //noinspection ConstantConditions
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    File f = new File(path);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    // Adds the saved file to the media store so that gallery apps list it.
                    sendBroadcast(mediaScanIntent);

                    Toast.makeText(getApplicationContext(), "Image Saved in " + f.getAbsolutePath(), Toast.LENGTH_LONG).show();

                    // The same dialog turns into a success dialog whose two buttons now share or
                    // just finish.
                    sDialog.setTitleText("Image Saved").setContentText("Share Image?").setConfirmText("Share").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Closes the dialog before starting the share screen and finishing.
                            sDialog.cancel();
                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            intent.putExtra("ImagePath", path);
                            startActivity(intent);
                            finish();
                            if (!GetRemoveAds())
                                ShowInterstitialAd();
                        }
                    })
                            .setCancelText("Not now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Not now finishes without sharing; the file is already saved.
                            finish();
                            if (!GetRemoveAds())
                                ShowInterstitialAd();
                        }
                    })
                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
            })
                    .setCancelText("Exit").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Exit finishes without writing anything.
                    finish();
                    if (!GetRemoveAds())
                        ShowInterstitialAd();
                }
            })
                    .show();
        }
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Removes the image so that only the picked background color shows in the layer.
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        // Stores the color and marks the background as a color rather than a photo.
        this.color = color;
        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before super.onCreate and before any
        // content is added, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // "Position" picks the layout from mLayoutFrameSix and defaults to 0. Every id used later
        // must exist in each of those layouts.
        setContentView(AllStaticData.mLayoutFrameSix[getIntent().getIntExtra("Position", 0)]);
        // The toolbar id must exist in every layout of mLayoutFrameSix.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display height in pixels, used by dispatchTouchEvent to offset touches.
        Screenheight = metrics.heightPixels;
        // initilizeVariables must run before ClickBost, which attaches listeners to the views it
        // finds.
        initilizeVariables();
        ClickBost();
        // Ad objects exist only in this branch; later uses check mAdView for null or check
        // GetRemoveAds first.
        if (!GetRemoveAds()) {
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder().build();
            // Both requests carry the Facebook mediation extras and mark the test device id from
            // resources.
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).addTestDevice(getResources().getString(R.string.test_device_id)).build();
            adRequest1 = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).addTestDevice(getResources().getString(R.string.test_device_id)).build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_six_collage_backpress));
            mInterstitialAd.loadAd(adRequest1);
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
            // The banner becomes visible once an ad has loaded.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        // Read before the copy task starts, since doInBackground reads Path.
        Path = getIntent().getStringArrayExtra("Path");
        Integer bakground;
        SharedPreferences prefs = getSharedPreferences("BackgroundBlur",
                MODE_PRIVATE);
        // The backdrop is a drawable resource id kept in the "BackgroundBlur" preferences,
        // defaulting to img_home_bg1. The picker theme below uses it too.
        bakground = prefs.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        // Blurred with the shared AllStaticData parameters and loaded without the memory cache.
        Picasso.with(getApplicationContext()).load(bakground.intValue()).transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO)).memoryPolicy(MemoryPolicy.NO_CACHE).into(BackgroundBlurLayer);
        // Tapping the backdrop clears sticker focus.
        BackgroundBlurLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        // The task must be created after initilizeVariables, because its arrays copy the view
        // fields when the task object is built.
        new setImageOnImageView().execute();
        // mPhotoList is created after the task starts, but the gallery callback that uses it runs
        // only after a later tap.
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // All panels start closed.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        myDB = new DatabaseHelper(this);
        // The picker theme uses the backdrop drawable for both its edit and preview backgrounds.
        theme = new ThemeConfig.Builder().setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(bakground)).setPreviewBg(getApplicationContext().getResources().getDrawable(bakground))
                .setTitleBarBgColor(R.color.transpent).setFabNornalColor(R.color.transpent).setCheckNornalColor(R.color.transpent).setTitleBarBgColor(R.color.white).setFabPressedColor(R.color.transpent).setTitleBarTextColor(Color.BLACK).build();
// Animation Work
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Loaded once here and reused for every jump of the matching bar icon.
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
//  Gallery Work
        imageloader = new GlideImageLoader();
        // The picker has no camera. Crop and rotate save new files instead of replacing the source
        // photo.
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        functionConfig = new FunctionConfig.Builder().setEnableCamera(false).setEnableEdit(true).setEnableCrop(true).setEnableRotate(true).setEnablePreview(true).setRotateReplaceSource(false).setCropSquare(false).setCropReplaceSource(false).build();
        // Tapping an empty slot's placeholder opens the picker with that slot's ChangeImage code.
        img_select1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageZero, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageThree, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageFour, functionConfig, mOnHanlderResultCallback);
            }
        });

        img_select6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.ChangeImageFive, functionConfig, mOnHanlderResultCallback);
            }
        });

        // Each slot has its own detector: a tap clears sticker focus and a long press opens the
        // slot menu with that slot's index.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                resetStickersFocus();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });

        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                resetStickersFocus();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(1);
            }
        });

        final GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                resetStickersFocus();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(2);
            }
        });

        final GestureDetector gestureDetector4 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                resetStickersFocus();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(3);
            }
        });

        final GestureDetector gestureDetector5 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                resetStickersFocus();
                return true;
            }


            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(4);
            }
        });

        final GestureDetector gestureDetector6 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                resetStickersFocus();
                return true;
            }


            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(5);
            }
        });

        // When the detector returns false, the event still reaches the view's own pan and zoom
        // handling. It returns true for the up of a single tap.
        img_main1.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });

        // Slot 1 routes its touches through its own detector.
        img_main2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }
        });

        img_main3.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }
        });

        img_main4.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector4.onTouchEvent(event);
            }
        });

        img_main5.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector5.onTouchEvent(event);
            }
        });

        // Slot 5 routes its touches through its own detector.
        img_main6.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector6.onTouchEvent(event);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must contain action_save, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // mAdView is null when ads are off, so the check skips destroy.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only action_save is handled here; any other item goes to the default handling.
            case R.id.action_save:
                saveimage();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Each time the screen leaves the foreground, the bar is reset to all panels closed and
        // the grid lists are emptied. The next panel opening then rebuilds its lists, picking up
        // rows downloaded in the store.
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
        // The banner is paused only if it was created.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The same reset runs on resume, so the bar always comes back with every panel closed.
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
        // The banner is resumed only if it was created.
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap sized by its layout params. Those must be exact
     * pixel sizes: MATCH_PARENT (-1) or WRAP_CONTENT (-2) would make createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getLayoutParams().width,
                view.getLayoutParams().height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the view out again at its current bounds so that draw paints it in place on the
        // canvas.
        view.layout(view.getLeft(), view.getTop(), view.getRight(),
                view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Off the main thread, copies each incoming Path[i] to StoredPath[i], then shows the copies.
     * Slots beyond Path.length keep their placeholder, so Path may hold 1 to 6 entries, and
     * StoredPath needs at least Path.length entries.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        /**
         * Built when the task object is created in onCreate, after initilizeVariables, so these
         * arrays hold the views already found.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4, img_main5, img_main6};
        ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3, img_select4, img_select5, img_select6};

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread; only file copies happen here, and no view is touched.
            for (int i = 0; i < Path.length; i++) {
                String path = Path[i];
                File sourceFile = new File(path);
                String storedPath = AllStaticData.StoredPath[i];
                File storedFile = new File(storedPath);
                try {
                    // A failed copy cancels the task, so onCancelled runs instead of
                    // onPostExecute and no slot is pointed at a stale or missing StoredPath[i].
                    FileUtils.copyFile(sourceFile, storedFile);
                } catch (IOException e) {
                    // After a failed copy the task is cancelled and no later files are copied.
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
            // Walks all six slots; slots with no incoming path keep their placeholder.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    // Slot i shows its copy, not the original source file.
                    ArrayImagesMain[i].setImage(ImageSource.uri(AllStaticData.StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot gets the listener. With Path.length 3 that is slot
                    // 2, and the loading panel hides when slot 2's image loads, whether or not
                    // slots 0 and 1 have finished.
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
                                // mAdView exists only when ads are on, and the same flag check
                                // guards this call.
                                if (!GetRemoveAds())
                                    mAdView.setVisibility(View.VISIBLE);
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
            // Shows the loading panel and starts the two gears turning in opposite directions
            // before the copies begin.
            processLout.setVisibility(View.VISIBLE);
            Animation rotateClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAntiClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateClockwise);
            smallGear.startAnimation(rotateAntiClockwise);
        }

        @Override
        protected void onCancelled() {
            // On a failed copy the gears stop, the loading panel hides and a toast is shown. The
            // slots keep their placeholders.
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }
}
