/*
 * Builds a ten-byte frame for one key id from a hex string. search accepts only ids 0x6001 to
 * 0x6025, and searchCode decodes the string. It copies the first byte, a two-byte pair chosen by
 * getKeyCode and the last four bytes, then appends a wrapping byte checksum.
 */
package com.eltezo.ir.etclass;

public class ParseDVD {

    /**
     * Listed odd ids map to offset low byte minus two, so 0x6005 gives 3 and 0x6025 gives 35.
     * 0x6001, 0x6003 and every even id fall to offset 1. The pair at offset and offset plus one is
     * copied only when both lie inside irData; otherwise two zero bytes are returned.
     */
    private static byte[] getKeyCode(byte[] irData, int keyId) {
        byte[] keyCode = new byte[2];
        int index;
        switch (keyId) {
            case 0x6005:
                index = 3;
                break;
            case 0x6007:
                index = 5;
                break;
            case 0x6009:
                index = 7;
                break;
            case 0x600b:
                index = 9;
                break;
            case 0x600d:
                index = 11;
                break;
            case 0x600f:
                index = 13;
                break;
            case 0x6011:
                index = 15;
                break;
            case 0x6013:
                index = 17;
                break;
            case 0x6015:
                index = 19;
                break;
            case 0x6017:
                index = 21;
                break;
            case 0x6019:
                index = 23;
                break;
            case 0x601b:
                index = 25;
                break;
            case 0x601d:
                index = 27;
                break;
            case 0x601f:
                index = 29;
                break;
            case 0x6021:
                index = 31;
                break;
            case 0x6023:
                index = 33;
                break;
            case 0x6025:
                index = 35;
                break;
            default:
                index = 1;
                break;
        }
        if (index + 1 < irData.length) {
            keyCode[0] = irData[index];
            keyCode[1] = irData[index + 1];
        }
        return keyCode;
    }

    private static byte[] searchCode(int eid, String irdata, int keyId) throws Exception {
        byte[] keyData = new byte[10];
        byte[] irData;
        int irDataLen;
        irData = Tool.HexStringToBytes(irdata);
        // A null or empty irdata makes HexStringToBytes return null, so reading its length throws
        // NullPointerException.
        irDataLen = irData.length;
        keyData[0] = (byte) 0x30;
        // checksum is a byte, so each += wraps modulo 256: 0x30 + 0x00 + 0x80 + 0x80 ends as 0x30.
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
        keyData[9] = (byte) (checksum & 0xFF);
        return keyData;
    }

    public static byte[] search(int eid, String irdata, int keyId) throws Exception {
        byte[] ret;
        if ((keyId & 0xff00) != 0x6000) {
            return null;
        }
        if (keyId < 0x6001 || keyId > 0x6025) {
            return null;
        }
        ret = searchCode(eid, irdata, keyId);
        return ret;
    }

}
