package com.galvefen.mobile.guiyangzhurencai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload: decodes srcPath (upright, per its EXIF orientation) and writes it
 * as a JPEG of the given quality (0-100) to targetPath, which may be srcPath itself; the target's
 * folder is made when missing.
 */
public class PicDispose {

    /** Attachments: at most 1280 px on the longer side. */
    public static void compressImage(String srcPath, String targetPath, int quality) {
        save(decode(srcPath, 1280), srcPath, targetPath, quality);
    }

    /** Avatars: at most 480 px on the longer side. */
    public static void compressImageSmall(String srcPath, String targetPath, int quality) {
        save(decode(srcPath, 480), srcPath, targetPath, quality);
    }

    /** Keeps the pixel size; only the JPEG quality changes. */
    public static void compressImageKeepSize(String srcPath, String targetPath, int quality) {
        save(BitmapFactory.decodeFile(srcPath), srcPath, targetPath, quality);
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void save(Bitmap bitmap, String srcPath, String targetPath, int quality) {
        if (bitmap == null) {
            return;
        }
        bitmap = rotate(bitmap, readDegree(srcPath));
        new File(targetPath).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(targetPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int readDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
