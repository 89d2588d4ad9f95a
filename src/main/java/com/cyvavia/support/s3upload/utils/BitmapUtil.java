/*
 * Decodes an image file down-sampled to roughly a requested size and turned upright per its EXIF
 * orientation; calculateInSampleSize picks a power-of-two factor from a bounds-only decode, and
 * decodeSampledBitmapFromFilePath applies it in the real decode.
 */
package com.cyvavia.support.s3upload.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

public class BitmapUtil {

    /**
     * 计算SampleSize, 缩放后的宽高仍不小于reqWidth和reqHeight
     */
    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 原始图片的高宽

        final int height = options.outHeight;

        final int width = options.outWidth;

        int inSampleSize = 1;

        // Doubles the factor while both halved sides still reach the request, e.g. 4000x3000 with
        // request 1000x750: factor 2 gives 1000>=1000 and 750>=750, so it becomes 4; then 500
        // falls short, returning 4.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;

            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight

                    && (halfWidth / inSampleSize) >= reqWidth) {

                inSampleSize *= 2;

            }

        }
        return inSampleSize;

    }

    /**
     * 根据图片路径压缩图片，若图片是侧放的，则将图片矫正
     */
    public static Bitmap decodeSampledBitmapFromFilePath(String filePath,
                                                         int reqWidth, int reqHeight) {

        // 首先不加载图片,仅获取图片尺寸

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息

        options.inJustDecodeBounds = true;

        // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象

        BitmapFactory.decodeFile(filePath, options); // 计算inSampleSize
        // 利用计算的值确定inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight); // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // A file that cannot be decoded gives null here, and the method then returns null whether
        // or not a rotation is found.
        Bitmap correctMap = BitmapFactory.decodeFile(filePath, options);

        // 盘点图片是否是侧放的
        Bitmap rectBitmap = correctMap;
        int degree = 0;
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are corrected; mirrored or transposed orientations
            // come back as decoded.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }

            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                rectBitmap = Bitmap.createBitmap(correctMap, 0, 0,
                        correctMap.getWidth(), correctMap.getHeight(), matrix, true);
                // The unrotated source is released once the rotated copy exists, so only one full
                // bitmap stays in memory.
                correctMap.recycle();
            }
        } catch (Exception e) {
            // 无法读取或矫正时返回未旋转的图片
        }

        return rectBitmap;
    }
}
