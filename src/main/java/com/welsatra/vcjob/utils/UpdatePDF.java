/*
 * Reuses UpdateManager's download-and-open flow, saving to vcjob_resume.pdf in getDownloadDir and
 * opening it as application/pdf.
 */
package com.welsatra.vcjob.utils;

import java.io.File;

import android.content.Context;

/**
 * 下载导出的PDF简历并打开
 */
public class UpdatePDF extends UpdateManager {

	public UpdatePDF(Context context) {
		super(context, "application/pdf", new File(getDownloadDir(context), "vcjob_resume.pdf"));
	}
}
