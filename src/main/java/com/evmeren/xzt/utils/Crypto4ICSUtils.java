package com.evmeren.xzt.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class Crypto4ICSUtils {
	private static final String DEFAULT_CHARSET = "UTF-8";

	/**
	 * Keys shorter than 16 characters give null; the plaintext is prefixed with its SM3 digest
	 * before SM4 encryption so decode can verify it.
	 */
	public static String encode(String password, byte[] content) throws IOException {
		if (password == null || password.length() < 16 || content == null)
			return null;

		byte[] digest = SM3Utils.hash(content);

		byte[] sourceBytes_new = new byte[content.length + digest.length];
		System.arraycopy(digest, 0, sourceBytes_new, 0, digest.length);
		System.arraycopy(content, 0, sourceBytes_new, digest.length, content.length);

		byte[] encryptData = SM4Utils.encrypt(sourceBytes_new, password);

		return Base64Utils.toBASE64String(encryptData);
	}

	public static String encode(String password, String source) throws IOException {
		if (source == null || source.isEmpty())
			return null;
		byte[] sourceBytes = source.getBytes(DEFAULT_CHARSET);
		return encode(password, sourceBytes);
	}

	public static byte[] decode(String password, InputStream inputStream) throws IOException {
		if (inputStream == null)
			return null;
		byte[] ciphertext = Base64Utils.getBytesFromBASE64(inputStream);

		return decode(password, ciphertext);
	}

	public static String decode(String password, String ciphertext) throws IOException {
		if (ciphertext == null)
			return null;
		byte[] ciphertextBytes = Base64Utils.getBytesFromBASE64String(ciphertext);

		byte[] bytes = decode(password, ciphertextBytes);
		return bytes == null ? null : new String(bytes, DEFAULT_CHARSET);
	}

	/**
	 * Layout after decryption is a 32-byte digest followed by the content; a result of 32 bytes or
	 * less, or a digest mismatch at every length, returns null.
	 */
	private static byte[] decode(String password, byte[] ciphertext) throws IOException {
		if (password == null || password.length() < 16 || ciphertext == null)
			return null;

		byte[] srcData = SM4Utils.decrypt(ciphertext, password);
		if (srcData.length > 32) {
			byte[] digest = new byte[32];
			System.arraycopy(srcData, 0, digest, 0, digest.length);
			// the length without the trailing zero bytes after the 32-byte digest
			int finalRealSrcLen = digest.length - 1;
			for (int k = srcData.length - 1; k >= digest.length; k--) {
				if (srcData[k] != 0) {
					finalRealSrcLen = k;
					break;
				}
			}
			finalRealSrcLen = finalRealSrcLen + 1;
			// the content may end in zero bytes itself: from the whole length down to the length
			// without them, the first one whose digest matches is the content
			for (int len = srcData.length; len >= finalRealSrcLen; len--) {
				byte[] realSrcData = new byte[len - digest.length];
				System.arraycopy(srcData, digest.length, realSrcData, 0, realSrcData.length);

				byte[] digestNew = SM3Utils.hash(realSrcData);

				boolean bTrust = Arrays.equals(digest, digestNew);
				if (bTrust) {
					return realSrcData;
				}
			}
		}
		return null;
	}

}
