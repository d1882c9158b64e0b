/*
 * Reuses UpdateManager's download-and-open flow, saving to vcjob_resume.html in getDownloadDir and
 * opening it as text/html.
 */
package com.welsatra.vcjob.utils;

import java.io.File;

import android.content.Context;

/**
 * 下载导出的HTML简历并打开
 */
public class UpdateHTML extends UpdateManager {

	public UpdateHTML(Context context) {
		super(context, "text/html", new File(getDownloadDir(context), "vcjob_resume.html"));
	}
}
