/*
 * Base activity that covers each content view with a full-screen loading layer, sets up a shared
 * title bar, shows a one-button failure dialog and listens for a custom message broadcast. Each
 * setContentView variant adds a ViewStub over the content, and setLoadingVisible inflates that
 * stub the first time it is shown, so loading only works after setContentView. The receiver is
 * registered in onCreate and removed in onDestroy, while the static isForeground flag follows
 * resume and pause. The title-bar helpers and showFailDialog cast the activity to
 * View.OnClickListener, so subclasses that use them must implement it.
 */
package com.welsatra.vcjob.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.welsatra.jpushdemo.ExampleUtil;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.widget.TitleBar;
import com.welsatra.vcjob.widget.VCDialog;
import com.welsatra.vcjob.widget.VCNoticeDialog;

public class LoadingAct extends BaseAct {
	/**
	 * Stays null until the first visible call to setLoadingVisible inflates the stub.
	 */
	private View loadingView;
    private ViewStub loadingViewStub;
    
    protected VCDialog dialog;
    protected TitleBar titleBar;
    protected VCNoticeDialog noticeDialog;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerMessageReceiver();  // used for receive msg
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// The cast needs the layout's root to be a ViewGroup. Inflating with a null parent means
		// the root's own layout_ attributes are not applied.
		ViewGroup view = (ViewGroup)LayoutInflater.from(this).inflate(layoutResID, null);
		super.setContentView(view);
		// Runs after super.setContentView, because setContentView clears the content frame and
		// would remove a stub added earlier.
		addLoadingViewStub();
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		addLoadingViewStub();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		addLoadingViewStub();
	}
	
	private void addLoadingViewStub() {
		loadingViewStub = (ViewStub)View.inflate(this, R.layout.loading_viewstub, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        addContentView(loadingViewStub, params);
	}
	
	private void inflateLoadingView() {
		if(loadingViewStub != null) {
			// ViewStub.inflate swaps the stub for the inflated layout and can run only once per
			// stub. setLoadingVisible calls this only while loadingView is still null.
			loadingView = loadingViewStub.inflate();
			loadingView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// do nothing, for avoid click the view with items below.
				}
			});
		}
	}
	
	public void setLoadingVisible(boolean visible, float alpha) {
		// Hiding never inflates. A first call with visible false leaves loadingView null and ends
		// at the warning below.
		if(loadingView == null && visible) {
			inflateLoadingView();
		}
		
		if(loadingViewStub == null || loadingView == null) {
			Log.w("loadingactivity", "loadingViewStub is NULL, must called after setContentView");
			return;
		} 
		
		// Alpha scales a black overlay: 0.5 gives (int)127.5 = 127, a half-transparent black. At
		// exactly 1.0 the layout's own background is kept. A color set here persists, so a later
		// call with 1.0 does not undo it.
		if(visible && alpha != 1.0f) {
			int color = Color.argb((int)(255 * alpha), 0, 0, 0);
			loadingView.setBackgroundColor(color);
		}
		if(loadingView != null)
			loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
		
	}
	
	/**
	 * 标题栏左右边按钮都有
	 */
	protected void titleBarNextAndBack(){
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		// These casts throw ClassCastException unless the subclass implements
		// View.OnClickListener. Its single onClick then handles both buttons.
		titleBar.getBtnTitleBack().setOnClickListener((View.OnClickListener) this);
		titleBar.getBtnTitleRight().setOnClickListener((View.OnClickListener) this);
		
		titleBar.getBtnTitleRight().setVisibility(View.VISIBLE);
		titleBar.getBtnTitleBack().setVisibility(View.VISIBLE);
		// INVISIBLE keeps the second back button's space in the bar, whereas the other helpers
		// hide unused buttons with GONE.
		titleBar.getBtnTitleBack2().setVisibility(View.INVISIBLE);
	}
	
	protected void titleBarNextAndBack2(){
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.getBtnTitleBack2().setOnClickListener((View.OnClickListener) this);
		titleBar.getBtnTitleRight().setOnClickListener((View.OnClickListener) this);
		
		titleBar.getBtnTitleRight().setVisibility(View.VISIBLE);
		titleBar.getBtnTitleBack().setVisibility(View.GONE);
		titleBar.getBtnTitleBack2().setVisibility(View.VISIBLE);
	}
	
	/**
	 * 标题栏左边按钮
	 */
	protected void titleBarOnlyBack(){
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.getBtnTitleBack().setOnClickListener((View.OnClickListener) this);
		
		titleBar.getBtnTitleRight().setVisibility(View.GONE);
		titleBar.getBtnTitleBack().setVisibility(View.VISIBLE);
		titleBar.getBtnTitleBack2().setVisibility(View.GONE);
	}
	
	/**
	 * 标题栏右边按钮
	 */
	protected void titleBarOnlyNext(){
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.getBtnTitleRight().setOnClickListener((View.OnClickListener) this);
		
		titleBar.getBtnTitleBack().setVisibility(View.GONE);
		titleBar.getBtnTitleRight().setVisibility(View.VISIBLE);
		titleBar.getBtnTitleBack2().setVisibility(View.GONE);
	}
	
	/**
	 * 标题栏没有按钮
	 */
	protected void titleBarNoButton(){
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		
		titleBar.getBtnTitleRight().setVisibility(View.GONE);
		titleBar.getBtnTitleBack2().setVisibility(View.GONE);
		titleBar.getBtnTitleBack().setVisibility(View.GONE);
	}
	
	/**
	 * Each call builds a new VCDialog and overwrites the dialog field. The only button, labelled
	 * 确定, is wired to the activity's own onClick.
	 */
	public void showFailDialog(String message){
		dialog = new VCDialog(LoadingAct.this);
		dialog.setTitle(message);
		dialog.setShowOneBtn(true);
		dialog.setStrSure("确定");
		dialog.setSureOnclickListener((View.OnClickListener) this);
		dialog.setShowContent(false);
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		// Static, so the flag is shared by all LoadingAct instances and shows whichever one last
		// resumed or paused.
		isForeground = true;
		super.onResume();
	}
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
	
	
	private void setCostomMsg(String msg){
		
	}
	
	
	public static boolean isForeground = false;
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
	
	public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only orders receivers of ordered broadcasts. The filter itself accepts just
        // MESSAGE_RECEIVED_ACTION.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }
	
	public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For message hi and extras x, the text becomes a "message : hi" line followed by an
            // "extras : x" line. A null message still prints as "null" through string
            // concatenation. The extras line is added only when ExampleUtil.isEmpty reports extras
            // as non-empty.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }
	private MessageReceiver mMessageReceiver;
	
}
