package com.norrivik.engine;

/**
 * The weak scrambling of the support mail's attachment blocks: each byte is XORed with a short
 * repeating key, so the blocks keep their length.
 */
public class Cipher {
	private static final byte[] KEY = {0x5a, 0x3c, 0x71, 0x0f, 0x2d, 0x66, 0x49, 0x13};

	/**
	 * A new array; null stays null.
	 */
	public static byte[] encryptWeak(byte[] data) {
		if (data == null)
			return null;
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
		return out;
	}
}
