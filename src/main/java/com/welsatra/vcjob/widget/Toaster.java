package com.welsatra.vcjob.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatra.vcjob.R;

/**
 * 自定义样式的Toast。The application context is kept by init, so show needs no Context and can be
 * called from any screen on the main thread.
 */
public class Toaster {
	private static Context context;

	public static void init(Context ctx) {
		context = ctx;
	}

	/**
	 * 显示提示信息，布局为ui_toast
	 */
	public static void show(String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.ui_toast, null);
		TextView tvInfo = (TextView) view.findViewById(R.id.TextViewInfo);
		tvInfo.setText(text);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
