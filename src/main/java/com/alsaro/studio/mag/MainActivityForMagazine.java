/*
 * Full-screen screen listing magazine frame thumbnails. onCreate sets up the toolbar and binds
 * views through initilizeVariable. It loads a banner ad unless the PrefRemoveAds flag is set,
 * blurs the saved background into BackgroundBlurLayer, and prepares GalleryFinal's theme and
 * features. Tapping a thumbnail configures GalleryFinal and opens a single-photo picker, and the
 * result callback sends the first chosen path and the tapped position to FrameActivity. The
 * lifecycle overrides pause, resume and destroy the ad view only when one was set up.
 */
package com.alsaro.studio.mag;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.ImageAdapterMag;
import com.alsaro.studio.R;
import com.alsaro.studio.gellery_action.GlideImageLoader;
import com.alsaro.studio.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class MainActivityForMagazine extends AppCompatActivity {

    /**
     * Set on each grid tap and read by the picker callback as the frame index passed to
     * FrameActivity.
     */
    Integer currentPosition;
    AdView mAdView;
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfig; //gallery configration
    CoreConfig coreConfig;//gallery core configration
    GlidePauseOnScrollListener pauseOnScrollListener;
    private List<PhotoInfo> mPhotoList;
    ImageView BackgroundBlurLayer;
    GridView gridView;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // Window features must be requested before any content is set, so this comes ahead of
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_magazine);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Mag");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before the blur load and grid setup below, which use the views it finds.
        initilizeVariable();
        // RemoveAds defaults to false, so ads load until that preference is set to true.
        if(!GetRemoveAds()) {
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .build();
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                    .addTestDevice(getResources().getString(R.string.test_device_id))
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad view is made visible once an ad has loaded.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }
        // Same saved background id that the picker theme below uses; img_home_bg1 when none was
        // stored.
        Integer backgroundId = getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE).getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        // Blurs the background with the two AllStaticData parameters and keeps the result out of
        // Picasso's memory cache.
        Picasso.with(getApplicationContext())
                .load(backgroundId)
                .transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(BackgroundBlurLayer);
        mPhotoList = new ArrayList<PhotoInfo>();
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
        functionConfig = new FunctionConfig.Builder().setEnableCamera(false).
                setEnableEdit(true).
                setEnableCrop(true).
                setEnableRotate(true).
                setEnablePreview(true).
                setRotateReplaceSource(false).
                setCropSquare(false).
                setCropReplaceSource(false).
                build();

        // Each cell shows one entry of AllStaticData.mThumbIdsMag, so the tapped position indexes
        // that array.
        gridView.setAdapter(new ImageAdapterMag(getApplicationContext(), AllStaticData.mThumbIdsMag));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                // GalleryFinal holds a single global configuration, so it is rebuilt on every tap.
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(AllStaticData.RequestCodeForImageSelect, mOnHanlderResultCallback);
                // Assigned after the picker is launched. The result callback fires only when the
                // picker returns, and by then the position is stored.
                currentPosition = position;
            }
        });
    }

    //This    initilize    variable
    private void initilizeVariable() {
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

        gridView = (GridView) findViewById(R.id.art_grid_view);
    }

    //singleSelection image
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result starts nothing. Otherwise only the first selected photo is used, since
            // the picker is single-select.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                String path = mPhotoList.get(0).getPhotoPath();
                Intent i = new Intent(getApplicationContext(), FrameActivity.class);
                // FrameActivity reads the lower-case key position and the capitalised key Path.
                i.putExtra("position", currentPosition);
                i.putExtra("Path", path);
                startActivity(i);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failures show a toast, and the user stays on this screen.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdView is assigned only when ads are enabled, so every lifecycle call on it is guarded
        // against null.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause handling, and destroyed before
        // super.onDestroy below.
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
    /**
     * Reads RemoveAds from the PrefRemoveAds preferences, giving false when the value is absent.
     */
    private Boolean GetRemoveAds(){
        SharedPreferences pref=getSharedPreferences("PrefRemoveAds", Context.MODE_PRIVATE);
        Boolean RemovedAd=pref.getBoolean("RemoveAds",false);
        return RemovedAd;
    }
}
