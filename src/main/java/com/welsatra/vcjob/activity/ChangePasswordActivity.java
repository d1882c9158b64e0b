/*
 * Lets the user change their login password. A click on OK checks the three fields locally, then
 * sends the encoded old and new passwords to the server. The network callbacks never touch the UI
 * themselves; they post a message to `handler`, which hides the loading indicator and either
 * finishes the screen or shows a failure dialog. `passwordWatcher` is attached to all three fields
 * and enables the OK button only while none of them is empty.
 */
package com.welsatra.vcjob.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.ResultMessage;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.tools.SharePreferenceUtils;
import com.welsatra.vcjob.widget.ToastManager;

public class ChangePasswordActivity extends LoadingAct implements
		View.OnClickListener, ActivityInterface {

	private EditText etSurePassword;
	private EditText etNowPassword;
	private EditText etNewPassword;
	private Button btnOK;
	/**
	 * Message `what` codes used between the network callback and `handler`: 1 means the server
	 * accepted the change, 2 covers a rejected request and a network error alike.
	 */
	private final int HANDLER_MESSAGE_CHANGEPASSWORD = 1;
	private final int HANDLER_MESSAGE_CHANGEPASSWORDFAIL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// The current password is checked first, so an invalid current password is reported
			// even when the new ones are also wrong. Otherwise the new password must pass the same
			// length check and match the confirmation exactly. For example, new "abc123" with
			// confirmation "abc124" goes to the second dialog, and no request is sent.
			if (!CommonTools.CheckPassWordLengh(etNowPassword.getText()
					.toString())) {
				showFailDialog("请输入正确的当前登录密码");
			} else if (CommonTools.CheckPassWordLengh(etNewPassword.getText()
					.toString())
					&& etNewPassword.getText().toString()
							.equals(etSurePassword.getText().toString())) {
				changePasswordServer();
			} else {
				showFailDialog("请确认新密码输入是否正确");
			}
			break;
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

	private void changePasswordServer() {
		// The loading indicator shown here is hidden in both `handler` branches, so every outcome
		// of the request clears it.
		CommonTools.setLoadingVisible(ChangePasswordActivity.this, true);
		JsonObject jsonP = new JsonObject();
		// Both passwords are passed through `string2DesWithUrlCode` before going into the request,
		// and the server receives only these encoded forms.
		jsonP.addProperty("oldPwd",
				CommonTools.string2DesWithUrlCode(etNowPassword.getText()
						.toString()));
		jsonP.addProperty("newPwd",
				CommonTools.string2DesWithUrlCode(etNewPassword.getText()
						.toString()));
		GetDataManager.get(Urls.CmdGet.DCCHANGEPWD, jsonP,
				new IVolleyResponse<ResultMessage>() {
					@Override
					public void onResponse(ResultMessage response) {
						// A code of 0 counts as success. A null response or any other code takes
						// the failure path, and the response itself (possibly null) goes along as
						// `msg.obj`.
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_CHANGEPASSWORD;
							// Both server-response paths post their result one second late, so the
							// loading indicator stays up for at least that long after the reply
							// arrives.
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_CHANGEPASSWORDFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						// No `obj` is attached here, so `handler` falls back to its fixed failure
						// text instead of a server message.
						handler.sendEmptyMessage(HANDLER_MESSAGE_CHANGEPASSWORDFAIL);
					}

				}, ResultMessage.class, getTag());

	}

	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_CHANGEPASSWORD:
				CommonTools.setLoadingVisible(ChangePasswordActivity.this,
						false);
				ToastManager.showLongToast("修改密码成功");
				// The new password is stored under the key "pwd" as typed, read from the field
				// when the message is handled.
				SharePreferenceUtils.writeStringToSP("pwd",
						etNewPassword.getText().toString());
				finish();
				break;
			case HANDLER_MESSAGE_CHANGEPASSWORDFAIL:
				CommonTools.setLoadingVisible(ChangePasswordActivity.this,
						false);
				// A non-null `obj` is a server `ResultMessage` whose own message is shown. Null
				// means either a network error or a null response.
				if (msg.obj != null) {
					ResultMessage resultMessage = (ResultMessage) msg.obj;
					showFailDialog(resultMessage.getMessage());
				} else {
					showFailDialog("修改密码失败");
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		titleBar.getTvTitleBar().setText("修改密码");
		etNowPassword = (EditText) findViewById(R.id.et_nowpassword);
		etNewPassword = (EditText) findViewById(R.id.et_newpassword);
		etSurePassword = (EditText) findViewById(R.id.et_surepassword);
		// One watcher is shared by all three fields, so an edit in any of them re-evaluates the
		// button. Until the first edit, the button keeps whatever state the layout gives it.
		etNewPassword.addTextChangedListener(passwordWatcher);
		etSurePassword.addTextChangedListener(passwordWatcher);
		etNowPassword.addTextChangedListener(passwordWatcher);
		btnOK = (Button) findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
	}

	@Override
	public void showLayout() {

	}

	@Override
	public void updateTitle() {

	}

	// Enables the OK button only when all three password fields are filled
	private TextWatcher passwordWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			// All three fields are re-read here rather than only the edited `s`, because the
			// button depends on every field at once.
			if (!TextUtils.isEmpty(etNewPassword.getText().toString())
					&& !TextUtils
							.isEmpty(etSurePassword.getText().toString())
					&& !TextUtils.isEmpty(etNowPassword.getText().toString())) {
				btnOK.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.big_btn_bg));
				btnOK.setEnabled(true);
			} else {
				btnOK.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.big_btn_enable_background));
				btnOK.setEnabled(false);
			}
		}
	};

}
