/*
 * Shows a grid of frame thumbnails over the home screen's blurred background, from the shape table
 * when the shape flag is set and from the PIP table otherwise. onCreate builds the picker's theme
 * and options once. Each tap stores the cell's position, sets up GalleryFinal and opens a
 * single-photo picker. The picker answers through mOnHanlderResultCallback, which either starts
 * PIPFrameActivity with the stored position, the photo's path and the shape flag, or shows the
 * picker's error.
 */
package com.alsaro.studio.pip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.ImageAdapter;
import com.alsaro.studio.R;
import com.alsaro.studio.gellery_action.GlideImageLoader;
import com.alsaro.studio.gellery_action.GlidePauseOnScrollListener;

import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Grid of the PIP frames. A tap picks one photo, then PIPFrameActivity opens the tapped frame with
 * it.
 */
public class PIPGridActivity extends AppCompatActivity {

    // The shape table instead of the PIP one: set by ActivityShape, handed on as "Shape"
    protected boolean shape;
    /**
     * The tapped cell, written by the grid's click and read later by the picker's callback, which
     * itself receives only the photos.
     */
    int currentPosition;
    /**
     * Built in onCreate and reused by every tap's picker setup.
     */
    ThemeConfig theme;
    FunctionConfig functionConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so these come first; the screen
        // runs without a title or status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_magazine);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Constructors run before onCreate, so a subclass such as ActivityShape has already set
        // shape by now.
        getSupportActionBar().setTitle(shape ? "Shape" : "PIP");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The home screen's background, as the other grids show it
        Integer backgroundId = getSharedPreferences("BackgroundBlur", MODE_PRIVATE).getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        // Blurs the stored background into the back layer; NO_CACHE keeps the blurred copy out of
        // Picasso's memory cache.
        Picasso.with(getApplicationContext())
                .load(backgroundId)
                .transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into((ImageView) findViewById(R.id.BackgroundBlurLayer));
        // The picker's edit and preview screens reuse the same background drawable.
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getResources().getDrawable(backgroundId))
                .setPreviewBg(getResources().getDrawable(backgroundId))
                .setTitleBarBgColor(R.color.transpent)
                .setFabNornalColor(R.color.transpent)
                .setCheckNornalColor(R.color.transpent)
                .setTitleBarBgColor(R.color.white)
                .setFabPressedColor(R.color.transpent)
                .setTitleBarTextColor(Color.BLACK)
                .build();
        // The picker has no camera but allows edit, crop, rotate and preview. Rotated and cropped
        // results leave the source file in place, and crops need not be square.
        functionConfig = new FunctionConfig.Builder().setEnableCamera(false).setEnableEdit(true).setEnableCrop(true).setEnableRotate(true).setEnablePreview(true).setRotateReplaceSource(false).setCropSquare(false).setCropReplaceSource(false).build();

        GridView gridView = (GridView) findViewById(R.id.art_grid_view);
        // The two modes use different thumbnail tables, and a position indexes whichever one is
        // shown.
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), shape ? AllStaticData.mThumbIdsShape : AllStaticData.mThumbIdsPIP));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                currentPosition = position;
                // GalleryFinal's setup is static, so it is redone on each tap with this screen's
                // theme and options before the picker opens.
                GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(), theme)
                        .setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build());
                GalleryFinal.openGallerySingle(AllStaticData.RequestCodeForImageSelect, mOnHanlderResultCallback);
            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            Intent intent = new Intent(getApplicationContext(), PIPFrameActivity.class);
            intent.putExtra("position", currentPosition);
            // Only the first photo is passed on, the one a single pick returns.
            intent.putExtra("Path", resultList.get(0).getPhotoPath());
            // The flag travels with the position, since the position alone does not say which
            // table it indexes.
            intent.putExtra("Shape", shape);
            startActivity(intent);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen; the item still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
