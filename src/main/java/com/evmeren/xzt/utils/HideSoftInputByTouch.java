/*
 * Intended to be called from an Activity's dispatchTouchEvent. On each ACTION_DOWN it finds the
 * view at the touch point through ViewGetter and hides the soft keyboard unless the touch lands
 * inside an EditText. The event then goes to the optional IDispatchTouchEvent, or through the
 * window's normal dispatch followed by activity.onTouchEvent.
 */
package com.evmeren.xzt.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideSoftInputByTouch {
	private final String TAG = HideSoftInputByTouch.class.getSimpleName();
	private Activity activity;
	/**
	 * Optional. When set, it receives each ACTION_DOWN in place of the normal window dispatch.
	 */
	IDispatchTouchEvent dispatchTouchEvent;
	ViewGetter viewGetter;

	public HideSoftInputByTouch(Activity activity) {
		this.activity = activity;
		viewGetter = new ViewGetter(this.activity);
	}

	public void setDispatchTouchEvent(IDispatchTouchEvent dispatchTouchEvent) {
		this.dispatchTouchEvent = dispatchTouchEvent;
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = viewGetter.getView((int) ev.getX(), (int) ev.getY());
			hideSoftInput(v, ev);

			// When a listener is set, its return value decides the ACTION_DOWN, and the window
			// never sees that down event. Other actions always take the default path below.
			if (dispatchTouchEvent != null) {
				return dispatchTouchEvent.dispatchTouchEvent(ev);
			}
		}

		// Follows the platform's default order: the window's view hierarchy handles the event
		// first, and activity.onTouchEvent runs only if nothing consumed it.
		if (activity.getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}

		return activity.onTouchEvent(ev);
	}

	private void hideSoftInput(View v, MotionEvent ev) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive() && isShouldHideInput(v, ev)) {
			// When no view was found under the touch, the decor view's window token is used to
			// hide the keyboard.
			View hide = v == null ? activity.getWindow().getDecorView() : v;
			imm.hideSoftInputFromWindow(hide.getWindowToken(), 0);
		}
	}

	/**
	 * Returns true for a null view or any non-EditText view. For an EditText it is true only when
	 * the point lies outside that view.
	 */
	public boolean isShouldHideInput(View v, MotionEvent ev) {
		if (v != null && v instanceof EditText) {
			return !viewGetter.isPointInView(v, (int) ev.getX(), (int) ev.getY());
		}
		return true;
	}

	public interface IDispatchTouchEvent {
		boolean dispatchTouchEvent(MotionEvent ev);
	}
}
