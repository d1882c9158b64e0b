/*
 * Lets the user replace their phone number. It shows the current number passed in the "content"
 * extra and takes a new number and a verification code. Getting a code is a chain: the number is
 * checked locally, then the server is asked whether the number may be used. Only if the server
 * allows it do the resend countdown and the code request start. Submitting sends the number and
 * code to the server, and on success the number is returned to the caller through `setResult`.
 * Every network callback and the countdown thread post to the single `handler`, whose `what` codes
 * 1 to 8 keep each step apart.
 */
package com.welsatra.vcjob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.welsatra.vcjob.widget.Toaster;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneActivity extends LoadingAct implements
		ActivityInterface, View.OnClickListener, Runnable {
	private String title;
	private String content = "";
	private EditText etContent;
	private Intent intent;
	/**
	 * These two flags track whether the phone and code fields are non-empty. Each watcher updates
	 * its own flag and then needs both to be true before it enables the change button.
	 */
	private boolean isFillPhone;
	private boolean isFillYanZhengMa;
	private EditText mYanZhengMaEdit;
	private Button mYanZhengMaBtn;
	private Button mBianGeng;
	/**
	 * `volatile` because the countdown loop reads this flag on its own thread while `onDestroy`
	 * and the loop itself clear it.
	 */
	private volatile boolean isRun;
	private int changeTime;
	private final int HANDLER_MESSAGE_CHECKMOBILE = 7;
	private final int HANDLER_MESSAGE_CHECKMOBILEFAIL = 8;
	private final int HANDLER_MESSAGE_GET_CHECKCODE = 3;
	private final int HANDLER_MESSAGE_GET_CHECKCODEFAIL = 4;
	private final int HANDLER_MESSAGE_CHECK_CHECKCODE = 5;
	private final int HANDLER_MESSAGE_CHECK_CHECKCODEFAIL = 6;
	private TextView mCurrentPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changephone);
		intent = getIntent();
		content = intent.getStringExtra("content");
		mCurrentPhone=(TextView) findViewById(R.id.edit_currentphone);
		mYanZhengMaEdit=(EditText) findViewById(R.id.et_tanzhengma);
		mYanZhengMaBtn=(Button) findViewById(R.id.btn_getcheckcode);
		mYanZhengMaBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The number is trimmed only for this local check. The requests that follow read
				// the untrimmed field text.
				if (CommonTools.isMobileNum(etContent.getText().toString()
						.trim())) {
					checkMobileServer();
				} else {
					showFailDialog("请输入正确的手机号码");
				}
			}
		});
		mBianGeng=(Button) findViewById(R.id.btn_change);
		// The change button starts disabled and is enabled only by the two text watchers below,
		// once both fields hold text.
		mBianGeng.setEnabled(false);
		mBianGeng.setBackgroundResource(R.drawable.big_btn_enable_background);
		mBianGeng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The server checks the code against the number it was sent to
				checkCheckCodeServer();
			}
		});
		String phone=getResources().getString(R.string.current_phone);
		String currentPhoneText=String.format(phone, content);
		mCurrentPhone.setText(currentPhoneText);
		// `initLayout` must run after `mYanZhengMaEdit` and `mBianGeng` are assigned, because the
		// watchers it installs reference both. It also assigns `etContent`, which the click
		// listeners read only later, when tapped.
		initLayout();
		showLayout();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_sure:
			dialog.cancel();
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void checkMobileServer() {
		CommonTools.setLoadingVisible(ChangePhoneActivity.this, true);
		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("mobile",
				CommonTools.string2DesWithUrlCode(etContent.getText()
						.toString()));
		GetDataManager.get(Urls.CmdGet.DCHECKMOBILE, jsonP,
				new IVolleyResponse<LoginRegisterEntity>() {
					@Override
					public void onResponse(LoginRegisterEntity response) {
						// A code of 0 only means the check call succeeded. Whether the number may
						// be used is decided later from the entity's flag in `handler`. Both
						// outcomes are posted one second late.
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

	private void getCheckCodeServer() {
		CommonTools.setLoadingVisible(ChangePhoneActivity.this, true);
		JsonObject jsonP = new JsonObject();
		// Logs the raw number under the tag "lxl" before it is encoded for the request.
		Log.i("lxl", etContent.getText().toString());
		jsonP.addProperty("mobile",
				CommonTools.string2DesWithUrlCode(etContent.getText()
						.toString()));
		// This type "1" must match the one sent with the code check in `checkCheckCodeServer`.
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
							// Unlike success, a failed code request is posted at once.
							handler.sendMessage(msg);
						}

					}

					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_GET_CHECKCODEFAIL);
					}

				}, LoginRegisterEntity.class, getTag());

	}

	private void checkCheckCodeServer() {
		CommonTools.setLoadingVisible(ChangePhoneActivity.this, true);
		// The number is captured here and returned to the caller on success, so edits made to the
		// field while the request is in flight do not change the result.
		final String mobile = etContent.getText().toString();
		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("mobile", CommonTools.string2DesWithUrlCode(mobile));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("1"));
		jsonP.addProperty("captcha", CommonTools.string2DesWithUrlCode(mYanZhengMaEdit.getText().toString()));
		GetDataManager.get(Urls.CmdGet.DCHECKCAPTCHA, jsonP,
				new IVolleyResponse<LoginRegisterEntity>() {
					@Override
					public void onResponse(LoginRegisterEntity response) {
						Message msg = Message.obtain();
						msg.obj = mobile;
						// Both branches carry the captured number as `obj`, but only the success
						// case reads it.
						msg.what = response != null && response.getCode() == 0
								? HANDLER_MESSAGE_CHECK_CHECKCODE : HANDLER_MESSAGE_CHECK_CHECKCODEFAIL;
						handler.sendMessage(msg);
					}

					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_CHECK_CHECKCODEFAIL);
					}

				}, LoginRegisterEntity.class, getTag());
	}

	private void startThread() {
		// The countdown restarts at 60 seconds. The button is disabled before this is called,
		// which keeps a second tap from starting a second thread.
		changeTime = 60;
		isRun = true;
		Thread thread = new Thread(this);
		thread.start();
	}

	public void initLayout() {
		titleBarNextAndBack();
		etContent = (EditText) findViewById(R.id.et_content);
		etContent.requestFocus();
		etContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only an empty string counts as unfilled here. Whitespace alone still enables the
				// button.
				if (s.toString().equals("")) {
					isFillPhone = false;
				} else {
					isFillPhone = true;
				}
				if (isFillPhone && isFillYanZhengMa) {
					mBianGeng.setEnabled(true);
					mBianGeng
							.setBackgroundResource(R.drawable.big_btn_bg);
				} else {
					mBianGeng.setEnabled(false);
					mBianGeng
							.setBackgroundResource(R.drawable.big_btn_enable_background);
				}
			}
		});

		mYanZhengMaEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().equals("")) {
					isFillYanZhengMa = false;
				} else {
					isFillYanZhengMa = true;
				}
				if (isFillPhone && isFillYanZhengMa) {
					mBianGeng.setEnabled(true);
					mBianGeng.setBackgroundResource(R.drawable.big_btn_bg);
				} else {
					mBianGeng.setEnabled(false);
					mBianGeng.setBackgroundResource(R.drawable.big_btn_enable_background);
				}
			}
		});

		etContent.setFocusableInTouchMode(true);
		// Opens the soft keyboard for the phone field half a second after layout, from the
		// `Timer`'s thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) etContent
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etContent, 0);
			}

		}, 500);
		updateTitle();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Codes 1 and 2 come from the countdown thread. 1 is a tick that shows the current
			// `changeTime` on the disabled button, and 2 re-enables it for resending.
			case 1:
				mYanZhengMaBtn.setEnabled(false);
				mYanZhengMaBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_btn_enable_background));
				mYanZhengMaBtn.setTextColor(getResources().getColor(R.color.white));
				mYanZhengMaBtn.setText(changeTime + "秒后重新发送");
				break;
			case 2:
				mYanZhengMaBtn.setEnabled(true);
				mYanZhengMaBtn.setTextColor(getResources().getColor(R.color.white));
				mYanZhengMaBtn.setText("重新发送");
				mYanZhengMaBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_btn_bg));
				break;
			case HANDLER_MESSAGE_GET_CHECKCODE:
				CommonTools.setLoadingVisible(ChangePhoneActivity.this, false);
				ToastManager.showLongToast("验证码已发送");
				break;
			// When `obj` is null (a network error), only the loading indicator is hidden. Either
			// way, the countdown already started keeps running.
			case HANDLER_MESSAGE_GET_CHECKCODEFAIL:
				CommonTools.setLoadingVisible(ChangePhoneActivity.this, false);
				if (msg.obj != null) {
					LoginRegisterEntity checkMobileEntity = (LoginRegisterEntity) msg.obj;
					showFailDialog(checkMobileEntity.getMessage());
				}
				break;
			case HANDLER_MESSAGE_CHECKMOBILE:
				CommonTools.setLoadingVisible(ChangePhoneActivity.this, false);
				LoginRegisterEntity checkMobileResult = (LoginRegisterEntity) msg.obj;
				// Flag 0 means the number may be used. Then the button is locked, the countdown
				// starts, and the code request follows. Any other flag shows a failure dialog and
				// sends no code.
				if (checkMobileResult.getFlag() == 0) {
					mYanZhengMaBtn.setEnabled(false);
					mYanZhengMaBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_btn_enable_background));
					startThread();
					getCheckCodeServer();
				} else {
					showFailDialog("该手机号已被注册");
				}
				break;
			case HANDLER_MESSAGE_CHECK_CHECKCODE:
				CommonTools.setLoadingVisible(ChangePhoneActivity.this, false);
				// `intent` is replaced with a fresh one carrying only the verified number, so the
				// caller gets that number back under the same "content" key the screen was opened
				// with.
				intent=new Intent();
				intent.putExtra("content", (String) msg.obj);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case HANDLER_MESSAGE_CHECK_CHECKCODEFAIL:
				CommonTools.setLoadingVisible(ChangePhoneActivity.this, false);
				Toaster.show("验证码输入错误");
				break;
			case HANDLER_MESSAGE_CHECKMOBILEFAIL:
				CommonTools.setLoadingVisible(ChangePhoneActivity.this, false);
				showFailDialog("手机号验证失败");
				break;
			}
		}
	};

	public void showLayout() {

	}

	public void updateTitle() {
		titleBar.getTvTitleBar().setText("更换手机号");
	}

	// Countdown for the resend button, one tick per second
	public void run() {
		// Each tick sends code 1 and then decrements. Starting from 60, that gives 60 ticks, after
		// which `changeTime` is 0. The next pass clears `isRun` and sends code 2, so the button
		// frees up roughly 61 seconds after the start.
		while (isRun) {
			if (changeTime > 0) {
				if (null != mYanZhengMaBtn) {
					handler.sendEmptyMessage(1);
					changeTime--;
				}
			} else {
				if (null != mYanZhengMaBtn) {
					isRun = false;
					handler.sendEmptyMessage(2);
				}
			}
			try {
				// The sleep paces the ticks. After `isRun` is cleared, the loop still finishes its
				// current sleep before it exits.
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

}
