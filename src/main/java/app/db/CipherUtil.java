/*
 * Offers one static XOR routine; a null or empty key returns data unchanged, and null data with a
 * non-empty key throws.
 */
package app.db;

/**
 * A plain symmetric character cipher: each character of data is XORed with the key's character at
 * the same position, the key repeating. The result has the length of data; applied twice with the
 * same key it gives data back.
 */
public final class CipherUtil {

	public static String decrypt(String data, String key) {
		if (key == null || key.length() == 0) {
			return data;
		}
		char[] out = new char[data.length()];
		for (int i = 0; i < out.length; i++) {
			// The key index wraps: with a 3-character key, position 4 of data uses key character
			// 1.
			out[i] = (char) (data.charAt(i) ^ key.charAt(i % key.length()));
		}
		return new String(out);
	}
}
