package com.brirebex.smarthome.base.util;

import app.ir.IrFrameCodec;

import com.d.a.a.HexCodec;

/**
 * Hex text of bytes and back, as DesCipher sends them: the project's two halves joined.
 */
public class HexUtils {

    public static String bytesToHex(byte[] bytes) {
        return IrFrameCodec.bytesToHex(bytes);
    }

    public static byte[] hexToBytes(String hex) throws Exception {
        return HexCodec.hexToBytes(hex);
    }
}
