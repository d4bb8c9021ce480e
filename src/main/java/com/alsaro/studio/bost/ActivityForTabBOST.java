package com.alsaro.studio.bost;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;
import com.alsaro.studio.text_formet.TextFormatActivity;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

/**
 * The download store: background, overlay and sticker categories as tabs, opening on the tab of
 * the "Type" extra (0 background, 1 overlay, 2 sticker). It returns nothing: the editors re-read
 * DatabaseHelper.
 */
public class ActivityForTabBOST extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments copy IP_Adderss when their classes load, so the setting goes in first.
        if (AllStaticData.IP_Adderss.isEmpty()) {
            AllStaticData.IP_Adderss = getString(R.string.content_server);
        }
        setContentView(R.layout.activity_for_tab_bost);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Pages in "Type" order, the same order as the titles in the layout.
        TextFormatActivity.ViewPagerAdapter adapter = new TextFormatActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OneFragBackground(), "Background");
        adapter.addFragment(new TwoFragOverlay(), "Overlay");
        adapter.addFragment(new ThreeFragSticker(), "Sticker");
        viewPager.setAdapter(adapter);
        // All three pages keep their views, so no tab fetches its categories twice.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(getIntent().getIntExtra("Type", 0));
        NavigationTabStrip tabs = (NavigationTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);
    }
}
