/*
 * Describes one view to highlight and its shape. Radius and bounds come from the view's current
 * size and screen position, so they are only meaningful after the view has been laid out.
 */
package com.hd.hdapplzg.utils;

import android.graphics.RectF;
import android.view.View;

/**
 * 引导目标对象
 * 
 */
public class GuideTarget {
	public static final int SHAPE_CIRCLE = 0; // 圆形
	public static final int SHAPE_RECT = 1; // 矩形
	public static final int SHAPE_ROUNDED = 2; // 圆角矩形

	private View targetView;
	private int shape; // 形状

	public GuideTarget(View targetView, int shape) {
		this.targetView = targetView;
		this.shape = shape;
	}

	/**
	 * Half the shorter side: a 120×80 view gives 40. A null view gives 0.
	 */
	public int getRadius() {
		return targetView != null ? Math.min(targetView.getWidth(),
				targetView.getHeight()) / 2 : 0;
	}

	/**
	 * Uses screen coordinates, not coordinates relative to the parent. A null view leaves an empty
	 * rectangle at 0,0.
	 */
	public RectF getBounds() {
		RectF bounds = new RectF();

		if (targetView != null) {
			int offset[] = new int[2];
			targetView.getLocationOnScreen(offset);

			bounds.left = offset[0];
			bounds.top = offset[1];
			bounds.right = offset[0] + targetView.getWidth();
			bounds.bottom = offset[1] + targetView.getHeight();
		}

		return bounds;
	}

	public int getShape() {
		return shape;
	}
}
