package com.welsatra.vcjob.utils;

import java.io.File;

import android.content.Context;
import android.os.Environment;

/**
 * 下载简历视频并播放。
 * The video is kept at <external storage>/vcjob/vcjob.mp4, the local copy ResumeFragment plays
 * before asking the server again; EditResumeActivity deletes it once a new video is uploaded.
 */
public class UpdateMovieManager extends UpdateManager {

	public UpdateMovieManager(Context context) {
		super(context, "video/mp4", new File(Environment.getExternalStorageDirectory(),
				"vcjob/vcjob.mp4"));
	}
}
