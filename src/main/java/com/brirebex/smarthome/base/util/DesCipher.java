/*
 * Encrypts text with DES under a fixed key built from a string literal, carrying the ciphertext as
 * hex. encrypt UTF-8-encodes the text, enciphers it and hex-encodes it via HexUtils, and decrypt
 * reverses each step. Both directions must use the same key bytes and the provider's default DES
 * mode and padding from getInstance("DES").
 */
package com.brirebex.smarthome.base.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

	/**
	 * Null data throws, and every failure reaches the caller as Exception.
	 */
	public static String encrypt(String data) throws Exception{
		return HexUtils.bytesToHex(desEncrypt(data.getBytes("UTF-8"), "KEY_PLACEHOLDER".getBytes("UTF-8")));
	}

	/**
	 * DESKeySpec takes the first 8 bytes of pwd and throws if there are fewer.
	 */
	private static byte[] desEncrypt(byte[] data, byte[] pwd) throws Exception{
		SecureRandom sr = new SecureRandom();

        DESKeySpec dks = new DESKeySpec(pwd);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES");

        cipher.init(Cipher.ENCRYPT_MODE, key, sr);

        return cipher.doFinal(data);
	}


	/**
	 * Null input gives null rather than an exception.
	 */
	public static String decrypt(String src) throws Exception{
		return src == null ? null : new String(desDecrypt(HexUtils.hexToBytes(src), "KEY_PLACEHOLDER".getBytes("UTF-8")), "UTF-8");
	}


	private static byte[] desDecrypt(byte[] src, byte[] pwd) throws Exception{
		SecureRandom sr = new SecureRandom();

        DESKeySpec dks = new DESKeySpec(pwd);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES");

        cipher.init(Cipher.DECRYPT_MODE, key, sr);

        return cipher.doFinal(src);
	}

}
