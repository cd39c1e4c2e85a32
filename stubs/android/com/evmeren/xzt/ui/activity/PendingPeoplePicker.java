/*
 * TEMPORARY, not a library stand-in. The people picker's real class (src/main/java/.../AddSelectActivity.java)
 * stays out of the build until its own issue brings it in, because it pulls in the contacts and group screens.
 * The meeting screens only name AddSelectActivity in the intents they start, and javac needs a class of that
 * name to compile them. The class sits in a file of another name because the pom's <excludes> entry for
 * AddSelectActivity.java applies to every source root. Delete this file in the same commit that removes
 * AddSelectActivity from <excludes>.
 */
package com.evmeren.xzt.ui.activity;

import android.app.Activity;

/**
 * 只为让会议页面编译：选人页面本身还不在构建里，这里什么也不做。
 */
class AddSelectActivity extends Activity {
}
