/*
 * Builds one equal-width TextView tab per title and draws an underline in dispatchDraw whose
 * position follows the ViewPager's scroll callbacks. Call setTabItemTitles before setViewPager so
 * the tabs exist when pages are selected; setViewPager installs the listener that keeps the colors
 * and line in step, and tab clicks do nothing until it is called. Tab widths come from the screen
 * width, not from this view's width.
 */
package com.welsatra.vcjob.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatra.vcjob.R;

import java.util.List;

/**
 * 标题栏下方的标签条：每个标题一个TextView，当前页的标题高亮，下方画一条随页面滑动的指示线。
 * 点击标题切换到对应的页面。
 */
public class ViewPagerIndicator extends LinearLayout {
	private static final int COUNT_DEFAULT_TAB = 4;
	private static final int COLOR_TEXT_NORMAL = R.color.dark_gray;
	private static final int COLOR_TEXT_HIGHLIGHT = R.color.orange_base;

	// 一屏可见的标签数
	private int mTabVisibleCount = COUNT_DEFAULT_TAB;
	private List<String> mTabTitles;
	private ViewPager mViewPager;

	// 指示线的位置：当前页和滑动的偏移
	private int mPosition;
	private float mOffset;
	private Paint mPaint;
	private int mLineHeight;

	public ViewPagerIndicator(Context context) {
		this(context, null);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
		// The item_count attribute overrides the default of 4 tabs per screen.
		mTabVisibleCount = a.getInt(R.styleable.ViewPagerIndicator_item_count, COUNT_DEFAULT_TAB);
		a.recycle();

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(getResources().getColor(COLOR_TEXT_HIGHLIGHT));
		mPaint.setStyle(Paint.Style.FILL);
		mLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
		setWillNotDraw(false);
	}

	/**
	 * 设置可见的标签数，每个标签宽度为屏幕宽度除以该数
	 */
	public void setVisibleTabCount(int count) {
		// count must be above 0, since getTabWidth divides by it.
		mTabVisibleCount = count;
		int tabWidth = getTabWidth();
		for (int i = 0; i < getChildCount(); i++) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
			lp.width = tabWidth;
			getChildAt(i).setLayoutParams(lp);
		}
		invalidate();
	}

	/**
	 * 设置标题，每个标题生成一个TextView
	 */
	public void setTabItemTitles(List<String> titles) {
		// Clearing first lets the method be called again without duplicate tabs; click listeners
		// are attached after all views exist, so each captures its own index.
		removeAllViews();
		mTabTitles = titles;
		for (String title : mTabTitles) {
			addView(generateTextView(title));
		}
		setItemClickEvent();
	}

	/**
	 * 关联ViewPager并跳到pos页。Selecting a page highlights its title; the caller highlights the
	 * first one itself.
	 */
	public void setViewPager(ViewPager viewPager, int pos) {
		mViewPager = viewPager;
		// setOnPageChangeListener replaces any listener set on the pager before.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				resetTextViewColor();
				highLightTextView(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				scroll(position, positionOffset);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mViewPager.setCurrentItem(pos);
		// Places the line at pos at once instead of waiting for a scroll callback.
		scroll(pos, 0);
	}

	/**
	 * 所有标题恢复普通颜色
	 */
	public void resetTextViewColor() {
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof TextView) {
				((TextView) view).setTextColor(getResources().getColor(COLOR_TEXT_NORMAL));
			}
		}
	}

	/**
	 * 高亮第pos个标题
	 */
	public void highLightTextView(int pos) {
		// getChildAt returns null for an out-of-range pos, which fails the instanceof test, so
		// nothing changes.
		View view = getChildAt(pos);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getResources().getColor(COLOR_TEXT_HIGHLIGHT));
		}
	}

	private void scroll(int position, float offset) {
		mPosition = position;
		mOffset = offset;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 指示线宽度与标签相同，位于底部
		int tabWidth = getTabWidth();
		// Example: a 1080 px screen with 4 tabs gives 270 px; at position 1 with offset 0.5 the
		// line runs from 405 to 675, halfway between tabs 1 and 2.
		float left = tabWidth * (mPosition + mOffset);
		canvas.drawRect(left, getHeight() - mLineHeight, left + tabWidth, getHeight(), mPaint);
	}

	private void setItemClickEvent() {
		for (int i = 0; i < getChildCount(); i++) {
			final int j = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mViewPager != null) {
						mViewPager.setCurrentItem(j);
					}
				}
			});
		}
	}

	private TextView generateTextView(String title) {
		TextView tv = new TextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getTabWidth(),
				LayoutParams.MATCH_PARENT);
		tv.setText(title);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getResources().getColor(COLOR_TEXT_NORMAL));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setLayoutParams(lp);
		return tv;
	}

	private int getTabWidth() {
		// Integer division drops the remainder, for example 1080 / 7 gives 154, so the tabs may
		// not fill the screen exactly.
		return getResources().getDisplayMetrics().widthPixels / mTabVisibleCount;
	}
}
