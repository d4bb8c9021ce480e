package com.alsaro.studio.collage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.alsaro.studio.R;

/**
 * Photo Collage home: the six layout grids CollageTab1..CollageTab6, one to six photos, as tabs
 * over a ViewPager. The tab titles come from the layout.
 */
public class CollageActivity extends AppCompatActivity {

    /**
     * Pages in photo-count order, the same order as the titles in the layout.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final Fragment[] mFragmentList = {new CollageTab1(), new CollageTab2(), new CollageTab3(),
                new CollageTab4(), new CollageTab5(), new CollageTab6()};

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList[position];
        }

        @Override
        public int getCount() {
            return mFragmentList.length;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        NavigationTabStrip tabs = (NavigationTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);
    }
}
