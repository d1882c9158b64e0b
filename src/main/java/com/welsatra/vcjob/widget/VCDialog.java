/*
 * Alert dialog with a title, a content line, and either one confirm button or a left and right
 * pair. Callers set texts, listeners and visibility flags through setters and then call show.
 * AlertDialog then runs onCreate, which inflates layout_vc_dialog, sizes it to the full screen and
 * copies every stored value onto the views.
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

public class VCDialog extends AlertDialog{
	 private RelativeLayout relTwobutton;
	 private TextView tvDialogTitle;
	 private TextView tvDialogContent;
	 private Button btnDialogSure;
	 private Button btnDialogLeft;
	 private Button btnDialogRight;
	 
	 private View.OnClickListener sureOnclickListener;
	 private View.OnClickListener leftOnclickListener;
	 private View.OnClickListener rightOnclickListener;
	 
	 /**
	  * Defaults are empty texts, two-button mode, and both title and content shown.
	  */
	 private Context context;
	 private String title="";
	 private String content="";
	 private String strSure="";
	 private String strLeft="";
	 private String strRight="";
	 private boolean showOneBtn=false;
	 private boolean showTitle=true;
	 private boolean showContent=true;
	 
	public VCDialog(Context context) {
		super(context, R.style.vc_dialog);
		this.context=context;
	}

	/**
	 * Stored settings are applied only here, when the dialog is first created. Setter calls made
	 * after that change the fields but not the views already on screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
        setContentView(R.layout.layout_vc_dialog); 
        RelativeLayout relative=(RelativeLayout) findViewById(R.id.rel_vc_dialog);
        
        // The root layout takes the screen width and height in pixels, as EsUtils reports them for
        // the dialog's context.
        android.view.ViewGroup.LayoutParams lp2=relative.getLayoutParams();
    	lp2.width=EsUtils.getScreenWidth(context);
    	lp2.height=EsUtils.getScreenHeight(context);

        relTwobutton=(RelativeLayout) relative.findViewById(R.id.rel_twobutton);
        tvDialogTitle=(TextView) relative.findViewById(R.id.tv_dialog_title);
        tvDialogContent=(TextView) relative.findViewById(R.id.tv_dialog_content);  
        btnDialogSure=(Button) relative.findViewById(R.id.btn_dialog_sure);
        btnDialogLeft=(Button) relative.findViewById(R.id.btn_dialog_left);
        btnDialogRight=(Button) relative.findViewById(R.id.btn_dialog_right);
        
        btnDialogSure.setOnClickListener(sureOnclickListener);
        btnDialogLeft.setOnClickListener(leftOnclickListener);
        btnDialogRight.setOnClickListener(rightOnclickListener);
        tvDialogTitle.setText(title);
        tvDialogContent.setText(content);
        btnDialogLeft.setText(strLeft);
        btnDialogRight.setText(strRight);
        btnDialogSure.setText(strSure);
        // showOneBtn picks one mode. True hides the two-button row and shows btnDialogSure; false
        // does the reverse. Only the texts and listeners of the visible mode matter.
        if (showOneBtn) {
			relTwobutton.setVisibility(View.GONE);
			btnDialogSure.setVisibility(View.VISIBLE);
		}else{
			relTwobutton.setVisibility(View.VISIBLE);
			btnDialogSure.setVisibility(View.GONE);
		}
        
        if (showTitle) {
			tvDialogTitle.setVisibility(View.VISIBLE);
		}else{
			tvDialogTitle.setVisibility(View.GONE);
		}
        
        if (showContent) {
        	tvDialogContent.setVisibility(View.VISIBLE);
		}else{
			tvDialogContent.setVisibility(View.GONE);
		}
	}
	
	public void setSureOnclickListener(View.OnClickListener sureOnclickListener) {
		this.sureOnclickListener = sureOnclickListener;
	}

	public void setLeftOnclickListener(View.OnClickListener leftOnclickListener) {
		this.leftOnclickListener = leftOnclickListener;
	}

	public void setRightOnclickListener(View.OnClickListener rightOnclickListener) {
		this.rightOnclickListener = rightOnclickListener;
	}
	
	/**
	 * Because this takes a String, a String argument selects it over AlertDialog's setTitle. The
	 * title is stored and placed in tvDialogTitle by onCreate, not in the AlertDialog's own title
	 * area.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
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
