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

import cn.finalteam.galleryfinal.a_2;
import cn.finalteam.galleryfinal.b.b;
import cn.finalteam.galleryfinal.b_2;
import cn.finalteam.galleryfinal.c_2;
import cn.finalteam.galleryfinal.e;
import cn.finalteam.galleryfinal.i;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.ImageAdapter;
import com.alsaro.studio.R;
import com.alsaro.studio.gellery_action.GlideImageLoader;
import com.alsaro.studio.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of six-photo collage layouts. Tapping a cell opens the photo picker, and the picked paths
 * go to SixCollageFrame along with the tapped cell's index.
 */
public class CollageTab6 extends Fragment {
    Integer CurrentPosition;
    e imageloader;
    i theme;
    b_2 functionConfig; //gallery configration
    a_2 coreConfig;//gallery core configration
    GlidePauseOnScrollListener pauseOnScrollListener;
    private List<b> mPhotoList;
    ImageView BackgroundBlurLayer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.collage_tab_grid_for_all, container, false);
        // The preference holds a drawable resource id, not an index. It defaults to img_home_bg1
        // and must stay a valid drawable, because getDrawable resolves it directly.
        Integer BackgroundPosition = getActivity().getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE).getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        theme = new i.a()
                .a(getActivity().getResources().getDrawable(BackgroundPosition))
                .b(getActivity().getResources().getDrawable(BackgroundPosition))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .a();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        functionConfig = new b_2.a().d(false)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .a();
        mPhotoList = new ArrayList<b>();
        GridView gridview = (GridView) rootView.findViewById(R.id.grid_view);
        gridview.setAdapter(new ImageAdapter(getActivity(), AllStaticData.mThumbIdsSix));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stored before the picker opens, because the result callback forwards this index
                // to SixCollageFrame.
                CurrentPosition = position;
                // Configuration is rebuilt and installed on every tap, just before the request, so
                // each launch picks up the current theme and function settings.
                coreConfig = new a_2.a(getActivity(), imageloader, theme)
                        .a(functionConfig)
                        .a(new GlidePauseOnScrollListener(false, true))
                        .a();
                c_2.a(coreConfig);
                // This screen passes 6 alongside the six-thumbnail grid and sends every returned
                // path on. The magazine screen uses the two-argument form.
                c_2.a(AllStaticData.RequestCodeForImageSelect, 6, mOnHanlderResultCallback);
            }
        });
        return rootView;
    }

    //multiple image selection
    private c_2.a mOnHanlderResultCallback = new c_2.a() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<b> resultList) {
            // A null result list is ignored, and nothing is opened.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // One path per returned photo, in the order the list gives them.
                String path[] = new String[mPhotoList.size()];
                for (int i = 0; i < path.length; i++) {
                    path[i] = mPhotoList.get(i).a();
                }
                Intent intent = new Intent(getActivity(), SixCollageFrame.class);
                // SixCollageFrame reads the capitalised keys "Position" and "Path". The magazine
                // screen sends a lowercase "position", so the keys differ between screens.
                intent.putExtra("Position", CurrentPosition);
                intent.putExtra("Path", path);
                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's error text is shown to the user as it is.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
