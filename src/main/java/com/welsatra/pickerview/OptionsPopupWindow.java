/*
 * Bottom popup with three WheelViews, set up through PickerPopup, which also sends the submit and
 * cancel clicks to this class's onClick. Only a single level is filled: setPicker loads the first
 * wheel and hides the other two. On submit, the first wheel's current index goes to the listener.
 * The popup closes on either button, even when no listener is set.
 */
package com.welsatra.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.welsatra.pickerview.lib.ArrayWheelAdapter;
import com.welsatra.pickerview.lib.WheelView;
import com.welsatra.vcjob.R;

import java.util.ArrayList;

/**
 * 从底部弹出的选项选择框。确定把选中的位置交给OnOptionsSelectListener并关闭，取消只关闭。
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {
	private View rootView;
	private WheelView wv_option1;
	private WheelView wv_option2;
	private WheelView wv_option3;
	private OnOptionsSelectListener optionsSelectListener;

	public OptionsPopupWindow(Context context) {
		super(context);
		rootView = PickerPopup.setUp(this, context, R.layout.pw_options, this);
		wv_option1 = (WheelView) rootView.findViewById(R.id.options1);
		wv_option2 = (WheelView) rootView.findViewById(R.id.options2);
		wv_option3 = (WheelView) rootView.findViewById(R.id.options3);
	}

	/**
	 * 设置一级选项，只显示第一个滚轮
	 */
	public void setPicker(ArrayList<String> optionsItems) {
		wv_option1.setAdapter(new ArrayWheelAdapter<String>(optionsItems));
		wv_option1.setCurrentItem(0);
		wv_option2.setVisibility(View.GONE);
		wv_option3.setVisibility(View.GONE);
	}

	/**
	 * 设置默认选中的项
	 */
	public void setSelectOptions(int option1) {
		wv_option1.setCurrentItem(option1);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnCancel) {
			dismiss();
			return;
		}
		if (optionsSelectListener != null) {
			// The second and third positions are always 0 because those wheels are hidden and
			// never filled.
			optionsSelectListener.onOptionsSelect(wv_option1.getCurrentItem(), 0, 0);
		}
		dismiss();
	}

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}
}
