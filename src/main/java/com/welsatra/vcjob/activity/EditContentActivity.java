/*
 * Single text-editing screen opened for a result. The caller passes the title, the initial text, a
 * maximum length and flags for number or email input. initLayout configures the field and delays
 * the soft keyboard, and showLayout puts in the initial text. The right title button returns the
 * text as "content" with RESULT_OK, or shows a dialog when the field is empty.
 */
package com.welsatra.vcjob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.widget.VCDialog;

import java.util.Timer;
import java.util.TimerTask;

public class EditContentActivity extends LoadingAct implements ActivityInterface ,View.OnClickListener{

    private Intent intent;
    private String title;
    private String content = "";
    private EditText etContent;
    /**
     * Character limit applied through a LengthFilter. It is 140 when the caller passes no "max"
     * extra.
     */
    private int max = 140;
    private boolean blnumber;
    private boolean blEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_content);
        intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        max = intent.getIntExtra("max", 140);
        blnumber = intent.getBooleanExtra("number", false);
        blEmail =intent.getBooleanExtra("email",false);
        initLayout();
        showLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_sure:
                dialog.cancel();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Empty text is refused with a one-button dialog. That dialog's confirm button
                // routes back to this method as btn_dialog_sure, which cancels it.
                if(TextUtils.isEmpty(etContent.getText().toString())){
                    showDialog("请输入内容");
                    return;
                }
                intent = new Intent();
                intent.putExtra("content", etContent.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void initLayout() {
        titleBarNextAndBack();
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.requestFocus();
        etContent.setFocusableInTouchMode(true);
        // When both flags are set, the email type wins, because it is applied second and replaces
        // the number type.
        if(blnumber){
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if(blEmail){
            etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // The filter cuts any text longer than max, including the text set later in showLayout.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        //延迟弹出软键盘
		Timer timer = new Timer();
		// The keyboard is requested after 500 ms so the layout is shown first. The task runs on
		// the Timer's own thread, not the UI thread, and ends that thread once it has run.
		timer.schedule(new TimerTask(){public void run(){
				InputMethodManager inputManager =
					(InputMethodManager)etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etContent, 0);
				timer.cancel();
			}
			}, 500);
        updateTitle();
    }

    @Override
    public void showLayout() {
        // A missing "content" extra leaves the field empty, since TextUtils.isEmpty also accepts
        // null.
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
        }
    }

    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText(title);
        titleBar.getBtnTitleRight().setText("保存");
    }

    private void showDialog(String message) {
        // dialog is the inherited field, so the btn_dialog_sure case in onClick cancels the dialog
        // created here.
        dialog = new VCDialog(this);
        dialog.setTitle(message);
        dialog.setShowOneBtn(true);
        dialog.setStrSure("确定");
        dialog.setSureOnclickListener(this);
        dialog.setShowContent(false);
        dialog.show();
    }

}
