package com.evmeren.xzt.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmeren.xzt.R;

/**
 * 五个圆点的加载动画:
 *
 */
public class WaitingBar extends LinearLayout {
	// 圆点总数：
	private static final int NUM = 5;
	/**
	 * Dot currently shown as selected; reset before the next dot is highlighted.
	 */
	private ImageView mOldDot;
	private Context context;
	private UpdateHandler mHandler;
	public WaitingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}

	public WaitingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	/**
	 * 构造函数
	 */
	public WaitingBar(Context context) {
		super(context);
		this.context=context;
		init();
	}

	/**
	 * Builds five dots sized to the indicator bitmap, with 10px spacing on each side, and starts
	 * the cycle at the first dot.
	 */
	private void init() {
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		// 创建子元素需要的布局参数（大小取圆点图片的尺寸）：
		Bitmap dotBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.office_waitingbar_indicator);
		LayoutParams params = new LayoutParams(dotBitmap.getWidth(), dotBitmap.getHeight());
		params.leftMargin = 10;
		params.rightMargin = 10;
		// 添加五个圆点：
		ImageView dot;
		for (int i = 0; i < NUM; i++) {
			// 创建一个ImageView，作为一个圆点：
			dot = new ImageView(context);
			// 设置布局参数：
			dot.setLayoutParams(params);
			// 设置图片：
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.office_waitingbar_indicator_sel);
			} else {
				dot.setBackgroundResource(R.drawable.office_waitingbar_indicator);
			}
			// 添加圆点到布局上：
			this.addView(dot);
		}
		// 循环替换每个圆点的背景（要用到handler开发“线程”）
		mOldDot = (ImageView) getChildAt(0);
		// The handler is bound to the creating thread's looper, so construction must happen on a
		// thread with a looper, normally the UI thread. Once started, the cycle reschedules itself
		// until the bar leaves its window, and starts again when it is attached again.
		mHandler = new UpdateHandler();
		mHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mHandler.removeCallbacksAndMessages(null);
		mHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 更新Handler：
	 */
	@SuppressLint("HandlerLeak")
	class UpdateHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the index of the dot to highlight, from 0 to NUM - 1.
			super.handleMessage(msg);
			int index = msg.what;
			// 处理逻辑：
			if (mOldDot != null) {
				mOldDot.setBackgroundResource(R.drawable.office_waitingbar_indicator);
			}
			// Relies on the layout still having NUM children; any other child count breaks the
			// cast or the index.
			ImageView item = (ImageView) getChildAt(index);
			item.setBackgroundResource(R.drawable.office_waitingbar_indicator_sel);
			mOldDot = item;
			// 每隔0.5秒，重新执行一次：（index+1来完成0~4，0~4的循环）
			sendEmptyMessageDelayed((index + 1) == NUM ? 0 : index + 1, 500);
		}
	}
}
