package com.welsatra.vcjob.utils;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.welsatra.vcjob.activity.EditResumeActivity;

/**
 * 拍照、从相册选图和裁剪，结果回到传入的activity的onActivityResult
 */
public class CameraUtils {
	// 最近一次拍照的保存位置
	public static Uri photouri;
	private Activity mActivity;

	public CameraUtils(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * 拍照，照片存到 <external storage>/vcjob/ 下的新文件
	 */
	public void TakePhoto() {
		File dir = new File(Environment.getExternalStorageDirectory(), "vcjob");
		dir.mkdirs();
		File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
		photouri = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photouri);
		mActivity.startActivityForResult(intent, EditResumeActivity.PHOTOHRAPH);
	}

	/**
	 * 从相册选图，结果的data.getData()是所选图片
	 */
	public void PickedPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		mActivity.startActivityForResult(intent, EditResumeActivity.PHOTO_PICKED_WITH_DATA);
	}

	/**
	 * 裁剪图片。
	 * The crop is written back over the picture itself: EditResumeActivity uploads the path it
	 * saved before cropping (the photo file, or the picked image's file), not the crop result.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		mActivity.startActivityForResult(intent, EditResumeActivity.PHOTORESOULT);
	}
}
