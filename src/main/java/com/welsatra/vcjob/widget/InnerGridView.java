/*
 * Overrides only measuring: the height spec handed to GridView is replaced, while the width spec
 * is passed on as given.
 */
package com.welsatra.vcjob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在ScrollView中使用的GridView，高度为全部行的高度，自身不滚动。
 */
public class InnerGridView extends GridView {

	public InnerGridView(Context context) {
		super(context);
	}

	public InnerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size makes the GridView measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is MAX_VALUE >> 2 because a MeasureSpec keeps its mode in the top two bits, so
		// a larger size would spill into the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
