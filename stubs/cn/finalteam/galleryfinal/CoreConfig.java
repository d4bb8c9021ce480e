// Stands in for GalleryFinal's CoreConfig: context, image loader, theme and pause-on-scroll listener of the picker.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final ImageLoader loader;
    final ThemeConfig theme;
    PauseOnScrollListener pauseListener;

    private CoreConfig(Context context, ImageLoader loader, ThemeConfig theme) {
        this.context = context;
        this.loader = loader;
        this.theme = theme;
    }

    public static class Builder {
        private final CoreConfig config;

        public Builder(Context context, ImageLoader loader, ThemeConfig theme) {
            config = new CoreConfig(context, loader, theme);
        }

        /** Takes the function switches, of which this stand-in has none. */
        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener pauseOnScrollListener) {
            config.pauseListener = pauseOnScrollListener;
            return this;
        }

        public CoreConfig build() {
            return config;
        }
    }
}
