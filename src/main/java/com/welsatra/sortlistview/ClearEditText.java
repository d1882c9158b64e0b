/*
 * EditText that shows a clear icon as its right compound drawable only while it holds text, and a
 * TextWatcher toggles it on every change. A touch released inside the icon's horizontal span
 * empties the text, which hides the icon again through the same watcher.
 */
package com.welsatra.sortlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.welsatra.vcjob.R;

/**
 * 带清除按钮的输入框。The clear icon sits at the right end while the box holds text; lifting
 * a finger on it empties the box.
 */
public class ClearEditText extends EditText {
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		super(context);
		initClearIcon();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClearIcon();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// A right drawable given in XML is used as the icon, otherwise the default one.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
		}
		// Bounds must be set because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
		// draws the drawable at its current bounds.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		showClearIcon(length() > 0);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClearIcon(s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void showClearIcon(boolean show) {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged, so only the right slot is
		// toggled.
		setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 抬起时落在清除图标上就清空
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			float x = event.getX();
			int iconRight = getWidth() - getPaddingRight();
			// The hit zone is the icon's width measured in from the right padding, and only x is
			// checked, e.g. width 300, right padding 8 and a 24px icon accept x from 268 to 292.
			int iconLeft = iconRight - clearIcon.getBounds().width();
			if (x >= iconLeft && x <= iconRight) {
				setText("");
			}
		}
		// The event is still passed on to EditText's own touch handling.
		return super.onTouchEvent(event);
	}
}
