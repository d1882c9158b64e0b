/*
 * Lays out children in rows: onMeasure walks the visible children, measuring each and wrapping
 * when the next one would pass the available width, and onLayout repeats the same walk to place
 * them. Both passes must use the same wrap rule, or children land outside the measured size; GONE
 * children take no space.
 */
package com.welsatra.vcjob.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.welsatra.vcjob.R;

/**
 * 流式布局：子View从左到右排列，一行放不下时换到下一行。
 * Spacing comes from the horizontal_spacing and vertical_spacing attributes.
 */
public class FlowLayout extends ViewGroup {
	private int horizontalSpacing;
	private int verticalSpacing;

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		int defaultSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics());
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		// Either attribute may be omitted, in which case the 5dp default converted to pixels is
		// used.
		horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontal_spacing, defaultSpacing);
		verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_vertical_spacing, defaultSpacing);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// 可用宽度，UNSPECIFIED时不换行
		int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int maxWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			// measureChild passes this view's own specs to the child with this view's padding
			// subtracted.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// Example with maxLineWidth 100 and spacing 10: widths 40 and 40 fit (40 + 10 + 40 =
			// 90), and a third 40 gives 140, so it wraps. The lineWidth > 0 test keeps a child
			// wider than the line alone on its own row instead of leaving an empty row before it.
			if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
				// 换行
				maxWidth = Math.max(maxWidth, lineWidth);
				height += lineHeight + verticalSpacing;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}
		// Adds the last row, which the loop never closes.
		maxWidth = Math.max(maxWidth, lineWidth);
		height += lineHeight;

		int width = maxWidth + getPaddingLeft() + getPaddingRight();
		height += getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// left already includes the spacing after the previous child, so this matches the
			// measure test; the first child of a row never wraps.
			if (left > getPaddingLeft() && left + childWidth > maxRight) {
				left = getPaddingLeft();
				top += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			child.layout(left, top, left + childWidth, top + childHeight);
			left += childWidth + horizontalSpacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}
}
