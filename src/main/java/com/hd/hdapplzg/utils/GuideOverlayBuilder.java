/*
 * Builds a full-window guide overlay and adds it on top of the activity's decor view. The overlay
 * highlights the registered target views and carries images, text and buttons placed by
 * createLayoutParams. Call in this order: construct, add targets and content, optionally set the
 * listener and dismissOnTouch, then call show. Content accumulates in one GuideView, so every add
 * call stacks onto what is already there. dismiss recycles and detaches that view and reports it
 * to the listener.
 */
package com.hd.hdapplzg.utils;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮层构建
 * 
 */
public class GuideOverlayBuilder {
	/**
	 * Position sentinel: a coordinate of 0 means "centre on this axis", not "at the edge".
	 */
	public static final int ZERO = 0;
	private Activity activity; // 当前页面的activity
	private FrameLayout rootLayout; // 获取根布局
	private GuideView guideView; // 绘画高亮效果的遮罩
	private List<GuideTarget> targets; // 高亮的目标
	/**
	 * Read only inside show, so change it before show is called.
	 */
	private boolean dismissOnTouch = true; // 触碰后用户选择隐藏

	private GuideListener listener;

	public GuideOverlayBuilder(Activity activity) {
		init(activity);
	}

	/**
	 * The cast requires the window's decor view to be a FrameLayout.
	 */
	private GuideOverlayBuilder init(Activity activity) {
		// 获取当前activity
		this.activity = activity;
		// 获取activity的根布局
		rootLayout = (FrameLayout) this.activity.getWindow().getDecorView();
		// 当前新手的蒙板
		guideView = new GuideView(this.activity);
		// 目标
		targets = new ArrayList<GuideTarget>();

		return this;
	}

	/**
	 * 添加目标
	 * 
	 * @param target
	 * @param shape
	 */
	public GuideOverlayBuilder addTarget(View target, int shape) {
		// shape is expected to be one of the GuideTarget.SHAPE_* constants. The view's bounds are
		// read later, when GuideView receives the list in show.
		GuideTarget guideTarget = new GuideTarget(target, shape);
		targets.add(guideTarget);
		return this;
	}

	/**
	 * 浮层加图片
	 * 
	 * @param resId
	 * @param x
	 * @param y
	 */
	public GuideOverlayBuilder addImage(int resId, int x, int y) {
		// 创建图片
		ImageView view = new ImageView(activity);
		view.setImageResource(resId);
		// 将图片加入浮层
		guideView.addView(view, createLayoutParams(x, y));
		return this;
	}


	/**
	 * 添加文字
	 * 
	 * @param text
	 * @param x
	 * @param y
	 */
	public GuideOverlayBuilder addText(String text, int x, int y) {
		guideView.addView(createTextView(text), createLayoutParams(x, y));
		return this;
	}

	/**
	 * The resulting label closes the whole overlay when clicked, even when dismissOnTouch is
	 * false.
	 */
	public GuideOverlayBuilder addClickableText(String text, int x, int y) {
		guideView.addView(createButton(text), createLayoutParams(x, y));
		return this;
	}

	/**
	 * x is fixed at ZERO, so this block is always centred horizontally.
	 */
	public GuideOverlayBuilder addTextWithButton(String text, int y) {
		guideView.addView(createTextWithButtonLayout(text),
				createLayoutParams(ZERO, y));
		return this;
	}


	private TextView createTextView(String text) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// 5 dp of extra line spacing, with the spacing multiplier left at 1.
		tv.setLineSpacing(DisplayUtils.dip2px(activity, 5), 1);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		return tv;
	}

	private TextView createButton(String text) {
		TextView button = new TextView(activity);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

		button.setPadding(DisplayUtils.dip2px(activity, 15),
				DisplayUtils.dip2px(activity, 5), DisplayUtils.dip2px(activity, 15),
				DisplayUtils.dip2px(activity, 5));
		button.setBackgroundResource(R.drawable.solid_white_bg);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return button;
	}

	/**
	 * Vertical stack of the message and a fixed "我知道啦" button that dismisses the overlay.
	 */
	private LinearLayout createTextWithButtonLayout(String text) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		layout.addView(createTextView(text), params);
		params.topMargin = DisplayUtils.dip2px(activity, 10);
		layout.addView(createButton("我知道啦"), params);
		return layout;
	}

	/**
	 * Each axis is handled the same way: 0 centres, a negative value pins to the far edge (right
	 * or bottom) with margin -value, and a positive value is a margin from the left or top.
	 * Example: x=-20 gives right alignment with rightMargin 20, and y=0 centres vertically.
	 */
	private RelativeLayout.LayoutParams createLayoutParams(int x, int y) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		if (x == ZERO) {
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		} else if (x < 0) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp.rightMargin = -x;
		} else {
			lp.leftMargin = x;
		}

		if (y == ZERO) {
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		} else if (y < 0) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			lp.bottomMargin = -y;
		} else {
			lp.topMargin = y;
		}
		return lp;
	}

	/**
	 * 设置高亮 显示界面的时候必须调用
	 */
	public void show() {
		// Top padding equal to the status bar height lines the overlay's content up with the
		// visible area below the status bar.
		int statusBarHeight = DisplayUtils.getStatusBarHeight(activity);
		guideView.setPadding(0, statusBarHeight, 0, 0);
		guideView.setDate(targets);

		rootLayout.addView(guideView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		if (listener != null) {
			listener.onShow();
		}

		// When enabled, any touch closes the overlay. Returning false does not consume the event.
		if (dismissOnTouch) {
			guideView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dismiss();
					return false;
				}
			});
		}
	}

	/**
	 * 隐藏界面的蒙板
	 */
	public void dismiss() {
		// Acts only while the overlay is attached, so calling it again after removal does nothing
		// and onDismiss fires at most once per show.
		if (guideView != null && guideView.getParent() != null) {
			guideView.recycle();
			((ViewGroup) guideView.getParent()).removeView(guideView);
			if (listener != null) {
				listener.onDismiss();
			}
		}
	}

	public GuideOverlayBuilder setDismissOnTouch(boolean dismissOnTouch) {
		this.dismissOnTouch = dismissOnTouch;
		return this;
	}

	/**
	 * Not chainable and read inside show, so set it before show.
	 */
	public void setListener(GuideListener listener) {
		this.listener = listener;
	}

	public interface GuideListener {
		void onShow();

		void onDismiss();
	}
}
