/*
 * Shows the one-photo collage layouts as a tappable grid, lets the user pick one image with the
 * GalleryFinal picker, and hands that image to the one-photo editing screen. onCreateView builds
 * the theme and feature settings once. Each tap then rebuilds the CoreConfig from them and
 * re-initialises GalleryFinal before opening the picker. The tapped position is kept in a field
 * because the picker's result arrives later, through a callback object shared by every tap.
 */
package com.alsaro.studio.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.ImageAdapter;
import com.alsaro.studio.R;
import com.alsaro.studio.gellery_action.GlideImageLoader;
import com.alsaro.studio.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of collage layouts taken from AllStaticData.mThumbIdsOne. A tap hands coreConfig and
 * mOnHanlderResultCallback to GalleryFinal, and a success callback starts OneCollageFrame with the tapped
 * position and one path.
 */
public class CollageTab1 extends Fragment {

    /**
     * Rebuilt on each tap rather than once, because GalleryFinal.init sets process-wide state and
     * the other collage tabs call it with their own settings.
     */
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * Holds only the latest picker result; it is cleared before each refill, so photos from an
     * earlier pick never carry over.
     */
    private List<PhotoInfo> mPhotoList;
    Integer CurrentPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup containerView, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collage_tab_grid_for_all, containerView, false);
        GridView gridViewTab = view.findViewById(R.id.grid_view);
        // The stored value is used as a drawable resource id, so whatever writes
        // "BackgroundBlurLayer" must store a valid R.drawable id, or getDrawable throws
        // Resources.NotFoundException.
        Integer backgroundId = getActivity().getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE).getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        theme = new ThemeConfig.Builder().setEditPhotoBgTexture(getActivity().getResources().getDrawable(backgroundId)).setPreviewBg(getActivity().getResources().getDrawable(backgroundId)).setTitleBarBgColor(R.color.transpent).setFabNornalColor(R.color.transpent).setCheckNornalColor(R.color.transpent).setTitleBarBgColor(R.color.white).setFabPressedColor(R.color.transpent).setTitleBarTextColor(Color.BLACK).build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Camera capture is off, so only existing images can be chosen, while edit, crop, rotate
        // and preview are on; the ReplaceSource flags set to false ask the picker not to overwrite
        // the source image.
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
        mPhotoList = new ArrayList<>();

        // The grid position indexes mThumbIdsOne, and that same index is sent on as "Position", so
        // OneCollageFrame must read positions in this array's order.
        gridViewTab.setAdapter(new ImageAdapter(getActivity(),AllStaticData.mThumbIdsOne));
        gridViewTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Saved before GalleryFinal is called because the callback reads it later. It stays null
                // until the first tap.
                CurrentPosition = position;
                // Built here, after onCreateView has filled theme, imageloader and functionConfig,
                // so none of them is null at this point.
                coreConfig =  new CoreConfig.Builder(getActivity(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);

                // Opens the single-image picker; the request code comes back to the callback, but
                // onHanlderSuccess does not check it.
                GalleryFinal.openGallerySingle(AllStaticData.RequestCodeForImageSelect, mOnHanlderResultCallback);

            }
        });

        return view;
    }

    /**
     * Kept as a field so every tap passes the same instance; both handlers call getActivity() and
     * need the fragment to still be attached when the picker returns.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result is dropped without feedback; a non-null list must hold at least one
            // photo, because get(0) on an empty list throws IndexOutOfBoundsException.
            if(resultList != null){
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                String path = mPhotoList.get(0).getPhotoPath();
                Intent intent = new Intent(getActivity(), OneCollageFrame.class);
                // CurrentPosition is an Integer, so Java's overload rules pick putExtra(String,
                // Serializable) without unboxing, and a null position is stored instead of
                // throwing.
                intent.putExtra("Position", CurrentPosition);
                intent.putExtra("Path",path);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's own error text is shown unchanged, and no screen is started.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
