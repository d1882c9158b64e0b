/*
 * Shows a dialog with the share_dialog layout in the vc_dialog style. On creation, rel_share is
 * sized to the screen width and three tenths of the screen height.
 */
package com.welsatra.vcjob.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.utils.EsUtils;

public class ShareDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private RelativeLayout relativeLayout;
	
	public ShareDialog(Context context) {
		super(context, R.style.vc_dialog);
		this.context=context;
	}
	/**
	 * The theme argument plays no part; vc_dialog is applied in both constructors.
	 */
	public ShareDialog(Context context, int theme) {
		super(context, R.style.vc_dialog);
		this.context=context;
	}
	
	public void show() {
		super.show();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.share_dialog);
	    relativeLayout=(RelativeLayout) findViewById(R.id.rel_share);
	    
	    // The params are changed in place. Multiplying first keeps precision: a screen 1280 pixels
	    // tall gives 3840 / 10 = 384 pixels of height.
	    android.view.ViewGroup.LayoutParams lp2 = relativeLayout.getLayoutParams();
	    lp2.width=EsUtils.getScreenWidth(VcjobApplication.getContext());
	    lp2.height=EsUtils.getScreenHeight(VcjobApplication.getContext())*3/10;
	}

	@Override
	public void onClick(View v) {
	}

}
