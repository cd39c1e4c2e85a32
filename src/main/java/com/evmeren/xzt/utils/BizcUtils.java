/*
 * Provides encryption and decryption for user numbers and for message content as strings, byte
 * arrays or streams, by delegating to Crypto4ICSUtils with one of two keys. isPlainNumber tells a
 * plain phone number from an already encrypted value, so doEncryptNumber and doDecryptNumber act
 * only when needed. Most failures are printed, and the method then returns its input or null
 * instead of throwing.
 */
package com.evmeren.xzt.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BizcUtils {
	private static final String CONTENT_SECRETKEY = "CONTENT_KEY_HERE";

	private final static String USER_SECRETKEY = "USER_SK_KEY_HERE";
	public static final int ENCRYPT_LEN = 64;

	/**
	 * A value counts as plain when it is null or blank, or shorter than 32 characters with digits
	 * after the first character. "+8613" passes because its first character is not checked, while
	 * a 64-character ciphertext fails on length.
	 */
	public static boolean isPlainNumber(String content) {
		if (content != null && content.trim().length() > 0) {
			content = content.trim();
			int contentLen = content.length();
			if (contentLen < 32) {
				// the first character is not checked
				for (int i = 1; i < contentLen; i++) {
					char temp = content.charAt(i);
					if (!Character.isDigit(temp))
						return false;
				}
				return true;
			}
			return false;
		}
		return true;
	}

	public static String doEncryptUserInfo(String plaintext) {
		if (plaintext != null && plaintext.trim().length() != 0) {
			plaintext = plaintext.trim();
			try {
				// If encoding throws, the trimmed plaintext is returned unchanged.
				plaintext = Crypto4ICSUtils.encode(USER_SECRETKEY, plaintext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return plaintext;
		}
		return null;
	}

	public static String doDecryptUserInfo(String ciphertext) {
		if (ciphertext != null && ciphertext.trim().length() != 0) {
			ciphertext = ciphertext.trim();
			try {
				// If decoding throws, the trimmed ciphertext is returned unchanged.
				ciphertext = Crypto4ICSUtils.decode(USER_SECRETKEY, ciphertext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ciphertext;
		}
		return null;
	}

	public static String doEncryptContent(String plaintext, boolean issecret) {
		if (plaintext != null) {
			if (issecret) {
				try {
					plaintext = Crypto4ICSUtils.encode(CONTENT_SECRETKEY, plaintext);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return plaintext;
	}

	public static String doDecryptContent(String ciphertext, boolean issecret) {
		if (ciphertext != null) {
			if (issecret) {
				try {
					ciphertext = Crypto4ICSUtils.decode(CONTENT_SECRETKEY, ciphertext);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ciphertext;
	}

	/**
	 * An empty array returns null. With isencrypted false, or when encoding throws, the same array
	 * is returned.
	 */
	public static byte[] doEncryptContent(byte[] plaintext, boolean isencrypted) {
		if (plaintext != null && plaintext.length > 0) {
			byte[] result = plaintext;
			if (isencrypted) {
				try {
					String encodeStr = Crypto4ICSUtils.encode(CONTENT_SECRETKEY, plaintext);
					result = encodeStr.getBytes("UTF-8");
				} catch (IOException e) {
					e.printStackTrace();
					return plaintext;
				}
			}
			return result;
		}
		return null;
	}

	public static byte[] doDecryptContent(InputStream inputStream, boolean isdecrypted) {
		if (inputStream != null) {
			// isdecrypted true decodes the stream as Base64 ciphertext. Otherwise the raw bytes
			// are copied out. Either way the stream is not closed, and an IOException yields null.
			if (isdecrypted) {
				try {
					return Crypto4ICSUtils.decode(CONTENT_SECRETKEY, inputStream);

				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				try {
					int len = inputStream.read(buf);
					while (len != -1) {
						baos.write(buf, 0, len);
						len = inputStream.read(buf);
					}
					baos.flush();
					return baos.toByteArray();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
			return null;
		}
		return null;
	}

	/**
	 * Only values that fail isPlainNumber are decrypted. The value stays as it is when it is
	 * already plain or when decryption throws.
	 */
	public static String doDecryptNumber(String destTelNumber) {
		try {
			if (!isPlainNumber(destTelNumber)) {
				destTelNumber = BizcUtils.doDecryptUserInfo(destTelNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return destTelNumber;
	}

	/**
	 * Null or blank input counts as plain, so it reaches doEncryptUserInfo, which returns null for
	 * it.
	 */
	public static String doEncryptNumber(String destTelNumber) {
		try {
			if (isPlainNumber(destTelNumber)) {
				destTelNumber = BizcUtils.doEncryptUserInfo(destTelNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return destTelNumber;
	}

	/**
	 * Runs doDecryptNumber on a fixed 64-character value and prints the result. Its length rules
	 * it out as plain, so it gets decrypted.
	 */
	public static void main(String[] args) {
		BizcUtils bizcUtils = new BizcUtils();
		String tel = "qlOExxSceqC3ROy9AsH0AQ/F1PMyVfJ9EmZ6m4NRRLH85WT16ABbaXGmyqRqYhGl";
		tel = bizcUtils.doDecryptNumber(tel);
		System.out.println("result:" + tel);
	}

}
