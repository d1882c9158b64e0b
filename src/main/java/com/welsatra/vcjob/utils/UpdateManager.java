package com.welsatra.vcjob.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatra.vcjob.R;

/**
 * 下载新版本的安装包并交给安装程序。
 * The download runs on its own thread and uses the application context, so it outlives the
 * screen that started it; the progress dialog (layout update_progress) is shown only while that
 * screen is alive. UpdateMovieManager, UpdateHTML and UpdatePDF reuse this class with their own
 * file and MIME type.
 */
public class UpdateManager {
	private static final String APK_TYPE = "application/vnd.android.package-archive";

	protected Context mContext;
	// 只用于显示进度框
	private Activity mActivity;
	private String mimeType;
	private File saveFile;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private AlertDialog downloadDialog;
	private ProgressBar mProgress;
	private TextView tvProgress;

	public UpdateManager(Context context) {
		this(context, APK_TYPE, new File(getDownloadDir(context), "vcjob.apk"));
	}

	/**
	 * The file is written at saveFile and then opened with an ACTION_VIEW intent of mimeType.
	 */
	protected UpdateManager(Context context, String mimeType, File saveFile) {
		this.mContext = context.getApplicationContext();
		if (context instanceof Activity) {
			mActivity = (Activity) context;
		}
		this.mimeType = mimeType;
		this.saveFile = saveFile;
	}

	/**
	 * 应用的外部文件目录，没有外部存储时用缓存目录
	 */
	protected static File getDownloadDir(Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir;
	}

	/**
	 * 下载uri指向的文件，完成后打开
	 */
	public void checkUpdateInfo(final Uri uri) {
		// Posted, so a caller that finishes right after this call gets no dialog.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showDownloadDialog();
			}
		});
		new Thread() {
			@Override
			public void run() {
				download(uri);
			}
		}.start();
	}

	private void showDownloadDialog() {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		View v = LayoutInflater.from(mActivity).inflate(R.layout.update_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);
		tvProgress = (TextView) v.findViewById(R.id.tv_progress);
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("正在下载");
		builder.setView(v);
		builder.setCancelable(false);
		downloadDialog = builder.create();
		downloadDialog.show();
	}

	private void download(Uri uri) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
			conn.connect();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			saveFile.getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(saveFile);
			byte[] buf = new byte[4096];
			int count = 0;
			int lastProgress = -1;
			int numread;
			while ((numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread);
				count += numread;
				if (length > 0) {
					final int progress = (int) (count * 100L / length);
					if (progress != lastProgress) {
						lastProgress = progress;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								setProgress(progress);
							}
						});
					}
				}
			}
			fos.close();
			is.close();
			conn.disconnect();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					dismissDownloadDialog();
					openFile();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			saveFile.delete();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					dismissDownloadDialog();
					Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void setProgress(int progress) {
		if (downloadDialog == null || mActivity.isFinishing()) {
			return;
		}
		mProgress.setProgress(progress);
		tvProgress.setText(progress + "%");
	}

	private void dismissDownloadDialog() {
		// A finishing activity takes its dialog window with it.
		if (downloadDialog != null && downloadDialog.isShowing() && !mActivity.isFinishing()) {
			downloadDialog.dismiss();
		}
	}

	/**
	 * 用对应类型的程序打开下载的文件
	 */
	private void openFile() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(saveFile), mimeType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
