/*
 * Bottom popup of five numeric wheels (year 1900 to 2100, month, day, hour, minute), whose
 * visibility is fixed once by Type in the constructor. showAtLocation loads a Date into the
 * wheels. Any change on the year or month wheel rebuilds the day wheel to that month's length. On
 * submit, getTime builds a Date from all five wheels, hidden ones included, so hidden fields keep
 * the values loaded when the popup was shown.
 */
package com.welsatra.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.welsatra.pickerview.lib.NumericWheelAdapter;
import com.welsatra.pickerview.lib.OnWheelChangedListener;
import com.welsatra.pickerview.lib.WheelView;
import com.welsatra.vcjob.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 从底部弹出的时间选择框。Type决定显示哪几个滚轮；确定把选中的时间交给OnTimeSelectListener并关闭，
 * 取消只关闭。
 */
public class TimePopupWindow extends PopupWindow implements View.OnClickListener {
	/** 四种选择模式：年月日时分，年月日，时分，月日时分，年月 */
	public enum Type {
		ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
	}

	/**
	 * Year wheel index i stands for START_YEAR + i, so index 0 is 1900 and index 200 is 2100.
	 */
	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	private View rootView;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	private Type type;
	private OnTimeSelectListener timeSelectListener;

	public TimePopupWindow(Context context, Type type) {
		super(context);
		this.type = type;
		rootView = PickerPopup.setUp(this, context, R.layout.pw_time, this);

		wv_year = (WheelView) rootView.findViewById(R.id.year);
		wv_month = (WheelView) rootView.findViewById(R.id.month);
		wv_day = (WheelView) rootView.findViewById(R.id.day);
		wv_hours = (WheelView) rootView.findViewById(R.id.hour);
		wv_mins = (WheelView) rootView.findViewById(R.id.min);

		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		wv_year.setLabel(context.getString(R.string.pickerview_year));
		// Month index 0 shows 01, matching Calendar's zero-based MONTH, so the index is used
		// directly as the Calendar month.
		wv_month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		wv_month.setLabel(context.getString(R.string.pickerview_month));
		wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		wv_day.setLabel(context.getString(R.string.pickerview_day));
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		wv_hours.setLabel(context.getString(R.string.pickerview_hours));
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		wv_mins.setLabel(context.getString(R.string.pickerview_minutes));

		// 年或月变化时，日的滚轮改为该月的天数
		OnWheelChangedListener dayCountListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		// Registered on both year and month because either can change the day count, e.g. February
		// has 29 days in a leap year and 28 otherwise.
		wv_year.addChangingListener(dayCountListener);
		wv_month.addChangingListener(dayCountListener);

		switch (type) {
		case ALL:
			break;
		case YEAR_MONTH_DAY:
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
			break;
		case HOURS_MINS:
			wv_year.setVisibility(View.GONE);
			wv_month.setVisibility(View.GONE);
			wv_day.setVisibility(View.GONE);
			break;
		case MONTH_DAY_HOUR_MIN:
			wv_year.setVisibility(View.GONE);
			break;
		case YEAR_MONTH:
			wv_day.setVisibility(View.GONE);
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 显示并把滚轮设为date的时间
	 */
	public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// A year outside the range is clamped by setCurrentItem to the first or last year.
		wv_year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
		wv_month.setCurrentItem(calendar.get(Calendar.MONTH));
		// Setting year and month already rebuilds the day wheel through the listener when their
		// indexes change. This call covers the case where they did not, so the day index below is
		// clamped against the right month length.
		updateDays();
		wv_day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		wv_hours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		wv_mins.setCurrentItem(calendar.get(Calendar.MINUTE));
		super.showAtLocation(parent, gravity, x, y);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}

	/**
	 * 选中的时间。隐藏的滚轮保持显示时设置的值。
	 */
	private Date getTime() {
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so the result is exact to the minute.
		calendar.clear();
		calendar.set(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem(),
				wv_day.getCurrentItem() + 1, wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
		return calendar.getTime();
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Day 1 keeps the cleared calendar from rolling into the next month; getActualMaximum then
		// gives 28 to 31.
		calendar.set(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem(), 1);
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The adapter is replaced only when the length differs. setAdapter then moves a current
		// day past the new end to the last day, e.g. index 30 (day 31) becomes 29 in a 30-day
		// month, without notifying listeners.
		if (wv_day.getAdapter().getItemsCount() != maxDay) {
			wv_day.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnCancel) {
			dismiss();
			return;
		}
		if (timeSelectListener != null) {
			timeSelectListener.onTimeSelect(getTime());
		}
		dismiss();
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}
}
