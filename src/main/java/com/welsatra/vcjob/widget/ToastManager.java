/*
 * Shows a plain short or long toast through VcjobApplication's context, so callers need no Context
 * of their own.
 */
package com.welsatra.vcjob.widget;

import android.widget.Toast;

import com.welsatra.vcjob.VcjobApplication;

/**
 * 系统Toast的简单封装，使用应用的Context。
 */
public class ToastManager {

	public static void showShortToast(String text) {
		Toast.makeText(VcjobApplication.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(String text) {
		Toast.makeText(VcjobApplication.getContext(), text, Toast.LENGTH_LONG).show();
	}
}
