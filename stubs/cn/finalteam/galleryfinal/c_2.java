// Stands in for GalleryFinal's entry (GalleryFinal): keeps the configuration and opens the picker.
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.b.b;

public class c_2 {

    /** Answer of a pick. */
    public interface a {
        void onHanlderSuccess(int reqeustCode, List<b> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    static a_2 config;
    static a callback;

    public static void a(a_2 coreConfig) {
        config = coreConfig;
    }

    /** Picks one photo. */
    public static void a(int requestCode, a callback) {
        a(requestCode, 1, callback);
    }

    /** Picks one photo; this stand-in has none of the edit, crop or camera functions b_2 switches. */
    public static void a(int requestCode, b_2 functionConfig, a callback) {
        a(requestCode, 1, callback);
    }

    /** Picks up to max photos from those under the external storage's DCIM and Pictures. */
    public static void a(int requestCode, int max, a callback) {
        ArrayList<String> photos = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        list(new File(root, Environment.DIRECTORY_DCIM), photos);
        list(new File(root, Environment.DIRECTORY_PICTURES), photos);
        if (photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "No photos on this device");
            return;
        }
        c_2.callback = callback;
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
