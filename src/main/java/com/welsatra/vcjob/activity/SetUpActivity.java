/*
 * Settings screen offering password change, about, an update check and logout. onCreate builds the
 * views and immediately asks the server for the latest version. The response is posted to the
 * handler, which hides the loading indicator, stores the response in updateEntity and shows or
 * hides the update badge. Tapping the update row reuses updateEntity either to toast that the app
 * is current or to open a confirm dialog whose buttons route back into onClick. Logout clears the
 * saved credentials and user info and replaces the main screen with the login screen.
 */
package com.welsatra.vcjob.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.UpdateEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.tools.SharePreferenceUtils;
import com.welsatra.vcjob.tools.UserManager;
import com.welsatra.vcjob.utils.UpdateManager;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.VCDialog;

public class SetUpActivity extends LoadingAct implements ActivityInterface,
		OnClickListener {
	private Intent intent;
	private RelativeLayout relChangePassword;
	private RelativeLayout relAbout;
	private RelativeLayout relUpdate;
	private Button btnLoginOut;
	/** 版本检测返回码 **/
	private final int HANDLER_MESSAGE_CHECK_UPDATE = 0x001;
	/**
	 * The failure message only hides the loading indicator; updateEntity keeps whatever it held
	 * before.
	 */
	private final int HANDLER_MESSAGE_CHECK_UPDATEFAIL = 0x002;
	/**
	 * Latest version info from the server; it stays null until a successful check arrives, and the
	 * update row treats null as already current.
	 */
	UpdateEntity updateEntity;
	private ImageView iv_update;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_CHECK_UPDATE: {
				CommonTools.setLoadingVisible(SetUpActivity.this, false);
				// Only the success branch of checkUpdateServer sends this code, so msg.obj is a
				// non-null response with code 0.
				updateEntity = (UpdateEntity) msg.obj;
				// Both versions are compared number by number. For example, server "1.10" against
				// local "1.9" shows the update badge, while an equal or lower server version hides
				// it.
				String newVersion = updateEntity.getVersion();
				String nowVersion = getResources().getString(
						R.string.app_version);
				if (compareVersion(nowVersion, newVersion) >= 0) {
					iv_update.setVisibility(View.GONE);
				} else {
					iv_update.setVisibility(View.VISIBLE);
				}
			}
				break;
			case HANDLER_MESSAGE_CHECK_UPDATEFAIL:
				CommonTools.setLoadingVisible(SetUpActivity.this, false);

				break;
			}
		};
	};

	/** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9", "1.0.1" than "1.0"). */
	private static int compareVersion(String a, String b) {
		String[] as = a.trim().split("\\."), bs = b.trim().split("\\.");
		// A missing part counts as 0, so "1.0" and "1.0.0" compare equal. Each part must be a
		// plain decimal integer, or Integer.parseInt throws NumberFormatException.
		for (int i = 0; i < Math.max(as.length, bs.length); i++) {
			int x = i < as.length ? Integer.parseInt(as[i]) : 0;
			int y = i < bs.length ? Integer.parseInt(bs[i]) : 0;
			if (x != y) {
				// Negative means a is older than b, positive means a is newer.
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_up);
		initLayout();
		// The check runs each time this screen is created; the badge changes only after the
		// response and its delay.
		checkUpdateServer();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_change_password:
			intent = new Intent(this, ChangePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.rel_about:
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.rel_update:
			if (updateEntity != null) {
				String newVersion = updateEntity.getVersion();
				String nowVersion = getResources().getString(
						R.string.app_version);
				// nowVersion comes from the app_version string resource; only a strictly newer
				// server version opens the dialog.
				if (compareVersion(nowVersion, newVersion) >= 0) {// 当前已是最新版本
					ToastManager.showLongToast("当前已是最新版本");
				} else {
					showDialog(updateEntity.getContent());
				}
			} else {
				ToastManager.showLongToast("当前已是最新版本");
			}

			break;
		case R.id.btn_login_out:
			// Empty strings overwrite the stored account and password; the keys are not removed.
			SharePreferenceUtils.writeStringToSP("account", "");
			SharePreferenceUtils.writeStringToSP("pwd", "");
			UserManager.setUserInfo(null);
			intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			// MainActivity.instance is a static reference; when set, that screen is finished too,
			// so it is no longer on the back stack behind login.
			if (MainActivity.instance != null) {
				MainActivity.instance.finish();
			}
			finish();
			break;
		// These ids belong to the VCDialog buttons; showDialog registers this activity as their
		// listener, so their clicks arrive here.
		case R.id.btn_dialog_left:
			dialog.cancel();
			break;
		case R.id.btn_dialog_right:
			dialog.cancel();
			// Reached only through the dialog, which the update row opens only when updateEntity
			// is set, so its download URL is available here.
			UpdateManager mUpdateManager = new UpdateManager(SetUpActivity.this);
			mUpdateManager.checkUpdateInfo(Uri.parse(updateEntity
					.getDownloadUrl()));

			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		titleBar.getTvTitleBar().setText("设置");
		iv_update = (ImageView) findViewById(R.id.iv_update);
		relChangePassword = (RelativeLayout) findViewById(R.id.rel_change_password);
		relAbout = (RelativeLayout) findViewById(R.id.rel_about);
		relUpdate = (RelativeLayout) findViewById(R.id.rel_update);
		relChangePassword.setOnClickListener(this);
		relAbout.setOnClickListener(this);
		relUpdate.setOnClickListener(this);
		btnLoginOut = (Button) findViewById(R.id.btn_login_out);
		btnLoginOut.setOnClickListener(this);
	}

	@Override
	public void showLayout() {
	}

	@Override
	public void updateTitle() {
	}

	public void checkUpdateServer() {
		CommonTools.setLoadingVisible(this, true);
		JsonObject jsonP = new JsonObject();
		GetDataManager.get(Urls.CmdGet.GVERSION, jsonP,
				new IVolleyResponse<UpdateEntity>() {

					@Override
					public void onResponse(UpdateEntity response) {
						// A null response or a non-zero code counts as failure. Both outcomes are
						// posted with a 1000 ms delay, while a network error posts the failure at
						// once.
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_CHECK_UPDATE;
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_CHECK_UPDATEFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_CHECK_UPDATEFAIL);

					}
				}, UpdateEntity.class, getTag());
	}

	/**
	 * 弹窗
	 * 
	 * @param message
	 *            弹窗内容
	 */
	private void showDialog(String message) {
		// Two-button confirm dialog showing the server's update text: the left button cancels, and
		// the right button starts the download through onClick.
		dialog = new VCDialog(this);
		dialog.setTitle("是否更新新版本？");
		dialog.setContent(message);
		dialog.setShowOneBtn(false);
		dialog.setLeftOnclickListener(this);
		dialog.setRightOnclickListener(this);
		dialog.setStrLeft("取消");
		dialog.setStrRight("确定");
		dialog.setShowContent(true);
		dialog.show();
	}
}
