/*
 * Stand-in for the JPush SDK: JPushInterface, the entry point of the push service. This is a
 * stand-in, not the vendor library; there is no push server here, so it only keeps what the app
 * hands it and answers as the service does.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Push service entry point. init marks the service started; setAliasAndTags keeps the alias and
 * tags and answers the callback with code 0 on the main thread, as the service does once the
 * server has accepted them.
 */
public class JPushInterface {
	/** Broadcast action of a custom message delivered by the push service. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	/** Intent extra holding the text of a custom message. */
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	private static boolean debugMode;
	private static Context appContext;

	/**
	 * The stand-in's record of the alias and tags last set through setAliasAndTags, as the push
	 * server would hold them for this device.
	 */
	public static String lastAlias;
	public static Set<String> lastTags;

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Keeps the alias and tags and posts callback.gotResult(0, alias, tags) to the main thread.
	 */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		lastAlias = alias;
		lastTags = tags;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}
}
