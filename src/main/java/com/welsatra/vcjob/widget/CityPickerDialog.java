/*
 * Shows a dialog with the citypickerdialog layout in the vc_dialog_white style. In onCreate the
 * rel_citypicker layout is sized to the full screen width and three tenths of the screen height.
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

public class CityPickerDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private RelativeLayout relativeLayout;
	
	public CityPickerDialog(Context context) {
		super(context, R.style.vc_dialog_white);
		this.context=context;
	}
	/**
	 * Both constructors apply vc_dialog_white, whatever theme value is passed.
	 */
	public CityPickerDialog(Context context, int theme) {
		super(context, R.style.vc_dialog_white);
		this.context=context;
	}
	
	public void show() {
		super.show();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.citypickerdialog);
	    relativeLayout=(RelativeLayout) findViewById(R.id.rel_citypicker);
	    
	    // Edits the existing layout params in place. Height is multiplied before it is divided so
	    // integer division loses less: a 1920-pixel screen gives 1920 × 3 = 5760, and 5760 / 10 =
	    // 576. Screen size is read through the application context.
	    android.view.ViewGroup.LayoutParams lp2 = relativeLayout.getLayoutParams();
	    lp2.width=EsUtils.getScreenWidth(VcjobApplication.getContext());
	    lp2.height=EsUtils.getScreenHeight(VcjobApplication.getContext())*3/10;
	}

	@Override
	public void onClick(View v) {
	}

}
