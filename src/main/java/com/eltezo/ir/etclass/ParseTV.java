/*
 * Converts a hex string and a key id from 0x2001 to 0x2031 into a ten-byte frame. search rejects
 * other ids with null, and searchCode decodes the string. It lays out 0x30, 0x00, the first
 * decoded byte, the pair from getKeyCode and the last four decoded bytes, and closes with their
 * wrapping byte sum.
 */
package com.eltezo.ir.etclass;

public class ParseTV {

    /**
     * Listed odd ids use their low byte as offset, so 0x2003 gives 3 and 0x2031 gives 49. 0x2001
     * and every even id share offset 1. The pair is read only when offset plus one is below
     * irData.length: with ten bytes, 0x2009 gives offset 9 and index 10 fails the test, so two
     * zero bytes return.
     */
    private static byte[] getKeyCode(byte[] irData, int keyId) {
        byte[] keyCode = new byte[2];
        int i, n;
        switch (keyId) {
            case 0x2003:
                i = 3;
                break;
            case 0x2005:
                i = 5;
                break;
            case 0x2007:
                i = 7;
                break;
            case 0x2009:
                i = 9;
                break;
            case 0x200b:
                i = 11;
                break;
            case 0x200d:
                i = 13;
                break;
            case 0x200f:
                i = 15;
                break;
            case 0x2011:
                i = 17;
                break;
            case 0x2013:
                i = 19;
                break;
            case 0x2015:
                i = 21;
                break;
            case 0x2017:
                i = 23;
                break;
            case 0x2019:
                i = 25;
                break;
            case 0x201b:
                i = 27;
                break;
            case 0x201d:
                i = 29;
                break;
            case 0x201f:
                i = 31;
                break;
            case 0x2021:
                i = 33;
                break;
            case 0x2023:
                i = 35;
                break;
            case 0x2025:
                i = 37;
                break;
            case 0x2027:
                i = 39;
                break;
            case 0x2029:
                i = 41;
                break;
            case 0x202b:
                i = 43;
                break;
            case 0x202d:
                i = 45;
                break;
            case 0x202f:
                i = 47;
                break;
            case 0x2031:
                i = 49;
                break;
            default:
                i = 1;
                break;
        }
        n = i + 1;
        if (n < irData.length) {
            keyCode[0] = irData[i];
            keyCode[1] = irData[n];
        }
        return keyCode;
    }

    private static byte[] searchCode(int eid, String irdata, int keyId) throws Exception {
        byte[] keyData = new byte[10];
        byte[] irData;
        int irDataLen;
        // A null or empty irdata gives a null array here, so the next line throws
        // NullPointerException.
        irData = Tool.HexStringToBytes(irdata);
        irDataLen = irData.length;
        keyData[0] = (byte) 0x30;
        // checksum stays a byte, so each += wraps modulo 256: 0x30 + 0x00 + 0x80 + 0x80 ends as
        // 0x30.
        byte checksum = (byte) (keyData[0] + 0);
        keyData[1] = (byte) 0x00;
        checksum += keyData[1];
        keyData[2] = irData[0];
        checksum += keyData[2];
        byte[] keyCode = getKeyCode(irData, keyId);
        keyData[3] = keyCode[0];
        checksum += keyData[3];
        keyData[4] = keyCode[1];
        checksum += keyData[4];
        // Needs at least four decoded bytes; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        keyData[5] = irData[irDataLen - 4];
        checksum += keyData[5];
        keyData[6] = irData[irDataLen - 3];
        checksum += keyData[6];
        keyData[7] = irData[irDataLen - 2];
        checksum += keyData[7];
        keyData[8] = irData[irDataLen - 1];
        checksum += keyData[8];
        // The mask and cast leave checksum unchanged, so the frame ends with the byte sum of
        // keyData[0..8].
        keyData[9] = (byte) (checksum & 0xFF);
        return keyData;
    }

    public static byte[] search(int eid, String irdata, int keyId) throws Exception {
        byte[] ret;
        // Together with the range check below, only 0x2001 to 0x2031 reach searchCode.
        if ((keyId & 0xff00) != 0x2000) {
            return null;
        }
        if (keyId < 0x2001 || keyId > 0x2031) {
            return null;
        }
        ret = searchCode(eid, irdata, keyId);
        return ret;
    }

}
