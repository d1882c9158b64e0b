/*
 * Writes one Serializable object per (name, key) pair to a private app file with Java
 * serialization and reads it back; the pair only selects the file name, and a later save for the
 * same pair replaces the file.
 */
package com.welsatra.vcjob.tools.aes;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import android.content.Context;

/**
 * 把可序列化的对象存到应用私有文件里，按 (name, key) 取回
 */
public class SeirableUtil {

	private static String getFileName(String name, String key) {
		return "seriable_" + name + "_" + key;
	}

	/**
	 * 读取保存的对象，没有保存过或读取失败时返回null
	 */
	public static Object loadSeriableObjectFromFile(String name, String key, Context context) {
		String fileName = getFileName(name, key);
		// Checking first lets a missing file return null without raising an exception.
		if (!new File(context.getFilesDir(), fileName).exists()) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(context.openFileInput(fileName));
			Object object = ois.readObject();
			ois.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 保存对象，覆盖同一 (name, key) 下原来的对象
	 */
	public static boolean saveSeriableObjectIntoFile(Serializable object, String name, String key,
			Context context) {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput(
					getFileName(name, key), Context.MODE_PRIVATE));
			oos.writeObject(object);
			oos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
