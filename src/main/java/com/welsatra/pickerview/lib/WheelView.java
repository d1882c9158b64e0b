/*
 * Draws adapter items as a vertical wheel around a fixed selection band and turns vertical drags
 * into changes of currentItem. Touch moves add up in scrollingOffset. doScroll turns each half row
 * of offset into a one-step change through changeCurrentItem, so changing listeners fire only on
 * real changes. Scroll listeners bracket a drag: start on the first move, finish on up or cancel,
 * when the offset snaps back to zero.
 */
package com.welsatra.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮控件：画出可见的几项，当前项在中间两条线之间。上下拖动改变当前项，松手后对齐到当前项。
 * 当前项改变时通知OnWheelChangedListener，拖动开始和结束时通知OnWheelScrollListener。
 */
public class WheelView extends View {
	/** 默认可见项数 */
	private static final int DEF_VISIBLE_ITEMS = 5;
	/** 文字大小，单位sp */
	private static final int TEXT_SIZE = 18;
	private static final int ITEMS_TEXT_COLOR = 0xFF999999;
	private static final int VALUE_TEXT_COLOR = 0xFF333333;
	private static final int LINE_COLOR = 0xFFDDDDDD;

	private WheelAdapter adapter;
	private int currentItem;
	/**
	 * Sets the measured height (itemHeight times this count) and how many rows onDraw draws on
	 * each side of the centre.
	 */
	private int visibleItems = DEF_VISIBLE_ITEMS;
	// 显示在当前项后面的单位，如"年"
	private String label;

	private Paint itemsPaint;
	private Paint valuePaint;
	private Paint linePaint;
	/**
	 * Row height in pixels; measuring, drawing and scrolling all step by it.
	 */
	private int itemHeight;

	// 拖动中的偏移，正数表示向下
	private int scrollingOffset;
	/**
	 * True from the first ACTION_MOVE of a gesture until its up or cancel, so the start
	 * notification is sent once per drag.
	 */
	private boolean isScrollingPerformed;
	private float lastTouchedY;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
				context.getResources().getDisplayMetrics());
		itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemsPaint.setTextSize(textSize);
		itemsPaint.setColor(ITEMS_TEXT_COLOR);
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(VALUE_TEXT_COLOR);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				context.getResources().getDisplayMetrics()));
		// e.g. 18sp at a scale of 2 gives 36px text and rows of 79px after truncation.
		itemHeight = (int) (textSize * 2.2f);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 设置适配器。当前项超出新的项数时移到最后一项。
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scrollingOffset = 0;
		// An empty adapter gives count 0 and sets currentItem to 0 even though there is no item.
		// The index is changed directly, without notifying changing listeners.
		int count = adapter.getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项，超出范围时取最近的一项
	 */
	public void setCurrentItem(int index) {
		// With no items nothing changes and no listener is called.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		scrollingOffset = 0;
		// Listeners are notified only when the clamped index differs from the current one.
		changeCurrentItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	protected void notifyScrollingListenersAboutStart() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingListenersAboutEnd() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	private void changeCurrentItem(int index) {
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getPaddingLeft() + getPaddingRight();
		if (adapter != null) {
			// 按最长的一项估算宽度
			int maxLength = adapter.getMaximumLength();
			// Width allows two widths of the digit 0 per character of the longest item, with at
			// least one character, e.g. a longest length of 4 gives eight widths of "0".
			width += (int) (valuePaint.measureText("0") * Math.max(maxLength, 1) * 2);
		}
		if (label != null) {
			width += (int) valuePaint.measureText(label);
		}
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		// 当前项上下两条线
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (adapter == null) {
			return;
		}
		Paint.FontMetrics fm = valuePaint.getFontMetrics();
		// Half of ascent plus descent shifts the baseline so the text is centred vertically on y.
		float textOffset = -(fm.ascent + fm.descent) / 2;
		int half = visibleItems / 2;
		// One extra row is drawn beyond each half so that rows sliding in during a drag already
		// show; with 5 visible items, half is 2 and i runs from -3 to 3.
		for (int i = -half - 1; i <= half + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset + textOffset;
			canvas.drawText(text, centerX, y, i == 0 ? valuePaint : itemsPaint);
		}
		// 单位画在当前项的右边
		if (label != null) {
			String text = adapter.getItem(currentItem);
			float textWidth = text == null ? 0 : valuePaint.measureText(text);
			float labelWidth = valuePaint.measureText(label);
			// The label's centre is placed at centerX + half the current text's width + half the
			// label's width + 4, so the label starts 4px right of the centred value.
			canvas.drawText(label, centerX + textWidth / 2 + labelWidth / 2 + 4, centerY + textOffset, valuePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrollingPerformed) {
				isScrollingPerformed = true;
				notifyScrollingListenersAboutStart();
			}
			// Delta is in whole pixels per move event; a downward finger gives a positive delta
			// and steps toward earlier items.
			int delta = (int) (event.getY() - lastTouchedY);
			lastTouchedY = event.getY();
			doScroll(delta);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手后对齐到当前项
			scrollingOffset = 0;
			invalidate();
			if (isScrollingPerformed) {
				isScrollingPerformed = false;
				notifyScrollingListenersAboutEnd();
			}
			break;
		}
		return true;
	}

	/**
	 * 按拖动的距离移动。每移过半项高度当前项就变一次，到首项或末项时不再移动。
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int count = adapter.getItemsCount();
		// e.g. with itemHeight 79 the threshold is 39: an offset of 100 becomes 21 and moves one
		// item up, and 21 stops the loop.
		while (scrollingOffset > itemHeight / 2 && currentItem > 0) {
			scrollingOffset -= itemHeight;
			changeCurrentItem(currentItem - 1);
		}
		while (scrollingOffset < -itemHeight / 2 && currentItem < count - 1) {
			scrollingOffset += itemHeight;
			changeCurrentItem(currentItem + 1);
		}
		// At the first or last item, an offset pushing past the end is dropped, so the wheel
		// cannot be dragged beyond its range.
		if ((currentItem == 0 && scrollingOffset > 0) || (currentItem >= count - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		invalidate();
	}
}
