package com.alsaro.studio.alfabates;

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
import com.alsaro.studio.ImageAdapter;
import com.alsaro.studio.R;
import com.alsaro.studio.gellery_action.GlideImageLoader;
import com.alsaro.studio.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Grid of alphabet thumbnails. Tapping one opens photo selection, then the first selected photo's
 * path and the tapped index go to AlphabetsFrames.
 */
public class AlphabetsActivity extends AppCompatActivity {

    ImageView BackgroundBlurLayer;
    GridView gridView;
    Toolbar toolbar;
    Integer CurrentPosition;
    AdView mAdView;
    AdRequest adRequest;
    private List<PhotoInfo> mPhotoList;//for get the selected image

    //theme for alfa grid 1 activity
    ThemeConfig theme;

    //core configuration for alfa grid1 activity
    CoreConfig coreConfig;

    //function configuration for alfa grid1 activity
    FunctionConfig functionConfig;

    //Global variable for Imageloaders in alfa grid 1 activity
    ImageLoader imageloader;

    // for Pause ScrollListener
    GlidePauseOnScrollListener pauseOnScrollListener;

    //for removeAds
    private Boolean GetRemoveAds() {
        SharedPreferences sharedPreferences;
        sharedPreferences = this.getSharedPreferences("PrefRemoveAds", Context.MODE_PRIVATE);
        // Defaults to false, so ads are shown until the flag has been stored as true.
        return sharedPreferences.getBoolean("RemoveAds", false);
    }

    //Initilization of all variables
    private void initilizeVariable() {
        gridView = (GridView) findViewById(R.id.gridForAlfabates);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
    }

    /*============================oncreate==============================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabets);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // getSupportActionBar is only non-null after setSupportActionBar, so these calls must stay
        // below it.
        getSupportActionBar().setTitle("Alphabets");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Initilization of all variables
        initilizeVariable();


        //Ads for alfabates gridview activity
        boolean RemoveAds = GetRemoveAds();
        // When ads are removed, mAdView stays null. That is why onPause, onResume and onDestroy
        // check it before use.
        if (RemoveAds == false) {
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .build();
            mAdView = (AdView) findViewById(R.id.adView);
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class,
                            extras)
                    .addTestDevice(getResources().getString(R.string.test_device_id))
                    .build();
            mAdView.loadAd(adRequest);
            // The ad view is made visible only on a successful load, so a failed request leaves it
            // as the layout sets it.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        //get the selected background  Blur Image in homepage
        SharedPreferences preferences = this.getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE);
        // The stored value is a drawable resource id, and with nothing saved the first home
        // background is used. The same id feeds both the blurred layer and the theme drawables
        // below.
        Integer BackgroundBlurOfLayer = preferences.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);

        //set the selected background Blur Image in alfabatactivity
        Picasso
                .with(getApplicationContext())
                .load(BackgroundBlurOfLayer)
                .transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(BackgroundBlurLayer);

        //Declare list for get the photo form HOSH path among two activity
        mPhotoList = new ArrayList<>();

        //set the value adapter for alfa1 gridview from ImallData all image of alfabetes
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), AllStaticData.mThumbIdsAlpha));

        //set the value of theme for alfa1grid activity
        theme = new ThemeConfig.Builder().setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(BackgroundBlurOfLayer)).setPreviewBg(getApplicationContext().getResources().getDrawable(BackgroundBlurOfLayer)).setTitleBarBgColor(R.color.transpent)
                .setFabNornalColor(R.color.transpent).setCheckNornalColor(R.color.transpent)
                .setTitleBarBgColor(R.color.white)
                .setFabPressedColor(R.color.transpent)
                .setTitleBarTextColor(Color.BLACK)
                .build();

        //set the value of imageloader for aflgrid1 activity
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        //set the value of functionconfig for aflaGrid1 activity
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)//for get the camera button send false
                .setEnableEdit(true)//for take photo
                .setEnableCrop(true)//for choose form photogallary
                .setEnableRotate(true) //to rotate for clicked pitcture
                .setEnablePreview(true)//for contrast
                .setRotateReplaceSource(false) //for multiselection
                .setCropSquare(false) //for foreing key
                .setCropReplaceSource(false) //for enable preview
                .build();

        /*alfga g1 activity gridview item click listener*/
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //store the number which position of alfabates
                CurrentPosition = position;

                //set value of Core configuration for aflgrid1 activity
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)//adds function configuration to the global configuration
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                // for take the value of core configuartion
                GalleryFinal.init(coreConfig);

                //fot take and edit photo in aflagrid1 activty
                GalleryFinal.openGallerySingle(AllStaticData.RequestCodeForImageSelect, mOnHanlderResultCallback);

            }
        });

    }


    //helper method to collect data after photo_canvaas activty and go for the next step
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only a null list is skipped. A non-null list needs at least one entry, because the
            // first entry's path is read.
            if (resultList != null) {
                // Clearing first keeps entries from an earlier pick out of this result.
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                String ImagePath = mPhotoList.get(0).getPhotoPath();
                Intent intent = new Intent(getApplicationContext(), AlphabetsFrames.class);
                intent.putExtra("Path", ImagePath);
                // Path and Position are the extra keys. Renaming either here means the receiving
                // screen has to change to match.
                intent.putExtra("Position", CurrentPosition);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Only the error text is shown, and the user stays on the grid.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    //no menu items are inflated
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the options menu enabled even though nothing is inflated. Only the
        // toolbar back arrow is handled below.
        return true;
    }

    //destroyed the admob add service
    @Override
    public void onDestroy() {
        // The ad is destroyed before the superclass tears down the activity. It is null when ads
        // are removed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    //close the activity when the toolbar back arrow is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After finishing, the item is still passed on to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    //Pause method
    @Override
    public void onPause() {
        // The ad is paused before the superclass pauses. onResume does the reverse, resuming it
        // after super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    //Resume the ad view
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public static final String A5 = "52a5xz";

}
