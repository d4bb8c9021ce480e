/*
 * Shows the four-photo collage layouts, lets the user select up to four images with GalleryFinal,
 * and forwards their paths to the four-photo editor. onCreateView builds the theme, image loader
 * and feature settings. A tap records its position, re-initialises GalleryFinal with those
 * settings and opens multi-select. When the picker reports success, the shared callback copies the
 * results, converts them to a path array and starts FourCollageFrame.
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

/**
 * Fragment whose tap position is kept only in memory, as a field.
 */
public class CollageTab4 extends Fragment {

    /**
     * Reassigned on every tap so GalleryFinal's global config belongs to this tab when its picker
     * opens.
     */
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    private List<PhotoInfo> mPhotoList;
    Integer CurrentPosition;
    ImageView BackgroundBlurLayer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup containerView, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collage_tab_grid_for_all, containerView, false);
        GridView gridViewTab = view.findViewById(R.id.grid_view);
        // Uses img_home_bg1 unless a drawable id is stored under "BackgroundBlurLayer" in the
        // "BackgroundBlur" preferences.
        Integer backgroundId = getActivity().getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE).getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        theme = new ThemeConfig.Builder().setEditPhotoBgTexture(getActivity().getResources().getDrawable(backgroundId)).setPreviewBg(getActivity().getResources().getDrawable(backgroundId)).setTitleBarBgColor(R.color.transpent).setFabNornalColor(R.color.transpent).setCheckNornalColor(R.color.transpent).setTitleBarBgColor(R.color.white).setFabPressedColor(R.color.transpent).setTitleBarTextColor(Color.BLACK).build();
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

        mPhotoList = new ArrayList<>();

        // Grid index i picks mThumbIdsFour[i] and is also the "Position" sent to FourCollageFrame.
        gridViewTab.setAdapter(new ImageAdapter(getActivity(),AllStaticData.mThumbIdsFour));
        gridViewTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Saved before GalleryFinal is called because the callback reads it later. It stays null
                // until the first tap.
                CurrentPosition = position;
                // Needs theme, imageloader and functionConfig from onCreateView, which always runs
                // before any tap can reach this listener.
                coreConfig =  new CoreConfig.Builder(getActivity(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);

                // Caps the selection at four; the count that comes back is not checked here.
                GalleryFinal.openGalleryMuti(AllStaticData.RequestCodeForImageSelect, 4, mOnHanlderResultCallback);

            }
        });

        return view;
    }
    /**
     * One callback object for all taps; the chosen layout reaches it only through CurrentPosition.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // A null result opens nothing; a list of any length goes on to the editor.
            if(resultList != null){
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // One slot per returned photo: four picks give path[0] to path[3], in resultList
                // order.
                String path[] = new String[mPhotoList.size()];
                for (int i = 0; i < path.length; i++){
                    path[i] = mPhotoList.get(i).getPhotoPath();
                }
                Intent intent = new Intent(getActivity(), FourCollageFrame.class);
                // The Integer goes through the Serializable overload of putExtra, so a null
                // position is stored instead of throwing.
                intent.putExtra("Position", CurrentPosition);
                intent.putExtra("Path",path);
                startActivity(intent);
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows GalleryFinal's message as-is; nothing is launched.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
