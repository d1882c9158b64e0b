/*
 * Index bar that splits its height into 27 equal cells, one for each of A to Z and #, with each
 * letter centred in its cell. A down or move event maps the finger's y to a cell. Only when that
 * cell changes does it notify the listener, update the optional letter TextView and redraw with
 * the touched letter highlighted. Up or cancel clears the highlight and the background and hides
 * the TextView.
 */
package com.welsatra.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welsatra.vcjob.R;

/**
 * 字母索引条：竖排画出A到Z和#。Touching or sliding over it reports the letter under the finger to
 * the listener and shows it in the TextView given by setTextView; lifting the finger hides it.
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	private TextView letterView;
	// 手指下的字母，没有按下时为-1
	private int touchedIndex = -1;
	private Paint letterPaint;

	public SideBar(Context context) {
		super(context);
		initPaint();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		letterPaint.setTextAlign(Paint.Align.CENTER);
		letterPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	/**
	 * 显示当前字母的TextView
	 */
	public void setTextView(TextView textView) {
		letterView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellHeight = (float) getHeight() / LETTERS.length;
		Paint.FontMetrics fm = letterPaint.getFontMetrics();
		// The baseline sits half a cell down, corrected by half of ascent plus descent so that
		// each letter is centred in its cell.
		float baselineOffset = cellHeight / 2 - (fm.ascent + fm.descent) / 2;
		for (int i = 0; i < LETTERS.length; i++) {
			letterPaint.setColor(getResources().getColor(i == touchedIndex ? R.color.orange_base : R.color.medium_grey));
			letterPaint.setFakeBoldText(i == touchedIndex);
			canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + baselineOffset, letterPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setBackgroundResource(R.drawable.sidebar_background);
			// e.g. a 540px bar gives 20px cells, so y 45 maps to index 2 (C); a y above the top or
			// below the bottom is clamped to A or #.
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			index = Math.max(0, Math.min(index, LETTERS.length - 1));
			// Moves inside the same cell do nothing, so the listener fires once per letter
			// entered.
			if (index != touchedIndex) {
				touchedIndex = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
				if (letterView != null) {
					letterView.setText(LETTERS[index]);
					letterView.setVisibility(View.VISIBLE);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundResource(0);
			touchedIndex = -1;
			if (letterView != null) {
				letterView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		}
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
