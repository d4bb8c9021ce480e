/*
 * Shows a grid of six-photo collage layouts and turns a tap into a collage session. The tapped
 * position is stored, GalleryFinal is configured with a Glide-backed loader and a theme built from
 * the saved background drawable, and a multi-photo picker is opened. When the picker reports
 * success, the chosen file paths and the stored position go to SixCollageFrame. CurrentPosition is
 * written in the click handler and read later in the result callback, so a tap must come before
 * that callback fires.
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
import android.widget.ImageView;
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

public class CollageTab6 extends Fragment {
    /**
     * Set on each grid tap and read by the result callback as the layout index sent to
     * SixCollageFrame.
     */
    Integer CurrentPosition;
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfig; //gallery configration
    CoreConfig coreConfig;//gallery core configration
    GlidePauseOnScrollListener pauseOnScrollListener;
    private List<PhotoInfo> mPhotoList;
    ImageView BackgroundBlurLayer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.collage_tab_grid_for_all, container, false);
        // Drawable resource id saved under the BackgroundBlur preferences, or img_home_bg1 when
        // none was saved; it becomes both the edit and the preview background of the picker.
        Integer backgroundId = getActivity().getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE).getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getActivity().getResources().getDrawable(backgroundId))
                .setPreviewBg(getActivity().getResources().getDrawable(backgroundId))
                .setTitleBarBgColor(R.color.transpent)
                .setFabNornalColor(R.color.transpent)
                .setCheckNornalColor(R.color.transpent)
                .setTitleBarBgColor(R.color.white)
                .setFabPressedColor(R.color.transpent)
                .setTitleBarTextColor(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Picker features are camera off and editing, cropping, rotating and preview on. Rotated
        // and cropped results are written as new files instead of replacing the source photos.
        functionConfig = new FunctionConfig.Builder().setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setRotateReplaceSource(false)
                .setCropSquare(false)
                .setCropReplaceSource(false)
                .build();
        mPhotoList = new ArrayList<PhotoInfo>();
        GridView gridview = (GridView) rootView.findViewById(R.id.grid_view);
        // Each cell is one thumbnail from AllStaticData.mThumbIdsSix, so a cell's position doubles
        // as the layout index.
        gridview.setAdapter(new ImageAdapter(getActivity(), AllStaticData.mThumbIdsSix));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CurrentPosition = position;
                coreConfig = new CoreConfig.Builder(getActivity(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                // GalleryFinal keeps one global configuration, so it is initialised again on every
                // tap before the picker opens.
                GalleryFinal.init(coreConfig);
                // Opens the multi-select picker with 6 as its size argument, and results come back
                // to mOnHanlderResultCallback.
                GalleryFinal.openGalleryMuti(AllStaticData.RequestCodeForImageSelect, 6, mOnHanlderResultCallback);
            }
        });
        return rootView;
    }

    //multiple image selection
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null list starts nothing. An empty list still opens SixCollageFrame, with an empty
            // path array.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Only file paths are copied, in result order. For three chosen photos, path holds
                // three entries at indexes 0 to 2.
                String path[] = new String[mPhotoList.size()];
                for (int i = 0; i < path.length; i++) {
                    path[i] = mPhotoList.get(i).getPhotoPath();
                }
                Intent intent = new Intent(getActivity(), SixCollageFrame.class);
                // SixCollageFrame reads these under the keys Position and Path.
                intent.putExtra("Position", CurrentPosition);
                intent.putExtra("Path", path);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Picker errors are only shown as a short toast, and no activity is started.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
