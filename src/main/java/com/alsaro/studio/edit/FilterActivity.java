/*
 * Shows a decoded photo with one button per colour matrix; tapping a button only previews that
 * matrix through the ImageView's colour filter, while Done bakes the chosen matrix into a copy of
 * the bitmap, saves it as a JPEG in the cache directory and returns its Uri. The buttons and the
 * Done handler share state only through mFilter, which starts at 0, the identity matrix.
 */
package com.alsaro.studio.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alsaro.studio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo named by "image" (a file path) or "ImageUri" (a file Uri) with a row of colour
 * filters. Done writes the filtered photo to a new file and returns its Uri string as "ImageUri";
 * back returns nothing.
 */
public class FilterActivity extends AppCompatActivity {

    static final String[] FILTER_NAMES = {"Original", "Grey", "Sepia", "Invert"};
    /**
     * Each row is a 4x5 ColorMatrix in row-major order, five entries per output channel (R, G, B,
     * A weights, then an offset), and row i pairs with FILTER_NAMES[i]. For example, Invert maps
     * red 200 to -200 + 255 = 55.
     */
    static final float[][] FILTERS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};

    Bitmap mBitmap;
    ImageView mImage;
    /**
     * Defaults to 0, so Done without a tap saves the unchanged colours.
     */
    int mFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));

        // An "image" extra wins over "ImageUri"; the Uri is used only for its path.
        String path = getIntent().hasExtra("image") ? getIntent().getStringExtra("image")
                : Uri.parse(getIntent().getStringExtra("ImageUri")).getPath();
        mBitmap = BitmapFactory.decodeFile(path);
        mImage = (ImageView) findViewById(R.id.filter_image);
        mImage.setImageBitmap(mBitmap);

        LinearLayout filters = (LinearLayout) findViewById(R.id.filters);
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            // A final copy is needed because the anonymous listener cannot capture the changing
            // loop variable.
            final int filter = i;
            Button button = new Button(this);
            button.setText(FILTER_NAMES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilter = filter;
                    mImage.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(FILTERS[filter])));
                }
            });
            // Zero width with weight 1 splits the row equally among the buttons.
            filters.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // The matrix is applied to the pixels row by row, the way the preview's colour filter
            // applies it (alpha kept).
            float[] m = FILTERS[mFilter];
            int width = mBitmap.getWidth();
            // The mutable ARGB_8888 copy lets setPixels write while mBitmap stays as decoded.
            Bitmap filtered = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // One row buffer is reused for every y, so only width ints are held at a time.
            int[] row = new int[width];
            for (int y = 0; y < filtered.getHeight(); y++) {
                filtered.getPixels(row, 0, width, 0, y, width, 1);
                for (int x = 0; x < width; x++) {
                    int r = Color.red(row[x]), g = Color.green(row[x]), b = Color.blue(row[x]);
                    // Offsets 0, 5 and 10 start the red, green and blue rows; the alpha row is not
                    // applied and the source alpha is kept.
                    row[x] = Color.argb(Color.alpha(row[x]), channel(m, 0, r, g, b), channel(m, 5, r, g, b), channel(m, 10, r, g, b));
                }
                filtered.setPixels(row, 0, width, 0, y, width, 1);
            }

            // The timestamp gives each save its own file.
            File file = new File(getCacheDir(), "filter_" + System.currentTimeMillis() + ".jpeg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                filtered.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                // The activity stays open with no result set, and true marks the menu event as
                // handled.
                return true;
            }
            setResult(RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(file).toString()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One output channel of the 4x5 colour matrix row starting at index i, kept to 0..255. */
    static int channel(float[] m, int i, int r, int g, int b) {
        // The alpha weight m[i + 3] is skipped. The sum is truncated, then clamped: Grey on (100,
        // 150, 50) gives 29.9 + 88.05 + 5.7 = 123.65, so 123, and Sepia red on white gives 1.351 ×
        // 255 ≈ 344, clamped to 255.
        return Math.max(0, Math.min(255, (int) (m[i] * r + m[i + 1] * g + m[i + 2] * b + m[i + 4])));
    }
}
