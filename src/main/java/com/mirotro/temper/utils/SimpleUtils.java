/*
 * Turns views into bitmaps and writes bitmaps to JPEG files. Capture draws the view onto a new
 * ARGB canvas. Saving writes the file under the app's pictures directory and then registers it in
 * the system image library. save2Album2 picks a time-based name, and the save2Album variants toast
 * on success.
 */
package com.mirotro.temper.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * View screenshots and saving bitmaps as JPEG files that are also added to the album.
 */
public class SimpleUtils {

    /** The whole content of the scroll view, including the part scrolled out of sight. */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int height = 0;
        // The content height is the sum of the children's laid-out heights, not the scroll view's
        // own visible height.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Bitmap.createBitmap rejects zero sizes, so a view not yet laid out yields a 1x1 bitmap
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so that transparent areas do not turn black once the bitmap is saved
        // as JPEG, which has no alpha.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** What the view shows now, at its laid-out size. */
    public static Bitmap getCacheBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File saveBitmapToSdCard(Context context, Bitmap bitmap, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable; the internal
            // files directory is the fallback.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        // An existing file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // A failure here is only logged. The JPEG is already written, so the file is still
            // returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static File save2Album2(Context context, Bitmap bitmap) {
        return saveBitmapToSdCard(context, bitmap, "temper" + System.currentTimeMillis());
    }

    /** For a worker thread: the toast goes through the main-thread handler. */
    public static void save2Album(Activity activity, Bitmap bitmap, Handler handler) {
        if (save2Album2(activity, bitmap) != null) {
            handler.post(() -> Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show());
        }
    }

    public static void save2Album(Activity activity, Bitmap bitmap) {
        if (save2Album2(activity, bitmap) != null) {
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }
}
