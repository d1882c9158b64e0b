/*
 * Thin static wrappers over android.util.Log that use the tag "YPLog" when no tag is passed.
 */
package com.welsatra.vcjob.tools;

import android.util.Log;

/**
 * Log日志工具控制
 */
public class Logg {
	private static final String TAG = "YPLog";
	private Logg(){
	}
	public static void e(String msg){
		e(TAG,msg);
	}
	public static void e(String tag, String msg) {
		Log.e(tag,msg);
	}
	public static void v(String msg){
		v(TAG,msg);
	}
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String msg) {
		d(TAG,msg);
	}
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
