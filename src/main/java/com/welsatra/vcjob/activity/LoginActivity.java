/*
 * Shows the login screen: the account and password fields enable the login button only when both
 * are filled. A click on it checks the password length, then sends the account, the password and
 * the device IMEI to the login command. The network callback does not touch the views; it posts a
 * message to the handler, one second later or at once on a network error. The handler either
 * stores the credentials and user info and opens MainActivity, or hides the loading view and shows
 * a one-button dialog. Saved credentials are read back into the fields on every onResume.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.google.gson.JsonObject;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.Ser1UserInfo;
import com.welsatra.vcjob.entity.UserEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.tools.SharePreferenceUtils;
import com.welsatra.vcjob.tools.UserManager;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.VCDialog;

public class LoginActivity extends LoadingAct implements ActivityInterface, View.OnClickListener {
    /**
     * Message codes that the callbacks in loginServer post and the handler switches on; the two
     * values must stay distinct.
     */
    private final int HANDLER_MESSAGE_LOGIN = 1;// 登录成功消息
    private final int HANDLER_MESSAGE_LOGINFAIL = 2;// 登录失败消息
    private EditText etAccount;
    private EditText etPassword;
    private TextView tvForgetPassword;
    private Button btnRegister;
    private Button btnLogin;

    /**
     * 处理登录消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is built on the thread that creates the activity, so the view reads, the
            // dialog and finish() here run on the UI thread even though the response arrives
            // through a callback.
            switch (msg.what) {
                case HANDLER_MESSAGE_LOGIN:
                    // Credentials are saved only after a successful login, as the raw text of the
                    // fields rather than the hashed form sent to the server, so onResume can
                    // refill them next time.
                    SharePreferenceUtils.writeStringToSP("account",
                            etAccount.getText().toString());
                    SharePreferenceUtils.writeStringToSP("pwd",
                            etPassword.getText().toString());
                    CommonTools.setLoadingVisible(LoginActivity.this, false);
                    // This branch is reached only when onResponse saw a non-null response with
                    // code 0, so the cast and the field reads below have an object to work on.
                    UserEntity userEntity = (UserEntity) msg.obj;
                    Ser1UserInfo userInfo = new Ser1UserInfo();
                    userInfo.setUid(userEntity.uid);
                    userInfo.setPin(userEntity.pin);
                    userInfo.setIcon(userEntity.icon);
                    UserManager.setUserInfo(userInfo);

                    VcjobApplication.setPin(userEntity.pin);
                    VcjobApplication.setJPushTag();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish() removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                    break;
                case HANDLER_MESSAGE_LOGINFAIL:
                    CommonTools.setLoadingVisible(LoginActivity.this, false);
                    // msg.obj is null when the request failed at the network level
                    // (onErrorListener sends an empty message) or when onResponse got a null
                    // response; only a server reply with a non-zero code carries a message to
                    // show.
                    if (msg.obj != null) {
                        UserEntity loginFail = (UserEntity) msg.obj;
                        showDialog(loginFail.getMessage());
                    } else {
                        showDialog("登录失败");
                    }
                    break;
            }
        }
    };
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The same watcher is attached to both fields, so the button state is re-evaluated
            // after every edit of either one.
            isCanLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initLayout();
        // Run once after initLayout so the button starts disabled before any text exists; the
        // setText calls in onResume then trigger the watcher again.
        isCanLogin();
        BDAutoUpdateSDK.silenceUpdateAction(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills both fields from the last successful login; with nothing saved they get empty
        // strings, and the watcher leaves the button disabled.
        etAccount.setText(SharePreferenceUtils.getStringFromSP("account", ""));
        etPassword.setText(SharePreferenceUtils.getStringFromSP("pwd", ""));
    }

    /**
     * 控件点击监听
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_forget_password:
                intent = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                // 验证登陆密码长度
                if (!CommonTools.CheckPassWordLengh(etPassword.getText().toString())) {
                    ToastManager.showShortToast("密码错误");
                    return;
                }
                loginServer();
                break;

            case R.id.btn_register:
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_dialog_sure:
                // The confirm button of the error dialog shares this listener; this cancels the
                // dialog last built by showDialog.
                dialog.cancel();
                break;

            default:
                break;
        }
    }

    // 登录
    public void loginServer() {
        // The loading view shown here is hidden only by the handler, in both its success and
        // failure branches.
        CommonTools.setLoadingVisible(LoginActivity.this, true);
        JsonObject jsonP = new JsonObject();
        // Account and password each go through stringToMD5 and then string2DesWithUrlCode before
        // being added to the request.
        jsonP.addProperty("mobile",
                CommonTools.string2DesWithUrlCode(CommonTools.stringToMD5(etAccount.getText().toString())));

        jsonP.addProperty("pwd",
                CommonTools.string2DesWithUrlCode(CommonTools.stringToMD5(etPassword.getText().toString())));

        jsonP.addProperty("imei", CommonTools.getIMEI());
        GetDataManager.get(Urls.CmdGet.DLOGIN, jsonP,
                new IVolleyResponse<UserEntity>() {
                    @Override
                    public void onResponse(UserEntity response) {
                        if (response != null && response.getCode() == 0) {
                            Message msg = Message.obtain();
                            msg.obj = response;
                            msg.what = HANDLER_MESSAGE_LOGIN;
                            // Both outcomes are delivered after a 1000 ms delay; a null response
                            // takes the failure branch with msg.obj set to null.
                            handler.sendMessageDelayed(msg, 1000);
                        } else {
                            Message msg = Message.obtain();
                            msg.obj = response;
                            msg.what = HANDLER_MESSAGE_LOGINFAIL;
                            handler.sendMessageDelayed(msg, 1000);
                        }
                    }

                    @Override
                    public void onErrorListener(VolleyError error) {
                        Log.i("devlog",error.getMessage()+error.getCause()+error.getLocalizedMessage());
                        // Sent without delay and without an object, so the handler falls back to
                        // its fixed failure text.
                        handler.sendEmptyMessage(HANDLER_MESSAGE_LOGINFAIL);
                    }
                }, UserEntity.class, this.getTag());
    }

    /**
     * 初始化控件
     */
    @Override
    public void initLayout() {
        // 去掉右边按钮
        titleBarNoButton();
        updateTitle();
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);

        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);

        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);

        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        tvForgetPassword.setOnClickListener(this);

        // The watchers are attached only after every view is found, because isCanLogin reads
        // btnLogin.
        etAccount.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
    }

    @Override
    public void showLayout() {

    }

    /**
     * 更新标题栏信息
     */
    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("登录");
    }

    /**
     * 判断是否能登录
     */
    private void isCanLogin() {
        // 当账号和密码都不为空时，将登录按钮修改为可以点击的
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())
                || TextUtils.isEmpty(etPassword.getText().toString())) {
            // The account is trimmed before the empty check but the password is not, so an account
            // of spaces only keeps the button disabled while a password of spaces enables it.
            btnLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_btn_enable_background));
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_btn_bg));
            btnLogin.setEnabled(true);
        }
    }

    // 显示错误dialog
    private void showDialog(String message) {
        // A new VCDialog is built on each failure and stored in the shared dialog field, which
        // onClick cancels when its confirm button is pressed.
        dialog = new VCDialog(this);
        dialog.setTitle(message);
        dialog.setShowOneBtn(true);
        dialog.setStrSure("确定");
        dialog.setSureOnclickListener(this);
        dialog.setShowContent(false);
        dialog.show();
    }
}
