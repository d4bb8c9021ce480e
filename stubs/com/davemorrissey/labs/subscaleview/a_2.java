// Stands in for subsampling-scale-image-view's ImageSource: a picture file to show.
package com.davemorrissey.labs.subscaleview;

public class a_2 {
    final String path;

    private a_2(String path) {
        this.path = path;
    }

    /** The file at path. */
    public static a_2 b(String path) {
        return new a_2(path);
    }
}
