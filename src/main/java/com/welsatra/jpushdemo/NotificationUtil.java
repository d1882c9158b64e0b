/*
 * Builds and posts one system notification from a push message's JSON payload, and can remove it
 * again. showNotification reads the message extra and pulls the msg_content, title and
 * content_type fields. content_type picks the screen opened on tap: "2" opens a fresh MainActivity
 * with a "push" flag, and any other value opens the resume-notice screen. Both methods use
 * notification id 97, so each new message replaces the last one and cancelNotify clears whichever
 * is showing.
 */
package com.welsatra.jpushdemo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.activity.EditRusumeNoticeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.tools.CommonTools;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil {

	/**
	 * 显示通知
	 * @param openintent 推送收到的消息
	 */
	public static void showNotification(Intent openintent){
		// A null intent posts nothing.
		if(openintent != null) {
			try {
				String message = openintent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
				// If the extra is not JSON, or any of the three keys is missing, a JSONException
				// is thrown and caught below, so no notification appears.
				JSONObject jo = new JSONObject(message);
				String msg_content = jo.getString("msg_content");
				String msg_title = jo.getString("title");
				String type = jo.getString("content_type");

				/** 通知栏服务 **/
				NotificationManager mNotificationManager = (NotificationManager) VcjobApplication.getInstance().getSystemService(
						Context.NOTIFICATION_SERVICE);
				// 新建通知栏item
				Notification notification = new Notification(R.drawable.logo, CommonTools.getString(msg_content), System.currentTimeMillis());
				// 设置常用属性
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				// Auto-cancel removes the entry when tapped, and the defaults add sound and
				// vibration.
				notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

				Intent targetIntent;

				if (type.equals("2")) {
					if(MainActivity.instance != null) {
						// The running main screen is finished first, so the tap starts a new
						// instance that receives the push extra.
						MainActivity.instance.finish();
					}
					targetIntent = new Intent(VcjobApplication.getContext(), MainActivity.class);
					targetIntent.putExtra("push",true);
				} else {
					targetIntent = new Intent(VcjobApplication.getContext(), EditRusumeNoticeActivity.class);
				}


				// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 97, so
				// a tap never carries extras from an older message.
				PendingIntent contentIntent = PendingIntent.getActivity(
						VcjobApplication.getInstance(),
						97,
						targetIntent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				notification.setLatestEventInfo(VcjobApplication.getInstance(),  CommonTools.getString(msg_title),  CommonTools.getString(msg_content), contentIntent);

				mNotificationManager.cancel(97);
				mNotificationManager.notify(97, notification);

			}catch (JSONException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 取消通知
	 */
	public static void cancelNotify(){
		NotificationManager manager = ((NotificationManager) VcjobApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE));
		manager.cancel(97);
	}

}
