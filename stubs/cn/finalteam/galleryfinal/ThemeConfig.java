// Stands in for GalleryFinal's ThemeConfig: the picker screen's backgrounds and colours. This picker has
// no edit or preview screen, no check marks and no floating button, so it puts those settings where its
// setters' docs say.
package cn.finalteam.galleryfinal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ThemeConfig {
    Drawable background;
    Drawable thumbnail;
    int titleBarColor = android.R.color.white;
    int titleTextColor = Color.BLACK;
    int cellColor = android.R.color.transparent;
    int doneColor = android.R.color.transparent;
    int gridColor = android.R.color.transparent;

    public static class Builder {
        private final ThemeConfig theme = new ThemeConfig();

        /** The edit screen's background; here the background of the screen. */
        public Builder setEditPhotoBgTexture(Drawable background) {
            theme.background = background;
            return this;
        }

        /** The preview's background; here shown in a cell until its photo is loaded. */
        public Builder setPreviewBg(Drawable thumbnail) {
            theme.thumbnail = thumbnail;
            return this;
        }

        /** Title bar colour resource. */
        public Builder setTitleBarBgColor(int colorRes) {
            theme.titleBarColor = colorRes;
            return this;
        }

        /** The unchecked mark's colour; here the colour resource behind each photo. */
        public Builder setCheckNornalColor(int colorRes) {
            theme.cellColor = colorRes;
            return this;
        }

        /** Title text colour value. */
        public Builder setTitleBarTextColor(int color) {
            theme.titleTextColor = color;
            return this;
        }

        /** The floating Done button's colour; here the Done button's colour resource. */
        public Builder setFabNornalColor(int colorRes) {
            theme.doneColor = colorRes;
            return this;
        }

        /** The pressed floating button's colour; here the grid's background colour resource. */
        public Builder setFabPressedColor(int colorRes) {
            theme.gridColor = colorRes;
            return this;
        }

        public ThemeConfig build() {
            return theme;
        }
    }
}
