/*
 * Stand-in for the share SDK's WeChat callback activity, which no package registry serves: a plain
 * Activity, so that the app's WXEntryActivity can be declared and started. It shares nothing.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
