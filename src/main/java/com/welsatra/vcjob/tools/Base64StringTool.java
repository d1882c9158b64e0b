/*
 * Turns a file into a Base64 string, either its raw bytes or, for an image, a downsampled PNG
 * re-encoding. Android's DEFAULT Base64 flags are used, so the output has line breaks. Both image
 * methods follow the same steps: read only the bounds, pick a sample size from the longer side,
 * decode at that size plus reTime, compress to PNG, then encode. The two image methods differ in
 * one way. The fileToBase64 overload catches OutOfMemoryError and calls itself again with reTime +
 * 1. getFele2Byte does not catch it.
 */
package com.welsatra.vcjob.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Base64StringTool {
	/**
	 * 将文件转换成Base64编码的字符串
	 * @param filepath
	 * @return base64编码的字符串，文件打不开时为 null
	 */
	public static String fileToBase64(String filepath) {
		// Null is returned only when the file cannot be opened. A read error after opening is
		// printed, and the bytes read up to that point are still encoded.
		FileInputStream inStream = null;
		try {
			inStream = new FileInputStream(filepath);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			// The loop copies the file in 1024-byte chunks until read returns -1 at end of file.
			for(int len; (len = inStream.read(buffer)) != -1;)
				outStream.write(buffer, 0, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] data = outStream.toByteArray();
		try {
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An empty file gives an empty byte array, which encodes to an empty string.
		return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
	}

	/**
	 * reTime is added to the computed sample size. Each retry after an OutOfMemoryError adds one
	 * more, so every attempt decodes a smaller bitmap.
	 */
	public static String fileToBase64(String filePath,
			int photoW, int photoH, int reTime) {
		try {
			// Get the dimensions of the bitmap  
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();  
			// With inJustDecodeBounds set, decodeFile fills in only outWidth and outHeight and
			// allocates no pixels, so the size is known before the full decode.
			bmOptions.inJustDecodeBounds = true;  

			BitmapFactory.decodeFile(filePath, bmOptions);  
			int bitmapW = bmOptions.outWidth;    
			int bitmapH = bmOptions.outHeight;   

			// Determine how much to scale down the image  
			int scaleFactor = 1;  
			// Only the longer side sets the scale, and a square image takes the height branch. A
			// 4000x3000 image with photoW 800 gives 4000 / 800 = 5. A 3000x4000 image with photoH
			// 800 also gives 5.
			if (bitmapW > bitmapH) {
				scaleFactor = bitmapW / photoW;  
			} else {
				scaleFactor = bitmapH / photoH;  
			}

			// Decode the image file into a Bitmap sized to fill the view
			bmOptions.inJustDecodeBounds = false;   
			// Integer division gives 0 when the image is smaller than the target. With reTime 0
			// the sample size is then 0, which the decoder treats like 1, meaning no downsampling.
			bmOptions.inSampleSize = scaleFactor + reTime;
			bmOptions.inPurgeable = true;        

			// This decode can return null, for example when the file is not an image. That case
			// leads to an empty byte array and an empty Base64 string.
			Bitmap bitmap = BitmapFactory.decodeFile(filePath, bmOptions);  

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			if (bitmap != null) {

				// PNG is lossless, so the quality value 90 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
			}
			byte[] data = bos.toByteArray();
			try {
				bos.close();
				if(bitmap != null){
					// The bitmap is recycled explicitly only on SDK levels below Ice Cream
					// Sandwich.
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
						bitmap.recycle();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
		} catch (OutOfMemoryError e) {
			// Each retry raises reTime by one, which asks the decoder for a coarser sample size.
			e.printStackTrace();
			//图片太大时内存不足，加大采样比例重试
			return fileToBase64(filePath, photoW, photoH, reTime+1);
		}
	}

	/**
	 * The steps match the image overload of fileToBase64, but an OutOfMemoryError here is not
	 * caught and reaches the caller.
	 */
	public static String getFele2Byte(String filePath, int photoW, int photoH, int reTime) { 
		// Get the dimensions of the bitmap  
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();  
		bmOptions.inJustDecodeBounds = true;  

		BitmapFactory.decodeFile(filePath, bmOptions);  
		int bitmapW = bmOptions.outWidth;    
		int bitmapH = bmOptions.outHeight;   

		// Determine how much to scale down the image  
		int scaleFactor = 1;  
		if (bitmapW > bitmapH) {
			scaleFactor = bitmapW / photoW;  
		} else {
			scaleFactor = bitmapH / photoH;  
		}

		// Decode the image file into a Bitmap sized to fill the view
		bmOptions.inJustDecodeBounds = false;   
		bmOptions.inSampleSize = scaleFactor + reTime;
		bmOptions.inPurgeable = true;        

		Bitmap bitmap = BitmapFactory.decodeFile(filePath, bmOptions);  

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		if (bitmap != null) {

			bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
		}
		byte[] data = bos.toByteArray();
		try {
			bos.close();
			if(bitmap != null){
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
					bitmap.recycle();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
	}  
}
