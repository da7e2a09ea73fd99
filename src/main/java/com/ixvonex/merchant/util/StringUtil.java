/*
 * String helpers: a blank check that also treats the text "null" as blank, and MD5 hashing that
 * returns lowercase hex. md5 encodes the text as UTF-8 and passes the bytes to toMd5Hex, which
 * returns null if hashing fails.
 */
package com.ixvonex.merchant.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class StringUtil {
	/**
	 * 判断输入是否为空（null、空白或 "null"）
	 */
	public static boolean isBlank(String str) {
		// Comparison ignores case after trimming, so null, "", "  " and " NULL " all count as
		// blank.
		return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
	}

	/**
	 * MD5 加密
	 * 
	 * @param str
	 *            要加密的明文
	 * @return 返回加密后的字符串
	 */
	public static String md5(String str) {
		String outStr = null;
		try {
			byte[] input = str.getBytes("UTF-8");
			outStr = toMd5Hex(input);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null only if UTF-8 encoding fails; otherwise it is toMd5Hex's result.
		return outStr;
	}

	/**
	 * 根据输入获得 MD5加密后的字节码Hex
	 */
	public static String toMd5Hex(byte[] input) {
		String outStr = null;

		try {
			// Any failure is printed and the method returns null.
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// 使用指定的字节数组对摘要执行最后更新，然后完成摘要计算
			byte[] output = messageDigest.digest(input);
			// An MD5 digest is 16 bytes, so the result is 32 hex characters.
			StringBuilder str = new StringBuilder(output.length * 2);
			for (byte aByte : output) {
				// Pads single-digit bytes: 0x0a gives "0a", not "a".
				if ((aByte & 0xFF) < 16) {
					str.append("0");
				}
				// 转化为16进制字符串
				str.append(Integer.toHexString(aByte & 0xFF));
			}
			outStr = str.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outStr;
	}
}
