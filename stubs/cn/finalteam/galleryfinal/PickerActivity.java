// The photo picker stand-in's screen: a grid of the device's photos; a tap picks one, or up to max then Done.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * The stub's picker is a single flat grid of the paths GalleryFinal hands it, with no folder list,
 * camera tile or preview. GalleryFinal's own photo selection screen offers those.
 */
public class PickerActivity extends Activity {
    private final List<String> picked = new ArrayList<>();
    private CoreConfig config;
    private int request;
    private int max;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryFinal.config;
        request = getIntent().getIntExtra("request", 0);
        max = getIntent().getIntExtra("max", 1);
        final List<String> photos = getIntent().getStringArrayListExtra("photos");
        final ThemeConfig theme = config.theme;
        final int size = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackground(theme.background);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundResource(theme.titleBarColor);
        title = new TextView(this);
        title.setTextColor(theme.titleTextColor);
        title.setTextSize(20);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (max > 1) {
            Button done = new Button(this);
            done.setText("Done");
            done.setBackgroundResource(theme.doneColor);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!picked.isEmpty()) {
                        answer();
                    }
                }
            });
            bar.addView(done);
        }
        page.addView(bar);
        showCount();

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setBackgroundResource(theme.gridColor);
        if (config.pauseListener != null) {
            config.pauseListener.setActivity(this);
            grid.setOnScrollListener(config.pauseListener);
        }
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GFImageView cell = (GFImageView) convertView;
                if (cell == null) {
                    cell = new GFImageView(PickerActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    cell.setScaleType(GFImageView.ScaleType.CENTER_CROP);
                    cell.setBackgroundResource(theme.cellColor);
                }
                cell.setAlpha(picked.contains(photos.get(position)) ? 0.4f : 1f);
                config.loader.displayImage(PickerActivity.this, photos.get(position), cell, theme.thumbnail, size, size);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (!picked.remove(path) && picked.size() < max) {
                    picked.add(path);
                }
                view.setAlpha(picked.contains(path) ? 0.4f : 1f);
                showCount();
                if (max == 1 && !picked.isEmpty()) {
                    answer();
                }
            }
        });
        page.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
    }

    private void showCount() {
        title.setText(max > 1 ? "Photos " + picked.size() + "/" + max : "Pick a photo");
    }

    private void answer() {
        List<PhotoInfo> result = new ArrayList<>();
        for (String path : picked) {
            result.add(new PhotoInfo(path));
        }
        GalleryFinal.callback.onHanlderSuccess(request, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        config.loader.clearMemoryCache();
        super.onDestroy();
    }
}
