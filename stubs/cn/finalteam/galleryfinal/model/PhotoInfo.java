// Stands in for GalleryFinal's PhotoInfo: a picked photo.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String path;

    public PhotoInfo(String path) {
        this.path = path;
    }

    /** The photo's path. */
    public String getPhotoPath() {
        return path;
    }
}
