/*
 * Contract for activities with three steps: build the layout, display it, and refresh the title.
 */
package com.welsatra.vcjob.base;

public interface ActivityInterface {
	public void initLayout();
	public void showLayout();
	
	public void updateTitle();
}
