/*
 * Builds a home screen grid of six tool tiles, each tile pairing a label with an icon. Tapping a
 * tile plays a jump animation on its icon, and the tool opens only when that animation ends. Five
 * tiles start their screen directly. The InstaSquare tile opens a single-photo gallery picker
 * instead, styled with the user's stored background, and the callback passes the chosen photo's
 * path to InstaSquereActivity. One shared animation object serves all tiles, so each tap replaces
 * its listener before it can fire.
 */
package com.alsaro.studio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.alsaro.studio.alfabates.AlphabetsActivity;
import com.alsaro.studio.collage.CollageActivity;
import com.alsaro.studio.gellery_action.GlideImageLoader;
import com.alsaro.studio.gellery_action.GlidePauseOnScrollListener;
import com.alsaro.studio.instasquere.InstaSquereActivity;
import com.alsaro.studio.mag.MainActivityForMagazine;
import com.alsaro.studio.pip.PIPGridActivity;
import com.alsaro.studio.shape.ActivityShape;

import java.util.ArrayList;
import java.util.List;

public class TabOneFragmentHomeActivity extends Fragment {

    /**
     * Parallel to image_orignal: index i holds a tile's label and icon, and it matches the case
     * number in the click switch below.
     */
    private String[] image_name = {"PIP", "Photo Collage","Shape","InstaSquare","Magazine","Alphabets"}
            ;
    private Integer[] image_orignal = {
            R.drawable.ic_pip, R.drawable.ic_collage, R.drawable.ic_shape, R.drawable.ic_instasquare, R.drawable.ic_magazine, R.drawable.ic_alphabate
    };
    GridView gridView;
    AdepterForMainScreenItem adepter;
    ImageView image;
    Animation Jump;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    FunctionConfig functionConfigForInsta;
    GlidePauseOnScrollListener pauseOnScrollListener;
    private List<PhotoInfo> mPhotoList;
    Integer RequestCodeForImageInsta;

    /**
     * GalleryFinal calls this after the picker closes; the request code is not checked, since only
     * the InstaSquare tile opens the picker.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForInsta = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Only the first picked photo is used; a non-null but empty list would make get(0)
                // throw.
                String Path=mPhotoList.get(0).getPhotoPath();
                Intent intent = new Intent(getActivity(), InstaSquereActivity.class);
                intent.putExtra("Path", Path);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            //Set Blur Layer in Background
            SharedPreferences sharedPref = getActivity().getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE);
            // Same preference key and default as the blurred background used elsewhere, so the
            // picker's backgrounds match the app's chosen background.
            Integer Blur =sharedPref.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);

            // Request code handed to GalleryFinal and passed back to the result callback.
            RequestCodeForImageInsta = 1000;
            theme = new ThemeConfig.Builder()
                    .setEditPhotoBgTexture(getActivity().getResources().getDrawable(Blur))
                    .setPreviewBg(getActivity().getResources().getDrawable(Blur))
                    .setTitleBarBgColor(R.color.transpent)
                    .setFabNornalColor(R.color.transpent)
                    .setCheckNornalColor(R.color.transpent)
                    .setTitleBarBgColor(R.color.white)
                    .setFabPressedColor(R.color.transpent)
                    .setTitleBarTextColor(Color.BLACK)
                    .build();

            imageloader = new GlideImageLoader();
            pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
            // Picker setup: camera off, editing, rotation and preview on, free-ratio cropping, and
            // a crop saved to a new file instead of overwriting the source photo.
            functionConfigForInsta = new FunctionConfig.Builder()
                    .setEnableCamera(false)
                    .setEnableEdit(true)
                    .setEnableRotate(true)
                    .setEnablePreview(true)
                    .setCropSquare(false)
                    .setCropReplaceSource(false)
                    .build();
            mPhotoList = new ArrayList<>();

        // A single Animation instance shared by all six tiles.
        Jump = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_jump);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.one_tab_fragment_home_activity, container, false);

        gridView = (GridView) v.findViewById(R.id.gridViewOfOne);
        adepter = new AdepterForMainScreenItem(getActivity(), image_name, image_orignal);

        if (adepter != null) {
            gridView.setAdapter(adepter);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // The icon inside the tapped cell is the view that bounces.
                image = convertView.findViewById(R.id.image_orignal);
                switch (position) {
                    case 0:
                        image.startAnimation(Jump);
                        // The listener is set right after startAnimation, which still works
                        // because the animation only runs on later drawing frames, so
                        // onAnimationEnd fires after this. Because Jump is shared, a second tap
                        // before the end swaps in the newer tile's listener.
                        Jump.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Intent intent=new Intent(getActivity(), PIPGridActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                        });
                        break;
                    case 1:
                        image.startAnimation(Jump);
                        Jump.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Intent intent=new Intent(getActivity(), CollageActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                        });
                        break;
                    case 2:
                        image.startAnimation(Jump);
                        Jump.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                            Intent intent=new Intent(getActivity(), ActivityShape.class);
                            startActivity(intent);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                        });
                        break;
                    case 3:
                        image.startAnimation(Jump);
                        Jump.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The config is rebuilt and passed to GalleryFinal.init on each
                                // tap so that init always comes before openGallerySingle, using
                                // the theme and function config set up in onCreate.
                                coreConfig = new CoreConfig.Builder(getActivity(), imageloader, theme)
                                        .setFunctionConfig(functionConfigForInsta)
                                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                        .build();
                                GalleryFinal.init(coreConfig);
                                // Single selection; the result arrives in
                                // mOnHanlderResultCallbackForInsta.
                                GalleryFinal.openGallerySingle(RequestCodeForImageInsta, mOnHanlderResultCallbackForInsta);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                        });

                        break;
                    case 4:
                        image.startAnimation(Jump);
                        Jump.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Intent intent=new Intent(getActivity(), MainActivityForMagazine.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                        });

                        break;
                    case 5:
                        image.startAnimation(Jump);
                        Jump.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                               Intent intent=new Intent(getActivity(), AlphabetsActivity.class);
                               startActivity(intent);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                        });
                        break;
                }
            }
        });
        return v;
    }

}
