package com.alsaro.studio;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

/**
 * The launcher. Hosts the home tab and makes the Alsaro folder that every editor saves into and
 * the working folder of AllStaticData.StoredPath that the editors copy the picked photos into.
 */
public class NewActivityHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        new File(Environment.getExternalStorageDirectory(), "Alsaro").mkdirs();
        new File(AllStaticData.StoredPath[0]).getParentFile().mkdirs();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, new TabOneFragmentHomeActivity())
                    .commit();
        }
    }
}
