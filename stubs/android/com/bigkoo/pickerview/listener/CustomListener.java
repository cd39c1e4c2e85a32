/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry here serves:
 * only the members this app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * 自定义布局回调：布局加载后调用，v 是加载出的根 View。
 */
public interface CustomListener {
    void customLayout(View v);
}
