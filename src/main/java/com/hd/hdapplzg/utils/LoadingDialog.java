/*
 * A dialog that shows a looping frame animation with the text "正在加载.". Views and the animation are
 * set up in onCreate, which Dialog calls the first time the dialog is shown.
 */
package com.hd.hdapplzg.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;

public class LoadingDialog extends Dialog {
	private ImageView imageView; // 动画图片
	private AnimationDrawable animation; // 动画
	private TextView textView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}
	

	/**
	 * Uses the widget_mc_dialog style and allows cancelling with the back key.
	 */
	public LoadingDialog(Context context) {
		this(context, R.style.widget_mc_dialog);
		this.setCancelable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, which is why the title is removed
		// here before initViews runs.
		super.onCreate(savedInstanceState);
		// 去除dialog的标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.initViews();
		this.startLoading();
	}


	/**
	 * The ids must exist in dialog_hd. Otherwise the fields stay null and startLoading fails.
	 */
	private void initViews() {
		this.setContentView(R.layout.dialog_hd);
		imageView = (ImageView) this.findViewById(R.id.dialog_hd_im);
		textView = (TextView) this.findViewById(R.id.dialog_hd_tv);
	}

	/** 开始动画加载 */
	private void startLoading() {
		// 给ImageView添加背景图片，并取得AnimationDrawable
		imageView.setBackgroundResource(R.drawable.dialog_anim);
		// The cast requires dialog_anim to be an animation-list drawable.
		animation = (AnimationDrawable) imageView.getBackground();
		// 当窗口还未完成加载动画的时候，也需要启动帧动画，
		// 此时会有系统给我们的一个延迟，所以这里使用post这个方法，把animation.start()封装成一个Runnable
		imageView.post(new Runnable() {

			@Override
			public void run() {
				// Starting inside post waits until the view is attached. Started directly in
				// onCreate, the animation may not run.
				animation.start();
			}
		});
		textView.setText("正在加载.");
	}

}
