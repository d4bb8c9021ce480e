// Stands in for GalleryFinal's entry, GalleryFinal: keeps the configuration and opens the picker.
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    /** Answer of a pick. */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    static CoreConfig config;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig coreConfig) {
        config = coreConfig;
    }

    /** Picks one photo. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, 1, callback);
    }

    /** Picks one photo; this stand-in has none of the edit, crop or camera functions FunctionConfig switches. */
    public static void openGallerySingle(int requestCode, FunctionConfig functionConfig, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, 1, callback);
    }

    /** Picks up to max photos from those under the external storage's DCIM and Pictures. */
    public static void openGalleryMuti(int requestCode, int max, OnHanlderResultCallback callback) {
        ArrayList<String> photos = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        list(new File(root, Environment.DIRECTORY_DCIM), photos);
        list(new File(root, Environment.DIRECTORY_PICTURES), photos);
        if (photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "No photos on this device");
            return;
        }
        GalleryFinal.callback = callback;
        config.context.startActivity(new Intent(config.context, PickerActivity.class)
                .putExtra("request", requestCode).putExtra("max", max)
                .putStringArrayListExtra("photos", photos).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void list(File dir, List<String> photos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                list(file, photos);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                photos.add(file.getPath());
            }
        }
    }
}
