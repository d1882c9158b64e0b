package com.welsatra.pickerview.lib;

/**
 * Numeric Wheel adapter.
 */
public interface WheelAdapter {

	/** 
	 * 返回滚轮的数量
	 * Gets items count 
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * 滚轮返回需要显示的内容
	 * Gets a wheel item by index.
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	String getItem(int index);
	
	/**
	 * 内容的最大可能显示长度
	 * Gets maximum item length. It is used to determine the wheel width. 
	 * If -1 is returned there will be used the default wheel width.
	 * @return the maximum item length or -1
	 */
	int getMaximumLength();
}
