/*
 * Drives a forgot-password screen through server calls in a fixed order: check the entered mobile
 * number, request a check code, verify the typed code, then submit the new password. Clicks are
 * routed through onClick, each request goes out through GetDataManager.get, and every callback
 * posts a Message to handler, so network results reach the views only there. A delivered response
 * is posted after a one-second delay, while a transport error is posted at once with no payload,
 * which makes handler fall back to fixed texts. A background thread started from the mobile-check
 * result counts down 60 seconds on the get-check-code button, sharing isRun and changeTime with
 * handler. Text watchers keep btnNext and btnOK disabled until their input fields hold text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.LoginRegisterEntity;
import com.welsatra.vcjob.entity.ResultMessage;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.tools.SharePreferenceUtils;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.VCPhoneNumberDialog;

/**
 * The activity is its own Runnable: startThread hands this to a new Thread, so run executes off
 * the main thread and may change views only by posting to handler.
 */
public class RetrievePasswordActivity extends LoadingAct implements ActivityInterface, View.OnClickListener, Runnable {
    private TextView tvNumber;
    private EditText etAccount, etCheckcode, etNewPassword, etSurePassword;
    private Button btnGetCheckcode, btnNext, btnCheckCodeNext, btnOK;
    /**
     * A new dialog is built on each showDialog call, and the click cases for its buttons cancel
     * whichever instance was shown last.
     */
    private VCPhoneNumberDialog pdialog;
    private RelativeLayout relGetCheckcode, relNewPassword, relCheckcheckcode;

    /**
     * Codes for the server results. The countdown posts the literal codes 1 and 2, so these start
     * at 3 to keep every what value handled in handleMessage distinct.
     */
    private final int HANDLER_MESSAGE_GET_CHECKCODE = 3;
    private final int HANDLER_MESSAGE_GET_CHECKCODEFAIL = 4;
    private final int HANDLER_MESSAGE_CHECKMOBILE = 5;
    private final int HANDLER_MESSAGE_CHECKMOBILEFAIL = 6;
    private final int HANDLER_MESSAGE_RETRIEVEPASSWORD = 7;
    private final int HANDLER_MESSAGE_RETRIEVEPASSWORDFAIL = 8;
    private final int HANDLER_MESSAGE_CHECK_CHECKCODE = 9;
    private final int HANDLER_MESSAGE_CHECK_CHECKCODEFAIL = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);

        initLayout();
    }

    @Override
    public void initLayout() {
        titleBarOnlyBack();

        tvNumber = (TextView) findViewById(R.id.tv_number);
        etAccount = (EditText) findViewById(R.id.et_account);
        // The same phoneWatcher sits on both the account and check-code fields, so an edit to
        // either one re-checks both.
        etAccount.addTextChangedListener(phoneWatcher);
        etCheckcode = (EditText) findViewById(R.id.et_checkcode);
        etCheckcode.addTextChangedListener(phoneWatcher);
        btnGetCheckcode = (Button) findViewById(R.id.btn_getcheckcode);
        btnGetCheckcode.setOnClickListener(this);
        etNewPassword = (EditText) findViewById(R.id.et_newpassword);
        etSurePassword = (EditText) findViewById(R.id.et_surepassword);
        etNewPassword.addTextChangedListener(passwordWatcher);
        etSurePassword.addTextChangedListener(passwordWatcher);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        // btnNext stays disabled until phoneWatcher sees both of its fields filled.
        btnNext.setEnabled(false);
        btnCheckCodeNext = (Button) findViewById(R.id.btn_next2);
        btnCheckCodeNext.setOnClickListener(this);
        btnCheckCodeNext.setEnabled(false);
        btnOK = (Button) findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        // btnOK waits for passwordWatcher in the same way.
        btnOK.setEnabled(false);
        relGetCheckcode = (RelativeLayout) findViewById(R.id.rel_getcheckcode);
        relNewPassword = (RelativeLayout) findViewById(R.id.rel_new_password);
        relCheckcheckcode = (RelativeLayout) findViewById(R.id.rel_checkcheckcode);

        updateTitle();
    }

    @Override
    public void showLayout() {
    }

    /**
     * Emptiness is tested on the raw text, so a field holding only spaces counts as filled and
     * enables btnNext.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(etAccount.getText().toString()) || TextUtils.isEmpty(etCheckcode.getText().toString()))
            {
                btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_btn_enable_background));
                btnNext.setEnabled(false);
            }
            else
            {
                btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_btn_bg));
                btnNext.setEnabled(true);
            }
        }
    };

    private TextWatcher checkcodeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(etAccount.getText().toString()) || TextUtils.isEmpty(etCheckcode.getText().toString()))
            {
                btnCheckCodeNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_btn_enable_background));
                btnCheckCodeNext.setEnabled(false);
            }
            else
            {
                btnCheckCodeNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_btn_bg));
                btnCheckCodeNext.setEnabled(true);
            }
        }
    };

    /**
     * Attached to both password fields; it checks only that each is non-empty, while the match
     * between them is checked in onClick when btnOK is pressed.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(etNewPassword.getText().toString()) || TextUtils.isEmpty(etSurePassword.getText().toString()))
            {
                btnOK.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_btn_enable_background));
                btnOK.setEnabled(false);
            }
            else
            {
                btnOK.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_btn_bg));
                btnOK.setEnabled(true);
            }
        }
    };

    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("忘记密码");
    }

    /**
     * Stop flag shared by the countdown thread and the main thread; volatile, so onDestroy setting
     * it false is seen by the loop on its next check.
     */
    private volatile boolean isRun;
    /**
     * Seconds left on the countdown. The worker decrements it, and handler case 1 reads its
     * current value for the button label rather than a value carried in the message.
     */
    private int changeTime;

    /**
     * Resets the countdown to 60 and starts a fresh thread. It is called from the mobile-check
     * success case, right before the check code is requested.
     */
    private void startThread() {
        changeTime = 60;
        isRun = true;

        Thread thread = new Thread(this);
        thread.start();
    }

    // Countdown for the "get check code" button, one tick per second
    @Override
    public void run() {
        // Each pass posts one message and then sleeps a second. With changeTime starting at 60,
        // passes 1 to 60 post code 1 and bring it down to 0, and pass 61 posts code 2 and clears
        // isRun, so the button is restored about 60 seconds after the start.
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
                // An interrupt is only printed and the loop goes on. The thread ends only when
                // isRun turns false, either after the last tick or from onDestroy, and in the
                // latter case only once the current sleep returns.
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

    @Override
    public void onClick(View v) {
        // Dispatches by view id, covering this screen's buttons as well as the dialog buttons that
        // have this activity as their listener.
        switch (v.getId()) {
            case R.id.btn_ok:
                // Exact string comparison: the new password and its confirmation must match
                // character for character, spaces included, before the reset request goes out.
                if (etNewPassword.getText().toString().equals(etSurePassword.getText().toString())) {
                    retrievePasswordServer();
                } else {
                    showFailDialog("两次输入的密码不一致，请重新输入");
                }
                break;
            case R.id.btn_getcheckcode:
                // The number must be exactly 11 characters after trimming. Twelve digits, or
                // eleven digits with a space inside, are rejected, since trim removes only leading
                // and trailing whitespace.
                if (etAccount.getText().toString().trim().length() == 11) {
                    showDialog();
                } else {
                    showFailDialog("请输入正确的手机号");
                }
                break;
            case R.id.btn_next:
                checkCheckCodeServer();
                break;
            case R.id.btn_next2:
                checkCheckCodeServer();
                break;
            case R.id.btn_dialog_sure:
                dialog.cancel();
                break;
            case R.id.btn_pdialog_sure:
                pdialog.cancel();
                break;
            case R.id.btn_pdialog_left:
                pdialog.cancel();
                break;
            // Confirming in the phone dialog is the only path to checkMobileServer. The length
            // check repeats here because the request reads etAccount again rather than the text
            // shown in the dialog.
            case R.id.btn_pdialog_right:
                pdialog.cancel();
                if (etAccount.getText().toString().trim().length() == 11) {
                    checkMobileServer();
                } else {
                    showFailDialog("请输入正确的手机号");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Builds a two-button confirmation showing the entered number. Left and sure only close it,
     * while right continues to the mobile check through onClick.
     */
    private void showDialog() {
        pdialog = new VCPhoneNumberDialog(this);
        pdialog.setTitle("确认手机号码");
        pdialog.setContent(etAccount.getText().toString());
        pdialog.setShowOneBtn(false);
        pdialog.setLeftOnclickListener(this);
        pdialog.setStrLeft("取消");
        pdialog.setRightOnclickListener(this);
        pdialog.setStrRight("确认");
        pdialog.setSureOnclickListener(this);
        pdialog.show();
    }

    /**
     * Sends the account and the new password as the reset request. Like every parameter in this
     * class, both pass through CommonTools.string2DesWithUrlCode before being added, and the
     * callback only posts to handler.
     */
    private void retrievePasswordServer() {
        CommonTools.setLoadingVisible(this, true);
        JsonObject jsonP = new JsonObject();
        jsonP.addProperty("mobile", CommonTools.string2DesWithUrlCode(etAccount.getText().toString()));
        jsonP.addProperty("pwd", CommonTools.string2DesWithUrlCode(etNewPassword.getText().toString()));
        GetDataManager.get(Urls.CmdGet.DRESETPWD, jsonP, new IVolleyResponse<ResultMessage>() {
            @Override
            public void onResponse(ResultMessage response) {
                // A null response takes the failure branch with a null obj, which handler answers
                // with its default text. A non-null response with a non-zero code carries its own
                // message to the failure dialog.
                if (response != null && response.getCode() == 0) {
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_RETRIEVEPASSWORD;
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_RETRIEVEPASSWORDFAIL;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {
                // Transport errors carry no obj, so handler shows its fixed failure text for this
                // request.
                handler.sendEmptyMessage(HANDLER_MESSAGE_RETRIEVEPASSWORDFAIL);
            }
        }, ResultMessage.class, getTag());
    }

    /**
     * Asks the server about the entered number before any code is requested. Only a response with
     * code 0 goes on to handler's success case, where its flag decides whether the flow continues.
     */
    private void checkMobileServer() {
        CommonTools.setLoadingVisible(this, true);
        JsonObject jsonP = new JsonObject();
        jsonP.addProperty("mobile", CommonTools.string2DesWithUrlCode(etAccount.getText().toString()));

        GetDataManager.get(Urls.CmdGet.DCHECKMOBILE, jsonP, new IVolleyResponse<LoginRegisterEntity>() {
            @Override
            public void onResponse(LoginRegisterEntity response) {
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

    /**
     * Submits the typed check code together with the number and the same type value that
     * getCheckCodeServer sends. On success, handler switches the screen to the new-password panel.
     */
    private void checkCheckCodeServer() {
        CommonTools.setLoadingVisible(this, true);
        JsonObject jsonP = new JsonObject();
        jsonP.addProperty("mobile", CommonTools.string2DesWithUrlCode(etAccount.getText().toString()));
        jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("2"));
        jsonP.addProperty("captcha", CommonTools.string2DesWithUrlCode(etCheckcode.getText().toString()));

        GetDataManager.get(Urls.CmdGet.DCHECKCAPTCHA, jsonP, new IVolleyResponse<LoginRegisterEntity>() {
            @Override
            public void onResponse(LoginRegisterEntity response) {
                if (response != null && response.getCode() == 0) {

                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_CHECK_CHECKCODE;
                    handler.sendMessageDelayed(msg, 1000);
                } else {

                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_CHECK_CHECKCODEFAIL;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {
                handler.sendEmptyMessage(HANDLER_MESSAGE_CHECK_CHECKCODEFAIL);
            }
        }, LoginRegisterEntity.class, getTag());
    }

    /**
     * Requests a check code for the number. On success, handler only hides the loading indicator,
     * because the countdown was already started by the mobile-check case that called this.
     */
    private void getCheckCodeServer() {
        CommonTools.setLoadingVisible(this, true);
        JsonObject jsonP = new JsonObject();
        jsonP.addProperty("mobile", CommonTools.string2DesWithUrlCode(etAccount.getText().toString()));
        jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("2"));

        GetDataManager.get(Urls.CmdGet.DGETCAPTCHA, jsonP, new IVolleyResponse<LoginRegisterEntity>() {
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
                    handler.sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {
                handler.sendEmptyMessage(HANDLER_MESSAGE_GET_CHECKCODEFAIL);
            }
        }, LoginRegisterEntity.class, getTag());
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it uses that thread's Looper and every case below may touch views, both for countdown posts
     * and for network callbacks.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Countdown tick: keeps the button disabled and labels it with changeTime as read
                // when the message is handled.
                case 1:
                    btnGetCheckcode.setEnabled(false);
                    btnGetCheckcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_btn_enable_background));
                    btnGetCheckcode.setTextColor(getResources().getColor(R.color.white));
                    btnGetCheckcode.setText(changeTime + "秒后重新发送");
                    break;
                // Countdown end: re-enables the button and restores its label and background.
                case 2:
                    btnGetCheckcode.setEnabled(true);
                    btnGetCheckcode.setTextColor(getResources().getColor(R.color.white));
                    btnGetCheckcode.setText("获取验证码");
                    btnGetCheckcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_btn_bg));
                    break;
                case HANDLER_MESSAGE_GET_CHECKCODE:
                    CommonTools.setLoadingVisible(RetrievePasswordActivity.this, false);
                    break;
                case HANDLER_MESSAGE_GET_CHECKCODEFAIL:
                    CommonTools.setLoadingVisible(RetrievePasswordActivity.this, false);
                    // obj is null after a transport error or an empty response; otherwise the
                    // server's own message is shown.
                    if (msg.obj != null) {
                        LoginRegisterEntity checkCodeFail = (LoginRegisterEntity) msg.obj;
                        showFailDialog(checkCodeFail.getMessage());
                    } else {
                        showFailDialog("获取验证码失败");
                    }
                    break;
                case HANDLER_MESSAGE_CHECKMOBILE:
                    CommonTools.setLoadingVisible(RetrievePasswordActivity.this, false);
                    // No null check is needed, because this code is posted only for a non-null
                    // response with code 0. A flag of 1 starts the countdown and then requests the
                    // code; any other flag stops with a dialog and leaves the button enabled.
                    LoginRegisterEntity checkMobileResult = (LoginRegisterEntity) msg.obj;
                    if (checkMobileResult.getFlag() == 1) {
                        startThread();
                        getCheckCodeServer();
                    } else {
                        showFailDialog("该手机号已未注册");
                    }
                    break;
                case HANDLER_MESSAGE_CHECKMOBILEFAIL:
                    CommonTools.setLoadingVisible(RetrievePasswordActivity.this, false);
                    if (msg.obj != null) {
                        LoginRegisterEntity checkMobileFail = (LoginRegisterEntity) msg.obj;
                        showFailDialog(checkMobileFail.getMessage());
                    } else {
                        showFailDialog("手机验证出错");
                    }
                    break;
                case HANDLER_MESSAGE_RETRIEVEPASSWORD:
                    CommonTools.setLoadingVisible(RetrievePasswordActivity.this, false);
                    ToastManager.showLongToast("重置密码成功");
                    // Overwrites the stored account and pwd entries with empty strings before
                    // closing the screen.
                    SharePreferenceUtils.writeStringToSP("account", "");
                    SharePreferenceUtils.writeStringToSP("pwd", "");
                    finish();
                    break;
                case HANDLER_MESSAGE_RETRIEVEPASSWORDFAIL:
                    CommonTools.setLoadingVisible(RetrievePasswordActivity.this, false);
                    if (msg.obj != null) {
                        // The reset call is typed with ResultMessage, so this case casts to that
                        // type rather than LoginRegisterEntity.
                        ResultMessage retrievePasswordFail = (ResultMessage) msg.obj;
                        showFailDialog(retrievePasswordFail.getMessage());
                    } else {
                        showFailDialog("重置密码失败");
                    }
                    break;
                case HANDLER_MESSAGE_CHECK_CHECKCODE:
                    CommonTools.setLoadingVisible(RetrievePasswordActivity.this, false);
                    // Hides both check-code panels and shows the new-password panel, retitling the
                    // screen to match the new step.
                    relCheckcheckcode.setVisibility(View.GONE);
                    relGetCheckcode.setVisibility(View.GONE);
                    relNewPassword.setVisibility(View.VISIBLE);
                    titleBar.getTvTitleBar().setText("重新设置密码");
                    break;
                case HANDLER_MESSAGE_CHECK_CHECKCODEFAIL:
                    CommonTools.setLoadingVisible(RetrievePasswordActivity.this, false);
                    if (msg.obj != null) {
                        LoginRegisterEntity checkCodeFail = (LoginRegisterEntity) msg.obj;
                        showFailDialog(checkCodeFail.getMessage());
                    } else {
                        showFailDialog("验证码错误");
                    }
                    break;
            }
        }
    };
}
