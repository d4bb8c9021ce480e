// Stands in for GalleryFinal's CoreConfig: context, image loader, theme and pause-on-scroll listener of the picker.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class a_2 {
    final Context context;
    final e loader;
    final i theme;
    f pauseListener;

    private a_2(Context context, e loader, i theme) {
        this.context = context;
        this.loader = loader;
        this.theme = theme;
    }

    public static class a {
        private final a_2 config;

        public a(Context context, e loader, i theme) {
            config = new a_2(context, loader, theme);
        }

        /** Takes the function switches, of which this stand-in has none. */
        public a a(b_2 functionConfig) {
            return this;
        }

        public a a(f pauseOnScrollListener) {
            config.pauseListener = pauseOnScrollListener;
            return this;
        }

        public a_2 a() {
            return config;
        }
    }
}
