/*
 * Loads a downsampled, upright bitmap from a file and converts drawables to bitmaps.
 * decodeSampledBitmap first reads only the image bounds and has calculateInSampleSize turn them
 * into an integer scale, then decodes at that scale. It then reads the EXIF orientation with
 * readRotationDegrees and, when that is non-zero, passes the bitmap to rotate, which recycles the
 * unrotated copy.
 */
package com.brirebex.smarthome.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class BitmapUtils {
    /**
     * 计算bitmap需要压缩的尺寸
     *
     * @param options   bitmap配置
     * @param reqWidth  目标的宽度
     * @param reqHeight 目标的高度
     * @return 需要压缩的尺寸
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Stays 1, meaning no downsampling, when the image already fits both limits. A zero limit
        // leaves that side unconstrained, so only the other ratio is used. Otherwise the larger
        // floored ratio wins: 4000x3000 into 1000x1000 gives ratios 4 and 3, so 4.
        int inSampleSize = 1;

        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            if (reqHeight == 0) {
                inSampleSize = (int) Math.floor((float) width / reqWidth);
            } else if (reqWidth == 0) {
                inSampleSize = (int) Math.floor((float) height / reqHeight);
            } else {
                final int heightRatio = (int) Math.floor((float) height / reqHeight);
                final int widthRatio = (int) Math.floor((float) width / reqWidth);
                inSampleSize = Math.max(heightRatio, widthRatio);
            }
        }
        return inSampleSize;
    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    public static int readRotationDegrees(String path) {
        // Only the three rotate tags map to degrees. Mirrored, normal and undefined orientations,
        // and a failed read, all give 0.
        int rotation = 0;
        try {
            int orientation = 1;
            ExifInterface exifInterface = new ExifInterface(path);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    break;
            }
        } catch (IOException e) {
            LogUtils.logError("ExifInterface", "获取照片旋转角度异常", e);
        }
        return rotation;
    }


    /**
     * 旋转图片
     */
    public static Bitmap rotate(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        // For zero or negative degrees the matrix stays identity, so createBitmap copies without
        // rotating.
        if (degrees > 0) {
            matrix.setRotate(degrees);
        }
        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // createBitmap may return source itself. Only a distinct copy lets source be recycled, so
        // callers must not use source after this call.
        if (rotatedBitmap != source && !source.isRecycled()) {
            source.recycle();
        }
        return rotatedBitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables such as plain colours report -1 as intrinsic size, so the current bounds are
        // used instead.
        if (width <= 0 || height <= 0) {
            Rect bounds = drawable.getBounds();
            width = bounds.width();
            height = bounds.height();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // Bounds are reset to the bitmap size so the whole drawable lands in it. This overwrites
        // any bounds the caller had set.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 要加载指定大小的图片,这个方法得到的BitMap将是接近reqWidth、reqHeight 的倍数图片
     *
     * @param path      图片绝对路径
     * @param reqWidth  需要的图片宽度
     * @param reqHeight 需要的图片高度
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth,
                                             int reqHeight) {
        Bitmap bitmap = null;
        File file = new File(path);
        // A missing file returns null, as does a file BitmapFactory cannot decode.
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // 调用上面定义的方法计算inSampleSize值
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // This must be cleared, or the second decode would again return no bitmap.
            options.inJustDecodeBounds = false;
            Bitmap tempBitmap = BitmapFactory.decodeFile(path, options);
            if (tempBitmap != null) {
                // 对照片进行旋转
                int rotation = BitmapUtils.readRotationDegrees(path);
                bitmap = rotation == 0 ? tempBitmap : BitmapUtils.rotate(tempBitmap,
                        rotation);
            }
        }
        return bitmap;
    }
}
