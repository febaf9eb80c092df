/*
 * Bitmap helpers: one turns source and target sizes into a whole-number downsampling factor, the
 * other redraws a bitmap at an exact new width and height.
 */
package com.hd.hdapplzg.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap的辅助类
 */
public class BitmapUtils {

	/**
	 * 计算图片缩放的inSampleSize
	 */
	public static int calculateInSampleSize(int w, int h, int reqWidth,
			int reqHeight) {

		// Both halves of the first test reduce to w > reqWidth, so any over-wide image takes the
		// width ratio and the else-if can only be reached when h > reqHeight and w <= reqWidth.
		// Example: w=1000, reqWidth=300 gives 3.33, truncated to 3.
		int inSampleSize = 1;
		if ((h > reqHeight && w > reqWidth) || (h <= reqHeight && w > reqWidth)) {
			// 如果图片大于自定义高度或宽度  图片高就小于自定高、图片宽大于定宽  缩放因子为图片宽比定宽
			inSampleSize = (int) ((float) w / (float) reqWidth);

			// 如果底分比/自定义值小于1就把因子成1 (设置的inSampleSize因子大于1才会缩放)
			if (inSampleSize <= 1) {
				inSampleSize = 1;
			}
		} else if ((h <= reqHeight && w > reqWidth)
				|| (h > reqHeight && w <= reqWidth)) {
			// Example for a too-tall image: h=2000, reqHeight=500 gives 4. Ratios under 2 truncate
			// to 1, which means no downsampling.
			inSampleSize = (int) ((float) h / (float) reqHeight);
			// 如果图片大于自定义高度或宽度 图片高比定高大，图片宽不比定宽大/图片高比定高小，图片宽比定宽大
			// 缩放因子为图片高比定高
			if (inSampleSize <= 1) {
				inSampleSize = 1;

			}
		} else {
			inSampleSize = 1;
		}
		return inSampleSize;
	}

	/**
	 * 缩放Bitmap,改变Bitmap的宽度和高度
	 */
	public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		// Scales each axis on its own, so the aspect ratio can change: a 200×100 origin sent to
		// 100×100 uses scale factors 0.5 and 1.0. The final true asks createBitmap to filter while
		// scaling.
		int height = origin.getHeight();
		int width = origin.getWidth();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				true);
		return newBM;
	}
}
