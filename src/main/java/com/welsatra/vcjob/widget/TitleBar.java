/*
 * Title bar view that inflates the titlebar layout into itself. It keeps references to a back
 * image, a second back button, a right button and a title text. The three constructors each do the
 * same lookups and listener wiring, and the getters expose those views to callers.
 */
package com.welsatra.vcjob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.vcjob.R;

public class TitleBar extends RelativeLayout{
	private RelativeLayout relTitleLayout;
	private ImageView btnTitleBack;
	private Button btnTitleRight;
	private TextView tvTitleBar;
	private Button btnTitleBack2;
	
	/**
	 * None of these listener fields is assigned in this class, so the constructors pass null and
	 * the buttons get no click handler from here.
	 */
	private OnClickListener backOnclickListener;
	private OnClickListener back2OnclickListener;
	private OnClickListener nextOnclickListener;
	
	public TitleBar(Context context) {
		super(context);
		// Inflating with this view as root attaches the layout's children to the TitleBar and
		// returns the TitleBar itself, so relTitleLayout refers to this view.
		relTitleLayout=(RelativeLayout)LayoutInflater.from(context).inflate(R.layout.titlebar, this);
		// btn_back is cast to ImageView, while btn_back2 and btn_right are cast to Button. The
		// layout's view types must match these casts, or construction throws ClassCastException.
		btnTitleBack=(ImageView)relTitleLayout.findViewById(R.id.btn_back);
		btnTitleBack2=(Button)relTitleLayout.findViewById(R.id.btn_back2);
		btnTitleRight=(Button)relTitleLayout.findViewById(R.id.btn_right);
		tvTitleBar=(TextView)relTitleLayout.findViewById(R.id.tv_title);
		btnTitleBack.setOnClickListener(backOnclickListener);
		btnTitleRight.setOnClickListener(nextOnclickListener);
        btnTitleBack2.setOnClickListener(back2OnclickListener);
	}
	
	/**
	 * Constructor used when the bar is declared in XML; it repeats the same inflation and lookups.
	 */
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		relTitleLayout=(RelativeLayout)LayoutInflater.from(context).inflate(R.layout.titlebar, this);
		btnTitleBack=(ImageView)relTitleLayout.findViewById(R.id.btn_back);
		btnTitleRight=(Button)relTitleLayout.findViewById(R.id.btn_right);
        btnTitleBack2=(Button)relTitleLayout.findViewById(R.id.btn_back2);
		tvTitleBar=(TextView)relTitleLayout.findViewById(R.id.tv_title);
		btnTitleBack.setOnClickListener(backOnclickListener);
		btnTitleRight.setOnClickListener(nextOnclickListener);
        btnTitleBack2.setOnClickListener(back2OnclickListener);
	}
	
	/**
	 * Same setup as the other constructors, plus a default style attribute.
	 */
	public TitleBar(Context context, AttributeSet attrs, int defstyle) {
		super(context, attrs, defstyle);
		relTitleLayout=(RelativeLayout)LayoutInflater.from(context).inflate(R.layout.titlebar, this);
		btnTitleBack=(ImageView)relTitleLayout.findViewById(R.id.btn_back);
		btnTitleRight=(Button)relTitleLayout.findViewById(R.id.btn_right);
        btnTitleBack2=(Button)relTitleLayout.findViewById(R.id.btn_back2);
		tvTitleBar=(TextView)relTitleLayout.findViewById(R.id.tv_title);
		btnTitleBack.setOnClickListener(backOnclickListener);
		btnTitleRight.setOnClickListener(nextOnclickListener);
        btnTitleBack2.setOnClickListener(back2OnclickListener);
	}

	public RelativeLayout getRelTitleLayout() {
		return relTitleLayout;
	}

	/**
	 * Setters only replace the stored reference. They do not add, remove or rewire any view, so
	 * the next getter returns the passed object rather than the view on screen.
	 */
	public void setRelTitleLayout(RelativeLayout relTitleLayout) {
		this.relTitleLayout = relTitleLayout;
	}

	public ImageView getBtnTitleBack() {
		return btnTitleBack;
	}

	public void setBtnTitleBack(ImageView btnTitleBack) {
		this.btnTitleBack = btnTitleBack;
	}

	public Button getBtnTitleRight() {
		return btnTitleRight;
	}

	public void setBtnTitleRight(Button btnTitleRight) {
		this.btnTitleRight = btnTitleRight;
	}

	public TextView getTvTitleBar() {
		return tvTitleBar;
	}


	public void setTvTitleBar(TextView tvTitleBar) {
		this.tvTitleBar = tvTitleBar;
	}

    public Button getBtnTitleBack2() {
        return btnTitleBack2;
    }

    public void setBtnTitleBack2(Button btnTitleBack2) {
        this.btnTitleBack2 = btnTitleBack2;
    }


    
	
	
}
