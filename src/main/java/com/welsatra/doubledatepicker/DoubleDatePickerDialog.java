/*
 * Shows an AlertDialog with a start and an end DatePicker, both set to the same given date. The
 * positive button reads both pickers and passes their year, month counted from 0, and day to the
 * listener. The negative button only lets the dialog close. When dayVisible is false, the
 * constructor hides the day column of each picker so that only year and month can be chosen.
 */
package com.welsatra.doubledatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.welsatra.vcjob.R;

/**
 * 选择起止日期的对话框：开始和结束两个DatePicker，都从给定的日期开始。确定把两个日期交给
 * OnDateSetListener（月份从0开始），取消只关闭。dayVisible为false时隐藏日，只选年月。
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private final DatePicker mDatePickerStart;
	private final DatePicker mDatePickerEnd;
	private final OnDateSetListener mCallBack;

	/**
	 * 选好日期后的回调
	 */
	public interface OnDateSetListener {
		void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
				DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
	}

	public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth, boolean dayVisible) {
		super(context, theme);
		mCallBack = callBack;

		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", this);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog, null);
		setView(view);
		mDatePickerStart = (DatePicker) view.findViewById(R.id.datePickerStart);
		mDatePickerEnd = (DatePicker) view.findViewById(R.id.datePickerEnd);
		// Both pickers start on the same date and no change listener is attached, so moving one
		// picker never moves the other.
		mDatePickerStart.init(year, monthOfYear, dayOfMonth, null);
		mDatePickerEnd.init(year, monthOfYear, dayOfMonth, null);

		if (!dayVisible) {
			hideDay(mDatePickerStart);
			hideDay(mDatePickerEnd);
		}
	}

	/**
	 * 隐藏DatePicker中日的滚轮（系统布局中id为day的控件）
	 */
	private void hideDay(DatePicker datePicker) {
		// The day column is found by the platform's internal id. On a picker layout without that
		// id, findViewById returns null and the column stays visible.
		int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
		View day = datePicker.findViewById(dayId);
		if (day != null) {
			day.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 只有确定才回调，两个按钮都会关闭对话框
		if (which == BUTTON_POSITIVE && mCallBack != null) {
			// Clearing focus first lets a picker whose field is being edited commit that value
			// before it is read.
			mDatePickerStart.clearFocus();
			mDatePickerEnd.clearFocus();
			mCallBack.onDateSet(mDatePickerStart, mDatePickerStart.getYear(), mDatePickerStart.getMonth(),
					mDatePickerStart.getDayOfMonth(), mDatePickerEnd, mDatePickerEnd.getYear(),
					mDatePickerEnd.getMonth(), mDatePickerEnd.getDayOfMonth());
		}
	}
}
