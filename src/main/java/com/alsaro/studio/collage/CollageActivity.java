package com.alsaro.studio.collage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.alsaro.studio.R;
import com.alsaro.studio.text_formet.TextFormatActivity;

/**
 * Photo Collage home: the six layout grids CollageTab1..CollageTab6, one to six photos, as tabs
 * over a ViewPager. The tab titles come from the layout.
 */
public class CollageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Pages in photo-count order, the same order as the titles in the layout.
        TextFormatActivity.ViewPagerAdapter adapter = new TextFormatActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CollageTab1(), "1");
        adapter.addFragment(new CollageTab2(), "2");
        adapter.addFragment(new CollageTab3(), "3");
        adapter.addFragment(new CollageTab4(), "4");
        adapter.addFragment(new CollageTab5(), "5");
        adapter.addFragment(new CollageTab6(), "6");
        viewPager.setAdapter(adapter);
        NavigationTabStrip tabs = (NavigationTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);
    }
}
