/*
 * Builds a fresh key and cipher on every encode call, so nothing is kept between calls. Output is
 * the input padded up to the next multiple of 8 bytes, then Base64: 5 bytes become 8 and then 12
 * characters, while 16 bytes gain a full padding block, becoming 24 and then 32 characters.
 */
package com.welsatra.vcjob.utils;

import com.welsatra.vcjob.tools.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密。
 * 算法为 DES/CBC/PKCS5Padding，密钥取 key 的前8个字节（UTF-8），
 * 初始向量与密钥相同；结果为Base64文本。
 */
public class DESUtils {

	private static final String ALGORITHM = "DES";

	private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

	/**
	 * 用 key 对 data 做DES加密，返回Base64文本。
	 */
	public static String encode(String key, byte[] data) throws Exception {
		byte[] keyBytes = key.getBytes("UTF-8");
		// DESKeySpec throws InvalidKeyException when the key has fewer than 8 bytes.
		DESKeySpec keySpec = new DESKeySpec(keyBytes);
		SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM)
				.generateSecret(keySpec);
		IvParameterSpec iv = new IvParameterSpec(keySpec.getKey(), 0, 8);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
		return Base64.encode(cipher.doFinal(data));
	}
}
