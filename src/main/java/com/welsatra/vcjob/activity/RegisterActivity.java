/*
 * Runs the phone-number sign-up screen, which takes four fields (number, SMS code, password,
 * repeated password) and makes three server calls. Pressing the code button first asks the server
 * whether the number is free; only then does it start a resend countdown on a worker thread and
 * request the SMS code. Pressing register sends all the fields and closes the screen on success.
 * Every network callback and countdown tick sends a Message to the one handler field, so each
 * widget and toast change runs on the thread that built the activity. The countdown state
 * (changeTime, isRun) is shared between that worker thread and this screen.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.LoginRegisterEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.VCDialog;

/**
 * Implements Runnable so that the activity itself is the body of the countdown thread, and
 * View.OnClickListener so that one switch serves the form buttons and the buttons of the notice
 * dialog.
 */
public class RegisterActivity extends LoadingAct implements
		ActivityInterface, Runnable, View.OnClickListener {

	private EditText etAcount, etPassword, etCheckcode, etSurePassword;
	private Button btnGetCheckcode, btnRegister;

	/**
	 * These codes start at 3 because what values 1 and 2 are the countdown tick and countdown end
	 * sent from run().
	 */
	private final int HANDLER_MESSAGE_GET_CHECKCODE = 3;
	private final int HANDLER_MESSAGE_GET_CHECKCODEFAIL = 4;

	private final int HANDLER_MESSAGE_REGISTER = 5;
	private final int HANDLER_MESSAGE_REGISTERFAIL = 6;

	private final int HANDLER_MESSAGE_CHECKMOBILE = 7;
	private final int HANDLER_MESSAGE_CHECKMOBILEFAIL = 8;

	private TextView tv_agree2;

	/**
	 * A no-argument Handler is bound to the looper of the thread that builds the activity. Volley
	 * callbacks and the countdown thread therefore post here instead of touching views themselves.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A countdown tick disables the button and shows the remaining seconds. The label
			// reads changeTime when the message is handled, so it may already show the decremented
			// value.
			case 1:
				btnGetCheckcode.setEnabled(false);
				btnGetCheckcode.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.middle_btn_enable_background));
				btnGetCheckcode.setTextColor(getResources().getColor(R.color.white));
				btnGetCheckcode.setText(changeTime + "秒后重新发送");
				break;
			// The countdown has ended, so the button is enabled again and shows a resend label.
			case 2:
				btnGetCheckcode.setEnabled(true);
				btnGetCheckcode.setTextColor(getResources().getColor(R.color.white));
				btnGetCheckcode.setText("重新发送");
				btnGetCheckcode.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.middle_btn_bg));
				break;
			case HANDLER_MESSAGE_GET_CHECKCODE:
				CommonTools.setLoadingVisible(RegisterActivity.this, false);
				ToastManager.showLongToast("验证码已发送");
				break;
			// obj is null when the request failed outright (onErrorListener sends an empty
			// message). In that case a fixed text is shown instead of the server's message.
			case HANDLER_MESSAGE_GET_CHECKCODEFAIL:
				CommonTools.setLoadingVisible(RegisterActivity.this, false);
				if (msg.obj != null) {
					LoginRegisterEntity checkMobileEntity = (LoginRegisterEntity) msg.obj;
					showFailDialog(checkMobileEntity.getMessage());
				} else {
					showFailDialog("验证码获取失败");
				}
				break;
			case HANDLER_MESSAGE_REGISTER:
				CommonTools.setLoadingVisible(RegisterActivity.this, false);
				ToastManager.showLongToast("注册成功");
				finish();
				break;

			case HANDLER_MESSAGE_REGISTERFAIL:
				CommonTools.setLoadingVisible(RegisterActivity.this, false);
				if (msg.obj != null) {
					LoginRegisterEntity registerFail = (LoginRegisterEntity) msg.obj;
					showFailDialog(registerFail.getMessage());
				} else {
					showFailDialog("注册失败");
				}
				break;

			case HANDLER_MESSAGE_CHECKMOBILE:
				CommonTools.setLoadingVisible(RegisterActivity.this, false);
				LoginRegisterEntity checkMobileResult = (LoginRegisterEntity) msg.obj;
				// A flag of 0 means the number may register. The button is locked before the
				// countdown starts, and then the SMS code is requested, so a second tap cannot
				// begin a second countdown thread.
				if (checkMobileResult.getFlag() == 0) {
					btnGetCheckcode.setEnabled(false);
					btnGetCheckcode.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.middle_btn_enable_background));
					startThread();
					getCheckCodeServer();
				} else {
					showFailDialog("该手机号已被注册");

				}
				break;

			case HANDLER_MESSAGE_CHECKMOBILEFAIL:
				CommonTools.setLoadingVisible(RegisterActivity.this, false);
				if (msg.obj != null) {
					LoginRegisterEntity checkMobileFail = (LoginRegisterEntity) msg.obj;
					showFailDialog(checkMobileFail.getMessage());
				} else {
					showFailDialog("手机号验证失败");
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initLayout();
		isCanRegister();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getcheckcode:
			// Only the length is checked here. For example, 11 characters of any kind pass, and 10
			// characters get the error dialog.
			if (etAcount.getText().length() == 11) {
				checkMobileServer();
			} else {

				showFailDialog("请输入正确的手机号码");
			}
			break;

		case R.id.btn_register:

			// The passwords must match before the length rule is checked, so a mismatch always
			// shows the dialog rather than the toast.
			if(etPassword.getText().toString().equals(etSurePassword.getText().toString())){
				if(CommonTools.CheckPassWordLengh(etPassword.getText().toString())){
					registerServer();
				}else{
					 ToastManager.showShortToast("密码格式不正确");
				}
			}else{
				showFailDialog("两次密码输入不一致，请重新输入");
			}
			break;

		case R.id.tv_agree2:
			Intent intent = new Intent(this, PrivacyActivity.class);
			startActivity(intent);
			break;

		// The sure, left and right buttons belong to the dialog that showNoticeDialog opens with
		// this class as its listener. Only the right button also closes the screen.
		case R.id.btn_dialog_sure:
			dialog.cancel();
			break;

		case R.id.btn_dialog_left:
			dialog.cancel();
			break;

		case R.id.btn_dialog_right:
			dialog.cancel();
			finish();
			break;

		case R.id.btn_back:
			showNoticeDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * Each field is passed through CommonTools.string2DesWithUrlCode before it is added, including
	 * the fixed type "1" and the IMEI.
	 */
	private void registerServer() {

		CommonTools.setLoadingVisible(this, true);

		JsonObject jsonP = new JsonObject();

		jsonP.addProperty("mobile", CommonTools.string2DesWithUrlCode(etAcount
				.getText().toString()));
		jsonP.addProperty("pwd", CommonTools.string2DesWithUrlCode(etPassword
				.getText().toString()));
		jsonP.addProperty("captcha", CommonTools.string2DesWithUrlCode(etCheckcode
				.getText().toString()));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("1"));
		jsonP.addProperty("imei",CommonTools.string2DesWithUrlCode(CommonTools.getIMEI()));

		GetDataManager.get(Urls.CmdGet.DREGISTER, jsonP,
				new IVolleyResponse<LoginRegisterEntity>() {

					@Override
					public void onResponse(LoginRegisterEntity response) {

						// Only a non-null response with code 0 counts as success. A non-zero code
						// travels in obj, so the fail case can show the server's message.
						if (response != null && response.getCode() == 0) {

							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_REGISTER;
							handler.sendMessageDelayed(msg, 1000);

						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_REGISTERFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						// Transport errors skip the delay and carry no response, so the handler
						// falls back to its generic failure text.
						handler.sendEmptyMessage(HANDLER_MESSAGE_REGISTERFAIL);

					}
				}, LoginRegisterEntity.class, getTag());

	}

	/**
	 * This is called only from the handler after the number check succeeds, and by then the
	 * countdown is already running.
	 */
	private void getCheckCodeServer() {

		CommonTools.setLoadingVisible(this, true);

		JsonObject jsonP = new JsonObject();
		Log.i("lxl", etAcount.getText().toString());
		jsonP.addProperty("mobile", CommonTools.string2DesWithUrlCode(etAcount
				.getText().toString()));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("1"));

		GetDataManager.get(Urls.CmdGet.DGETCAPTCHA, jsonP,
				new IVolleyResponse<LoginRegisterEntity>() {

					@Override
					public void onResponse(LoginRegisterEntity response) {

						if (response != null && response.getCode() == 0) {

							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_GET_CHECKCODE;
							handler.sendMessageDelayed(msg, 1000);

						} else {

							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_GET_CHECKCODEFAIL;
							handler.sendMessageDelayed(msg, 4);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_GET_CHECKCODEFAIL);

					}
				}, LoginRegisterEntity.class, getTag());

	}

	// 验证用户是否存在
	private void checkMobileServer() {

		CommonTools.setLoadingVisible(this, true);

		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("mobile", CommonTools.string2DesWithUrlCode(etAcount
				.getText().toString()));

		GetDataManager.get(Urls.CmdGet.DCHECKMOBILE, jsonP,
				new IVolleyResponse<LoginRegisterEntity>() {

					@Override
					public void onResponse(LoginRegisterEntity response) {

						// A code of 0 only means the check itself succeeded; whether the number is
						// taken is decided later from getFlag in the handler.
						if (response != null && response.getCode() == 0) {

							Message msg = Message.obtain();

							msg.obj = response;
							msg.what = HANDLER_MESSAGE_CHECKMOBILE;
							handler.sendMessageDelayed(msg, 1000);

						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_CHECKMOBILEFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {

						handler.sendEmptyMessage(HANDLER_MESSAGE_CHECKMOBILEFAIL);
					}

				}, LoginRegisterEntity.class, getTag());
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		updateTitle();
		tv_agree2 = (TextView) findViewById(R.id.tv_agree2);
		tv_agree2.setOnClickListener(this);

		etAcount = (EditText) findViewById(R.id.et_account);
		etCheckcode = (EditText) findViewById(R.id.et_checkcode);
		etPassword = (EditText) findViewById(R.id.et_password);
		etSurePassword = (EditText) findViewById(R.id.et_sure_password);

		btnGetCheckcode = (Button) findViewById(R.id.btn_getcheckcode);

		// One watcher on all four fields re-runs isCanRegister after each edit, which keeps the
		// register button in step with the input.
		etAcount.addTextChangedListener(watcher);
		etCheckcode.addTextChangedListener(watcher);
		etPassword.addTextChangedListener(watcher);
		etSurePassword.addTextChangedListener(watcher);

		btnGetCheckcode.setOnClickListener(this);
		btnRegister = (Button) findViewById(R.id.btn_register);
		btnRegister.setOnClickListener(this);
	}

	@Override
	public void showLayout() {

	}

	@Override
	public void updateTitle() {

		titleBar.getTvTitleBar().setText("注册");
	}

	// 以下用于获取验证码
	private volatile boolean isRun;
	/**
	 * This holds the seconds left before the code can be requested again. It is set to 60 when the
	 * countdown starts and lowered only by the worker thread.
	 */
	private int changeTime;

	/**
	 * A new thread starts on each call, and isRun is set to true first so the loop in run() enters
	 * at once.
	 */
	private void startThread() {
		changeTime = 60;
		isRun = true;
		Thread thread = new Thread(this);
		thread.start();

	}

	/**
	 * This runs on the worker thread, with one pass about every second. Starting from 60, it sends
	 * 60 tick messages while lowering changeTime to 0, then on the next pass it sends message 2
	 * and clears isRun, so the button unlocks after about 61 seconds.
	 */
	public void run() {
		while (isRun) {
			if (changeTime > 0) {
				if (btnGetCheckcode != null) {
					handler.sendEmptyMessage(1);
					changeTime--;
				}
			} else {
				if (btnGetCheckcode != null) {
					isRun = false;
					handler.sendEmptyMessage(2);

				}
			}
			try {
				// An interrupt only prints the trace; the loop continues while isRun is still
				// true.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// The countdown ends with the screen.
		isRun = false;
		super.onDestroy();
	}

	/**
	 * The left button just closes the dialog. The right button closes it and finishes the activity
	 * through onClick.
	 */
	private void showNoticeDialog() {

		dialog = new VCDialog(RegisterActivity.this);
		dialog.setTitle("验证短信可能略有延迟，确定放弃注册？");
		dialog.setShowOneBtn(false);
		dialog.setLeftOnclickListener(this);
		dialog.setStrLeft("等待");
		dialog.setRightOnclickListener(this);
		dialog.setStrRight("返回");
		dialog.setShowContent(false);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first press of a held back key opens the dialog. Returning true consumes it, so
		// the screen does not close until the dialog's right button is chosen.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			showNoticeDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The number is trimmed but the other three fields are not, so a password of only spaces still
	 * counts as filled in. This runs once in onCreate after initLayout, which sets the starting
	 * state of the button.
	 */
	private void isCanRegister() {
		if (TextUtils.isEmpty(etAcount.getText().toString().trim())
				|| TextUtils.isEmpty(etCheckcode.getText().toString())
				|| TextUtils.isEmpty(etPassword.getText().toString())
				|| TextUtils.isEmpty(etSurePassword.getText().toString())) {

			btnRegister.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.big_btn_enable_background));
			btnRegister.setEnabled(false);
		} else {
			btnRegister.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.big_btn_bg));
			btnRegister.setEnabled(true);
		}
	}

	private TextWatcher watcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// This fires after every edit to any of the four fields.
		public void afterTextChanged(Editable s) {
			isCanRegister();
		}
	};

}
