/*
 * WheelAdapter over a list that shows each element's toString(). getItem returns null outside the
 * list, and getMaximumLength is the longest string, or 0 for an empty list.
 */
package com.welsatra.pickerview.lib;

import java.util.ArrayList;

/**
 * 列表滚轮的适配器，显示每一项的toString()。
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private ArrayList<T> items;

	public ArrayWheelAdapter(ArrayList<T> items) {
		this.items = items;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index).toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int getMaximumLength() {
		int max = 0;
		for (T item : items) {
			max = Math.max(max, item.toString().length());
		}
		return max;
	}
}
