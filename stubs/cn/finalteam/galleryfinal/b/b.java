// Stands in for GalleryFinal's PhotoInfo: a picked photo.
package cn.finalteam.galleryfinal.b;

public class b {
    private final String path;

    public b(String path) {
        this.path = path;
    }

    /** The photo's path. */
    public String a() {
        return path;
    }
}
