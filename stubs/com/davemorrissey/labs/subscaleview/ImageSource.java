// Stands in for subsampling-scale-image-view's ImageSource: a picture file to show.
package com.davemorrissey.labs.subscaleview;

public class ImageSource {
    final String path;

    private ImageSource(String path) {
        this.path = path;
    }

    /** The file at path. */
    public static ImageSource uri(String path) {
        return new ImageSource(path);
    }
}
