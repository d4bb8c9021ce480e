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
 * Same flow as CollageTab1, using mThumbIdsTwo, but every returned path is passed to
 * TwoCollageFrame as a String[].
 */
public class CollageTab2 extends Fragment {

    a_2 coreConfig;
    b_2 functionConfig;
    i theme;
    e imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    private List<b> mPhotoList;
    Integer CurrentPosition;
    ImageView BackgroundBlurLayer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup containerView, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collage_tab_grid_for_all, containerView, false);
        GridView gridViewTab = view.findViewById(R.id.grid_view);
        // Used as a drawable resource id, so a stored value that is not a valid R.drawable id
        // makes getDrawable throw Resources.NotFoundException.
        Integer Number = getActivity().getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE).getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        theme = new i.a().a(getActivity().getResources().getDrawable(Number)).b(getActivity().getResources().getDrawable(Number)).a(R.color.transpent).d(R.color.transpent).b(R.color.transpent).a(R.color.white).g(R.color.transpent).c(Color.BLACK).a();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        functionConfig = new b_2.a()
                .d(false)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .a();

        mPhotoList = new ArrayList<>();

        gridViewTab.setAdapter(new ImageAdapter(getActivity(),AllStaticData.mThumbIdsTwo));
        gridViewTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Saved before c_2 is called because the callback reads it later. It stays null
                // until the first tap.
                CurrentPosition = position;
                coreConfig =  new a_2.a(getActivity(), imageloader, theme).a(functionConfig).a(new GlidePauseOnScrollListener(false, true)).a();
                c_2.a(coreConfig);


                // The literal 2 matches this tab's number. Tabs 3, 4 and 5 pass 3, 4 and 5 in the
                // same place.
                c_2.a(AllStaticData.RequestCodeForImageSelect, 2, mOnHanlderResultCallback);

            }
        });

        return view;
    }

    /**
     * Only reached after a tap, by which time onCreateView has set mPhotoList.
     */
    private c_2.a mOnHanlderResultCallback = new c_2.a() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<b> resultList) {
            // A null list ends the flow with no message and no navigation.
            if(resultList != null){
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Sized from the result, not from the literal 2. For example, 2 items give path[0]
                // and path[1] in list order, and 0 items send an empty array.
                String path[] = new String[mPhotoList.size()];
                for (int i = 0; i < path.length; i++){
                    path[i] = mPhotoList.get(i).a();
                }
                Intent intent = new Intent(getActivity(), TwoCollageFrame.class);
                // Keys must match what TwoCollageFrame reads. The order of the extras does not
                // matter.
                intent.putExtra("Path",path);
                intent.putExtra("Position", CurrentPosition);

                startActivity(intent);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
