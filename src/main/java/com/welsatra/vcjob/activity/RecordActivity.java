/*
 * Records a short video with a live camera preview, then lets the user play it back, record it
 * again or keep it. onResume opens the camera and onPause releases it, so the camera is held only
 * while the screen is in front, and surfaceCreated attaches the preview to it. startRecord hands
 * the unlocked camera to a MediaRecorder and starts a one-second countdown on the main-thread
 * handler. stopRecord can be reached by a tap, by the countdown or by onPause. It stops and frees
 * the recorder, locks the camera again and switches the buttons between the record state and the
 * recorded state.
 */
package com.welsatra.vcjob.activity;

import java.io.File;
import java.io.IOException;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;

/**
 * 录制视频自我介绍。
 * Records camera and microphone for at most MAX_SECONDS; "使用" keeps the recording at
 * <external storage>/vcjob/vcjob_new.mp4 and returns RESULT_OK, Back returns RESULT_CANCELED and
 * leaves that file as it was. The recording is made in a scratch file until it is kept.
 */
public class RecordActivity extends LoadingAct implements View.OnClickListener,
		ActivityInterface, SurfaceHolder.Callback {
	// 最长录制时间（秒）
	private static final int MAX_SECONDS = 10;

	private SurfaceView surfaceview;// 预览
	private VideoView videoPlay;// 回放
	private TextView tvCountdown;// 倒计时
	private Button recordBtn;// 开始/停止录制
	private Button recordPlayIv;// 播放
	private Button btnRefresh;// 重录

	private Camera camera;
	private MediaRecorder mediaRecorder;
	/**
	 * True from a successful mediaRecorder.start() until stopRecord runs. It decides whether the
	 * record button starts or stops, and whether onPause has to stop a recording first.
	 */
	private boolean isRecording;
	/**
	 * Seconds still allowed; set to MAX_SECONDS at start and lowered by one on each countdown
	 * tick.
	 */
	private int secondsLeft;
	private File recordFile;
	private File saveFile;
	/**
	 * Created during construction on the main thread, so countdown runs there and may update views
	 * directly.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_video_record1);
		File dir = new File(Environment.getExternalStorageDirectory(), "vcjob");
		// Creates the vcjob folder when it is missing; both files below live in it.
		dir.mkdirs();
		recordFile = new File(dir, "vcjob_record.mp4");
		saveFile = new File(dir, "vcjob_new.mp4");
		initLayout();
		showLayout();
	}

	@Override
	public void initLayout() {
		titleBarNextAndBack();
		surfaceview = (SurfaceView) findViewById(R.id.surfaceview);
		videoPlay = (VideoView) findViewById(R.id.videoPlay);
		tvCountdown = (TextView) findViewById(R.id.Title);
		recordBtn = (Button) findViewById(R.id.recordBtn);
		recordPlayIv = (Button) findViewById(R.id.recordPlayIv);
		btnRefresh = (Button) findViewById(R.id.btn_refresh);
		surfaceview.getHolder().addCallback(this);
		recordBtn.setOnClickListener(this);
		recordPlayIv.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);
	}

	@Override
	public void showLayout() {
		updateTitle();
		titleBar.getBtnTitleRight().setText("使用");
		showRecordState();
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("录制视频");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preview is rotated by 90 degrees, matching the setOrientationHint(90) used for the
		// recording itself.
		camera = Camera.open();
		camera.setDisplayOrientation(90);
	}

	@Override
	protected void onPause() {
		// The recorder holds the unlocked camera, so a running recording is stopped and the camera
		// relocked before release below.
		if (isRecording) {
			stopRecord();
		}
		videoPlay.stopPlayback();
		camera.release();
		camera = null;
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Skipped when the camera is not open, so no preview starts without a camera.
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is null once onPause has released it.
		if (camera != null) {
			camera.stopPreview();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recordBtn:// 开始/停止录制
			if (isRecording) {
				stopRecord();
			} else {
				startRecord();
			}
			break;
		case R.id.recordPlayIv:// 播放
			// Hides the preview and plays the scratch recording in the VideoView in its place.
			surfaceview.setVisibility(View.GONE);
			videoPlay.setVisibility(View.VISIBLE);
			videoPlay.setVideoPath(recordFile.getPath());
			videoPlay.start();
			break;
		case R.id.btn_refresh:// 重录
			// Stops playback, deletes the scratch recording and returns to the record state, which
			// shows the preview again.
			videoPlay.stopPlayback();
			recordFile.delete();
			showRecordState();
			break;
		case R.id.btn_right:// 使用
			// Moves the scratch recording onto the kept file name before returning RESULT_OK.
			recordFile.renameTo(saveFile);
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.btn_back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		}
	}

	private void startRecord() {
		// The recorder can only use the camera once it is unlocked; releaseRecorder locks it again
		// so the preview keeps working.
		camera.unlock();
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setCamera(camera);
		// MediaRecorder needs this order: sources, then output format, then encoders, size and
		// output file, then prepare and start. A setter called out of order throws
		// IllegalStateException.
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setVideoSize(640, 480);
		mediaRecorder.setOrientationHint(90);
		mediaRecorder.setOutputFile(recordFile.getPath());
		mediaRecorder.setPreviewDisplay(surfaceview.getHolder().getSurface());
		try {
			// On failure the recorder is freed and the camera relocked, and isRecording stays
			// false, so the screen remains in the record state.
			mediaRecorder.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			releaseRecorder();
			return;
		}
		mediaRecorder.start();
		isRecording = true;
		recordBtn.setText("停止录制");
		recordBtn.setBackgroundResource(R.drawable.video_recorder_recording_btn);
		secondsLeft = MAX_SECONDS;
		tvCountdown.setText("剩余" + secondsLeft + "秒");
		// The first tick comes after one second. Starting from 10, the ticks show 9 down to 1, and
		// the tenth tick stops the recording.
		handler.postDelayed(countdown, 1000);
	}

	private void stopRecord() {
		// Drops a pending tick, so a stop by tap is not followed by a second stop from the
		// countdown.
		handler.removeCallbacks(countdown);
		isRecording = false;
		// Decides whether the screen moves on to play, redo and use, or goes back to recording.
		boolean recorded = true;
		try {
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			// stop() fails when nothing was recorded yet.
			recordFile.delete();
			recorded = false;
		}
		// Runs after both outcomes of stop(), so the recorder is freed and the camera locked in
		// either case.
		releaseRecorder();
		if (recorded) {
			showRecordedState();
		} else {
			showRecordState();
		}
	}

	private void releaseRecorder() {
		// The camera stays owned by the recorder until release, so lock() has to come after it.
		mediaRecorder.release();
		mediaRecorder = null;
		camera.lock();
	}

	// 倒计时，到0时停止录制
	private Runnable countdown = new Runnable() {
		@Override
		public void run() {
			// When a tick reaches 0, it calls stopRecord instead of posting itself again, so a
			// recording lasts about MAX_SECONDS seconds.
			secondsLeft--;
			if (secondsLeft <= 0) {
				stopRecord();
			} else {
				tvCountdown.setText("剩余" + secondsLeft + "秒");
				handler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * 可以录制：预览、录制按钮
	 */
	private void showRecordState() {
		// Used at start, after a redo and after a stop that recorded nothing.
		videoPlay.setVisibility(View.GONE);
		surfaceview.setVisibility(View.VISIBLE);
		tvCountdown.setText("最长录制" + MAX_SECONDS + "秒");
		recordBtn.setText("开始录制");
		recordBtn.setBackgroundResource(R.drawable.video_recorder_start_btn_nor);
		recordBtn.setVisibility(View.VISIBLE);
		recordPlayIv.setVisibility(View.GONE);
		btnRefresh.setVisibility(View.GONE);
		titleBar.getBtnTitleRight().setVisibility(View.GONE);
	}

	/**
	 * 录好了：播放、重录、使用
	 */
	private void showRecordedState() {
		// The preview surface stays visible until play is tapped.
		tvCountdown.setText("录制完成");
		recordBtn.setVisibility(View.GONE);
		recordPlayIv.setVisibility(View.VISIBLE);
		btnRefresh.setVisibility(View.VISIBLE);
		titleBar.getBtnTitleRight().setVisibility(View.VISIBLE);
	}
}
