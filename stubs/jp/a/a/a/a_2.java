// Stands in for picasso-transformations' BlurTransformation: scales the picture down by sampling and box-blurs it by radius.
package jp.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class a_2 implements Transformation {
    private final int radius;
    private final int sampling;

    public a_2(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap out = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        source.recycle();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, w, h, 1, w);
        blur(pixels, h, w, w, 1);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with its radius neighbours along lines of length n, step apart. */
    private void blur(int[] pixels, int n, int lines, int step, int lineStep) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < n; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < n; i++) {
                int from = Math.max(0, i - radius), to = Math.min(n - 1, i + radius), count = to - from + 1;
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    a += line[j] >>> 24;
                    r += (line[j] >> 16) & 0xff;
                    g += (line[j] >> 8) & 0xff;
                    b += line[j] & 0xff;
                }
                pixels[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }

    @Override
    public String key() {
        return "blur(" + radius + "," + sampling + ")";
    }
}
