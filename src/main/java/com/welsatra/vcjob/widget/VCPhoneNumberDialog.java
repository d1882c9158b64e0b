/*
 * The same configure-then-show flow as VCNoticeDialog, built on layout_vc_phone_number_dialog,
 * whose buttons use the btn_pdialog_* ids. Setters only fill fields, and onCreate copies them into
 * the views once. Every setter must therefore be called before the first show(), or its value
 * never appears. One flag picks between a single sure button and a left/right pair.
 */
package com.welsatra.vcjob.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.utils.EsUtils;

public class VCPhoneNumberDialog extends AlertDialog {

	/**
	 * Blank strings are the defaults, so any text that is never set appears empty.
	 */
	private String title = "";
	private String content = "";
	private String strSure = "";
	private String strLeft = "";
	private String strRight = "";

	/**
	 * The defaults give two buttons, with the title and content both visible.
	 */
	private boolean showOneBtn = false;
	private boolean showTitle = true;
	private boolean showContent = true;

	private RelativeLayout relTwobutton;
	private TextView tvDialogTitle;
	private TextView tvDialogContent;
	private Button btnDialogSure;
	private Button btnDialogLeft;
	private Button btnDialogRight;

	private Context context;

	public VCPhoneNumberDialog(Context context) {
		super(context, R.style.vc_dialog);
		this.context = context;
	}

	private View.OnClickListener sureOnclickListener;
	private View.OnClickListener leftOnclickListener;
	private View.OnClickListener rightOnclickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_vc_phone_number_dialog);
		RelativeLayout relative = (RelativeLayout) findViewById(R.id.rel_vc_dialog);
		// The root layout takes the full screen width and height from EsUtils rather than wrapping
		// its content.
		relative.getLayoutParams().width = EsUtils.getScreenWidth(context);
		relative.getLayoutParams().height = EsUtils.getScreenHeight(context);

		relTwobutton = (RelativeLayout) relative.findViewById(R.id.rel_twobutton);
		tvDialogTitle = (TextView) relative.findViewById(R.id.tv_dialog_title);
		tvDialogContent = (TextView) relative.findViewById(R.id.tv_dialog_content);
		// These ids differ from the notice dialog's btn_dialog_* ones and must match the phone
		// number layout.
		btnDialogSure = (Button) relative.findViewById(R.id.btn_pdialog_sure);
		btnDialogLeft = (Button) relative.findViewById(R.id.btn_pdialog_left);
		btnDialogRight = (Button) relative.findViewById(R.id.btn_pdialog_right);

		// Listeners are copied from the fields at creation. Setting one later leaves its button
		// unchanged.
		btnDialogSure.setOnClickListener(sureOnclickListener);
		btnDialogLeft.setOnClickListener(leftOnclickListener);
		btnDialogRight.setOnClickListener(rightOnclickListener);

		tvDialogTitle.setText(title);
		tvDialogContent.setText(content);

		btnDialogLeft.setText(strLeft);
		btnDialogRight.setText(strRight);
		btnDialogSure.setText(strSure);

		// The two modes are mutually exclusive. true shows the sure button alone, and false shows
		// the left/right row alone.
		if (showOneBtn){
			relTwobutton.setVisibility(View.GONE);
			btnDialogSure.setVisibility(View.VISIBLE);
		}else{
			relTwobutton.setVisibility(View.VISIBLE);
			btnDialogSure.setVisibility(View.GONE);
		}

		if (showTitle){
			tvDialogTitle.setVisibility(View.VISIBLE);
		}else{
			tvDialogTitle.setVisibility(View.GONE);
		}

		if (showContent)
			tvDialogContent.setVisibility(View.VISIBLE);
		else
			tvDialogContent.setVisibility(View.GONE);
	}

	public void setSureOnclickListener(View.OnClickListener onclickListener) {
		this.sureOnclickListener = onclickListener;
	}

	public void setLeftOnclickListener(View.OnClickListener onclickListener) {
		this.leftOnclickListener = onclickListener;
	}

	public void setRightOnclickListener(View.OnClickListener onclickListener) {
		this.rightOnclickListener = onclickListener;
	}

	/**
	 * This overloads AlertDialog.setTitle(CharSequence) for String arguments. It stores the text
	 * for the custom title view instead of the window title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content){
		this.content = content;
	}

	public void setStrSure(String strSure) {
		this.strSure = strSure;
	}

	public void setStrLeft(String strLeft) {
		this.strLeft = strLeft;
	}

	public void setStrRight(String strRight) {
		this.strRight = strRight;
	}

	public void setShowOneBtn(boolean showOneBtn) {
		this.showOneBtn = showOneBtn;
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public void setShowContent(boolean showContent) {
		this.showContent = showContent;
	}
}
