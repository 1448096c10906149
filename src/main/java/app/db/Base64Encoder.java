/*
 * Encodes a byte array as standard Base64 text. Each three input bytes are packed into a 24-bit
 * int, and its four 6-bit groups index a 64-character table. A trailing one or two bytes are
 * padded with "=", and a space follows every fifteen full groups. A separate helper finishes a
 * given Activity.
 */
package app.db;

import android.app.Activity;

public final class Base64Encoder {
	
	private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray(); // Base64转换表

	/**
	 * 将字节数组编码为Base64字符串，每15组后插入一个空格
	 * 
	 * @param binaryData
	 * @return String
	 */
	public static String encode(byte[] binaryData) {

		// 新建StringBuffer，预留足够空间，预算原数组字节数的3/2倍的StringBuffer，
		// 从而避免StringBuffer动态重新分配字节数组
		int dataLength = binaryData.length; // 获取将要编码的字节数组长度
		// Each 3 bytes become 4 chars, about 1.33 times the input, so 3/2 leaves room for the
		// spaces as well.
		StringBuffer encodedData = new StringBuffer(dataLength * 3 / 2);

		// 将3个字节合并成24位的字节块后，分别取字节块中六位数值作为转换表的索引

		int spacePos = 0;
		int fileByteEndPos = dataLength - 3; // 文件字节的结尾的位置
		int i = 0; // binaryData字节数组指针
		// fileByteEndPos is length minus 3, so full groups run while three bytes remain; with 7
		// bytes i takes 0 and 3 and stops at 6, and input shorter than 3 skips the loop.
		while (i <= fileByteEndPos) {

			int threeBytes = (binaryData[i] & 0xff) << 16
					| (binaryData[i + 1] & 0xff) << 8
					| (binaryData[i + 2] & 0xff);
			encodedData.append(alphabet[threeBytes >> 18 & 0x3f]); // 保存该位置上的字节块中的前6位
			encodedData.append(alphabet[threeBytes >> 12 & 0x3f]); // 保存该位置上的字节块中的第二个6位
			encodedData.append(alphabet[threeBytes >> 6 & 0x3f]); // 保存该位置上的字节块中的第三个6位
			encodedData.append(alphabet[threeBytes & 0x3f]); // 保存该位置上的字节块中的最后6位
			i += 3;
			// The post-increment reads 14 on the fifteenth group, so spaces follow groups 15, 30
			// and so on, and each adds 60 characters.
			if (spacePos++ >= 14) { // 空格
				encodedData.append(" ");
				spacePos = 0;
			}
		}

		// 输入长度不为3的倍数，补齐3字节
		if (i == dataLength - 2) {
			// Two leftover bytes give 16 bits, which make three characters, the last padded with
			// zero bits, plus one "=".
			int nDataBytes = (binaryData[i] & 0xff) << 16
					| (binaryData[i + 1] & 0xff) << 8;
			encodedData.append(alphabet[nDataBytes >> 18 & 0x3f]);
			encodedData.append(alphabet[nDataBytes >> 12 & 0x3f]);
			encodedData.append(alphabet[nDataBytes >> 6 & 0x3f]);
			encodedData.append("=");
		} else if (i == dataLength - 1) { // 需要补齐2个字节
			// One leftover byte gives two characters and "=="; empty input reaches neither branch
			// and yields "".
			int nDataBytes = (binaryData[i] & 0xff) << 16;
			encodedData.append(alphabet[nDataBytes >> 18 & 0x3f]);
			encodedData.append(alphabet[nDataBytes >> 12 & 0x3f]);
			encodedData.append("==");
		}
		return encodedData.toString();
	}

	public static void closeActivity(Activity activity) {
		activity.finish();
	}
}
