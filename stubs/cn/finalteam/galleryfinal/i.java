// Stands in for GalleryFinal's ThemeConfig: the picker screen's backgrounds and colours.
package cn.finalteam.galleryfinal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class i {
    Drawable background;
    Drawable thumbnail;
    int titleBarColor = android.R.color.white;
    int titleTextColor = Color.BLACK;
    int cellColor = android.R.color.transparent;
    int doneColor = android.R.color.transparent;
    int gridColor = android.R.color.transparent;

    public static class a {
        private final i theme = new i();

        /** Background of the screen. */
        public a a(Drawable background) {
            theme.background = background;
            return this;
        }

        /** Shown in a cell until its photo is loaded. */
        public a b(Drawable thumbnail) {
            theme.thumbnail = thumbnail;
            return this;
        }

        /** Title bar colour resource. */
        public a a(int colorRes) {
            theme.titleBarColor = colorRes;
            return this;
        }

        /** Colour resource behind each photo. */
        public a b(int colorRes) {
            theme.cellColor = colorRes;
            return this;
        }

        /** Title text colour value. */
        public a c(int color) {
            theme.titleTextColor = color;
            return this;
        }

        /** Done button colour resource. */
        public a d(int colorRes) {
            theme.doneColor = colorRes;
            return this;
        }

        /** Grid background colour resource. */
        public a g(int colorRes) {
            theme.gridColor = colorRes;
            return this;
        }

        public i a() {
            return theme;
        }
    }
}
