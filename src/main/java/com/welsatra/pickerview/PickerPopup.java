/*
 * Shared setup for the bottom picker popups. It makes the window full width, lets touches outside
 * or the back key dismiss it, and inflates the given layout. It sends that layout's btnSubmit and
 * btnCancel clicks to one listener and returns the root view so callers can find their wheels.
 */
package com.welsatra.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.welsatra.vcjob.R;

/**
 * 底部弹出的选择窗口的共同设置：全宽、从底部滑入，确定和取消按钮交给 listener。
 */
class PickerPopup {

	static View setUp(PopupWindow window, Context context, int layout, View.OnClickListener listener) {
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		// 背景和focusable使点击外部和返回键可以关闭
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.setAnimationStyle(R.style.timepopwindow_anim_style);

		View rootView = LayoutInflater.from(context).inflate(layout, null);
		// The inflated layout must contain views with both button ids.
		rootView.findViewById(R.id.btnSubmit).setOnClickListener(listener);
		rootView.findViewById(R.id.btnCancel).setOnClickListener(listener);
		window.setContentView(rootView);
		return rootView;
	}
}
