/*
 * Static helpers shared by the app. They cover a device id that is derived once and cached,
 * reading asset text, and null-tolerant string and number parsing. Several helpers depend on
 * VcjobApplication: its instance for system services, its metrics for the dialog width cached
 * after the first call and for image sizes, and its location client. String helpers split
 * comma-separated image lists and "id,name" city values, build flat JSON, and encode or hash text.
 * Small checks validate phone numbers and passwords, and one helper writes a bitmap to a file as
 * JPEG.
 */
package com.welsatra.vcjob.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.base.BaseAct;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.imgcache.ImageFetcher;
import com.welsatra.vcjob.utils.DESUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class CommonTools {
	private static final String ENCODING = "UTF-8";
	/***
	 * uuid
	 */
	private static String uuid;
	/***
	 * 获取UUID(设备唯一号)
	 * 
	 * 需要权限：
	 * <uses-permission android:name="android.permission.READ_PHONE_STATE"></uses-permission>
	 * @return UUID
	 */
	public static String getUUID() {
		// The id is computed only while the cached field is empty; later calls return the stored
		// string.
		if (TextUtils.isEmpty(uuid)) {
			TelephonyManager tm = (TelephonyManager) VcjobApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			final String tmDevice, tmSerial, androidId;
			// Prefixing "" turns a null result into the text "null", so every part still has a
			// hash code.
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			androidId = "" + android.provider.Settings.Secure.getString(VcjobApplication.getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			// The ANDROID_ID hash fills the high 64 bits. The low 64 bits combine the device-id
			// hash, shifted left 32, with the SIM serial hash.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
			uuid = deviceUuid.toString();
		}
		return uuid;
	}

	/**
	 * 获取asset文件夹内的内容
	 * @param fileName
	 * @return
	 */
	public static String getFromAssets(String fileName){
		String result = "";
		try (InputStream in = VcjobApplication.getInstance().getResources().getAssets().open(fileName)) {
			// The buffer is sized from available() and filled by one read call. Any exception,
			// including a missing asset, leaves the result as "".
			int lenght = in.available();
			byte[] buffer = new byte[lenght];
			in.read(buffer);
			result = EncodingUtils.getString(buffer, ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 去除空格
	 * @param str
	 * @return
	 */
	public static String getReplacedBackSpaceString(String str) {
		// trim removes leading and trailing whitespace, then every remaining ASCII space is
		// removed. For example, " a b " becomes "ab", and null becomes "".
		return getString(getString(str).trim().replaceAll(" ", ""));
	}

	/**
	 * 如果字段为null 则给予""
	 * @param str
	 * @return
	 */
	public static String getString(String str) {
		return TextUtils.isEmpty(str) ? "" : str;
	}

	/**
	 * string转int
	 * @param str
	 * @return
	 */
	public static int string2int(String str) {
		// Null, empty or malformed input all give 0. For example, "12a" gives 0. The same rule
		// applies to the long, double and float variants below.
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {

		}
		return 0;
	}

	/**
	 * string转long
	 * @param str
	 * @return
	 */
	public static long string2long(String str) {
		try {
			return Long.parseLong(str);
		} catch (Exception e) {

		}
		return 0;
	}
	/**
	 * string转double
	 * @param str
	 * @return
	 */
	public static double string2double(String str) {
		try {
			return Double.parseDouble(str);
		} catch (Exception e) {

		}
		return 0;
	}
	/**
	 * string转float
	 * @param str
	 * @return
	 */
	public static float string2float(String str) {
		try {
			return Float.parseFloat(str);
		} catch (Exception e) {

		}
		return 0;
	}
	/**
	 * Zero means not yet computed. The first call to getDefaultDialogWidth fills it, and later
	 * calls reuse it.
	 */
	private static int defaultDialogWidth;

	/**
	 * 得到缩放的dip的dialog大小
	 * @return dialog的大小
	 */
	public static int getDefaultDialogWidth() {
		if (defaultDialogWidth == 0) {

			DisplayMetrics metrics = VcjobApplication.metrics;
			// The width is worked out in dp. For example, 1080 px at density 3 is 360 dp, which
			// falls in the middle band, so 60 is subtracted to give 300 dp. Converting back gives
			// 900 px.
			int defaultWidth = (int) (metrics.widthPixels / metrics.density);

			if (defaultWidth<340) {
				defaultWidth = defaultWidth - 40;
			}else if (defaultWidth>=380) {
				defaultWidth = defaultWidth - 100;
			}else{
				defaultWidth = defaultWidth - 60;
			}
			defaultDialogWidth = (int) (defaultWidth*metrics.density);
		}
		return defaultDialogWidth;
	}

	/***
	 * 限制图片的压缩比例，使得图片显示的大小最大不能够超过dialog的默认比例
	 * @param context
	 * @param ZoomImageWidth
	 * @param ZoomImageHeight
	 * @return
	 */
	public static ImageFetcher getImageFetcher(Context context,int ZoomImageWidth,int ZoomImageHeight){
		// Each side is raised to at least 180 dp before it is converted to pixels. For example,
		// 100 x 240 becomes 180 x 240, which at density 2 is 360 x 480 px.
		ZoomImageWidth = Math.max(180, ZoomImageWidth);
		ZoomImageHeight = Math.max(180, ZoomImageHeight);
		ImageFetcher imageFetcher = null;
		BaseAct activity = (BaseAct) context;
		if (activity == null || activity.isFinishing()) {
			return imageFetcher;
		}
		int imageWidth = (int) (ZoomImageWidth * VcjobApplication.metrics.density) ;
		int imageHeight = (int) (ZoomImageHeight * VcjobApplication.metrics.density);
		// The sizes are set on the activity before its fetcher is requested. Null is returned
		// instead when the activity is finishing.
		activity.setImageFetcherWidth(imageWidth);
		activity.setImageFetcherHeight(imageHeight);
		imageFetcher = activity.getImageFetcher();
		return imageFetcher;
	} 
	public static List<String> getHeaderImages(String images) {
		List<String> headerList = new ArrayList<String>();
		if (!TextUtils.isEmpty(images)) {
			// Empty pieces between or after commas are dropped, so "a,,b," gives [a, b]. Spaces
			// inside a piece are kept.
			String[] resultImages = images.split(",");
			for (String imgHeader : resultImages) {
				if (!TextUtils.isEmpty(imgHeader)) {
					headerList.add(imgHeader);
				}
			}
		}
		return headerList;
	}
	
	public static String getFirstHeaderImage(String images){
		List<String> headerList = getHeaderImages(images);
		if (headerList!=null && headerList.size()!=0) {
			// Spaces are removed only from the first entry. An empty or null input gives "".
			return getString(headerList.get(0).replaceAll(" ", ""));
		}else{
			return "";
		}
	}

	public static String splitJointWithDivider(List<String> infos,String divider){
		String info = null;
		if (infos!=null&&infos.size()>0) {
			StringBuilder sb = new StringBuilder();
			for (String element:infos) {
				if (!TextUtils.isEmpty(element)) {
					// Each non-empty element is followed by the divider, and a null divider counts
					// as "".
					sb.append(element).append(getString(divider));
				}
			}
			int length = sb.length();
			if (length!=0) {
				// The last divider is cut off the end, so ["a", "", "b"] with "," gives "a,b".
				// Null is returned when the list is null, is empty or holds only empty elements.
				info = sb.subSequence(0, length-getString(divider).length()).toString();
			}
		}
		return info;
	}
	
	public static final void setLoadingVisible(Context context,boolean loadingVisible){
		// Nothing happens unless the context is a LoadingAct that is not finishing.
		if (context == null || !(context instanceof LoadingAct)) {
			return;
		}
		LoadingAct activity = (LoadingAct) context;
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.setLoadingVisible(loadingVisible, 0.5f);
	}

	public static void startlocation(Context ctx,final VcjobApplication.ILocation l){
		try{
			VcjobApplication application = (VcjobApplication) ctx.getApplicationContext();
			LocationClient mLocationClient = application.mLocationClient;
			
			// The listener is handed to the application before the client is started. The client
			// is started only when dituchushihuachenggong is set.
			application.shezhibaiduditupeizhi(l);
			
			if(application.dituchushihuachenggong){
				mLocationClient.start();
			}
			// A location is requested only from a client that is already running; otherwise a
			// debug line is logged. Any exception in the sequence is printed and swallowed.
			if (mLocationClient != null && mLocationClient.isStarted()) {
				mLocationClient.requestLocation();
			}else{
				Log.d("LocSDK", "mLocationClient is null or not started");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static String hashMapToJson(HashMap map)
	{
		if(map == null || map.isEmpty())return "{}";

		String string = "{";
		for (Iterator it = map.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry) it.next();
			// Keys go through String.valueOf and values through toString, and Gson quotes and
			// escapes them as JSON strings. So {a=1} becomes {"a":"1"}, and a null value becomes
			// null.
			string += new Gson().toJson(String.valueOf(e.getKey())) + ":";
			string += new Gson().toJson(e.getValue() == null ? null : e.getValue().toString()) + ",";
		}
		// This removes the comma after the last pair. Pairs appear in the map's iteration order.
		string = string.substring(0, string.lastIndexOf(","));
		string += "}";

		return string;
	}	
	
	public static long getDateFormatTime(String formatStr , String shijian){
		// The pattern is parsed with the default locale and time zone. The result is milliseconds
		// since the epoch, or 0 when parsing fails.
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        Date date = null;
		try {
			date = sdf.parse(shijian);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date !=null?date.getTime():0;
	}
	
	public static String string2DesWithUrlCode(String str) {
		return Base64.encode(getString(str).getBytes());
	}
	public static String stringToMD5(String string) {
		byte[] hash;
		// A fixed suffix is added to the input before hashing.
		string+="VC201508";
		try {
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Bytes below 0x10 get a leading zero, so 0x0a becomes "0a" and the digest is always
			// 32 lowercase hex characters.
			if ((b & 0xFF) < 0x10){
				hex.append("0");
			}
			hex.append(Integer.toHexString(b & 0xFF));
		}
		Log.i("lxl", hex.toString());
		return hex.toString();
	}
	public static String string2UrlCode(String str) {
		try {
			// Null input is encoded as "". If the encoding fails, the original string is returned.
			str = URLEncoder.encode(getString(str),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	
	public static String string2Des(String str) {
		String strs = "";
		try {
			// The text is Base64-encoded with flags 0 (DEFAULT) and then passed with a fixed key
			// string to DESUtils.encode. Any exception gives "".
			strs = DESUtils.encode("VC201508", android.util.Base64.encode(getString(str).getBytes(), 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strs;
	}
	
	/************************
	 * 城市结构：187,上海市
	 * ***********************/
	/****
	 * 判断城市数据是否合法
	 * @param cityStr
	 * @return
	 */
	public static boolean isCityLegal(String cityStr){
		if (TextUtils.isEmpty(cityStr)) {
			return false;
		}
		
		// A value is legal only when getCityKey finds a non-zero numeric id before the first
		// comma, as in "187,上海市".
		if (!TextUtils.isEmpty(getCityKey(cityStr)) && !TextUtils.isEmpty(cityStr)) {
			return true;
		}else{
			return false;
		}
	}
	
	/****
	 * 从城市字段中取得城市ID
	 * @param str
	 * @return
	 */
	public static String getCityKey(String str){
		String cityKey = null;
		if (str != null && str.contains(",")) {
			cityKey = str.split(",")[0];
			// An id that parses to 0 is rejected. Text that is not numeric also parses to 0, so
			// "0,x" and "abc,x" both give null.
			if (string2int(cityKey)==0) {
				cityKey = null;
			}
		}
		return cityKey;
	}
	
	/****
	 * 从城市字段中取得城市名称
	 * @param str
	 * @return String value
	 */
	public static String getCityValue(String str){
		String cityValue = null;
		if (str != null && str.contains(",")) {
			String[] s = str.split(",");
			// String.split drops trailing empty pieces, so "187," gives one piece and a null name.
			if (s!= null && s.length>=2) {
				cityValue = s[1];
			}
		}
		return cityValue;
	}
	/**
	 * 获取IMEI
	 * @return
	 */
	public static String getIMEI() {
		TelephonyManager tm = (TelephonyManager) VcjobApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	public static boolean isMobileNum(String mobiles) {
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		System.out.println(m.matches() + "---");
		return m.matches();
	}
	
	/**
	 * 判断是否是字母和数字混合
	 * @param password
	 * @return
	 */
	public static boolean CheckPassWord(String password) {
		if(password!=null){
			// The whole string must contain at least one letter and at least one digit, in either
			// order. Other characters are also allowed.
			Pattern p = Pattern.compile(".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*");
			Matcher m = p.matcher(password);
			return (m.matches());
		}else{
			return false;
		}
	}
	
	/**
	 * 判断是否至少6位
	 * @param password
	 * @return
	 */
	public static boolean CheckPassWordLengh(String password) {
		// Length is counted in bytes of the default charset, not in characters. Under UTF-8, two
		// Chinese characters are 6 bytes and pass.
		if(password.getBytes().length>=6){
			return true;
		}
		return false;
	}
	
	/** 将Bitmap写入本地SD */
	public static void WriteBitmapToSdCard(String path,String fileName, Bitmap bitmap) throws IOException{
		File dirFile = new File(path);
		// mkdir creates only the last directory level. The file path is path + fileName joined
		// directly, so path must end with a separator.
		if(!dirFile.exists()){
			dirFile.mkdir();
		}
		File myCaptureFile = new File(path + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		// The bitmap is written as JPEG at quality 80. An IOException from writing or closing
		// reaches the caller.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
	}
}
