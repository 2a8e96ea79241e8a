/*
 * Shows short-duration toasts from either literal text or a string resource id; each call creates
 * and shows a new Toast.
 */
package com.melvenix.wear.utils;

import android.content.Context;
import android.widget.Toast;

/***
 * toast工具类
 */
public class ToastUtil {
	
	public static void toastMessage(Context context, String text) {
		// 默认短消息
		int duration = Toast.LENGTH_SHORT;
		Toast.makeText(context, text, duration).show();
	}

	public static void toastMessage(Context context, int res) {
		// 默认短消息
		int duration = Toast.LENGTH_SHORT;
		Toast.makeText(context, res, duration).show();
	}
}
