/*
 * Wraps one named private SharedPreferences file: the constructor opens it and one editor, each
 * put writes one key and commits at once, and each get returns a fixed default when the key is
 * absent.
 */
package com.evmeren.xzt.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPerences存储类
 *
 *
 */

@SuppressLint("CommitPrefEdits")
public class SPUtil {
	Context context;
	SharedPreferences mySharedPreferences;
	SharedPreferences.Editor editor;

	public SPUtil(Context context, String SharedName) {
		this.context = context;
		mySharedPreferences = context.getSharedPreferences(SharedName, Activity.MODE_PRIVATE);
		// One editor is kept for the object's life and reused by every put.
		editor = mySharedPreferences.edit();
	}

	public void put(String key, String values) {
		editor.putString(key, values);
		editor.commit();
	}
	public void put(String key, int values) {
		editor.putInt(key, values);
		editor.commit();
	}
	public void putBoolean(String key, boolean values) {
		editor.putBoolean(key, values);
		editor.commit();
	}

	public boolean getBoolean(String key){
		return mySharedPreferences.getBoolean(key,false);
	}

	public String getString(String key) {
		return mySharedPreferences.getString(key, "");
	}

	public int getInt(String key) {
		return mySharedPreferences.getInt(key,-1);
	}

}
