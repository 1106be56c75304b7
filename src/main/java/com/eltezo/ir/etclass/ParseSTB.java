/*
 * Produces a ten-byte frame for ids 0x4001 to 0x402d: 0x30, 0x00, the first decoded byte, a pair
 * picked by key, the last four decoded bytes and a checksum byte.
 */
package com.eltezo.ir.etclass;

public class ParseSTB {
	
	/**
	 * Offset is the low byte for listed odd ids (0x402d gives 45), and 1 for 0x4001 and even ids.
	 * When offset plus one is not below irData.length, the pair stays zero: with ten data bytes,
	 * 0x4009 reads nothing.
	 */
	private static byte[] getKeyCode(byte[] irData, int keyId) {
		byte[] keyCode = new byte[2];
		int i,n;
		switch (keyId) {
			case 0x4003: i=3; break;
			case 0x4005: i=5; break;
			case 0x4007: i=7; break;
			case 0x4009: i=9; break;
			case 0x400b: i=11; break;
			case 0x400d: i=13; break;
			case 0x400f: i=15; break;
			case 0x4011: i=17; break;
			case 0x4013: i=19; break;
			case 0x4015: i=21; break;
			case 0x4017: i=23; break;
			case 0x4019: i=25; break;
			case 0x401b: i=27; break;
			case 0x401d: i=29; break;
			case 0x401f: i=31; break;
			case 0x4021: i=33; break;
			case 0x4023: i=35; break;
			case 0x4025: i=37; break;
			case 0x4027: i=39; break;
			case 0x4029: i=41; break;
			case 0x402b: i=43;break;
			case 0x402d: i=45;break;
			default:     i=1;  break;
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

		irData = Tool.HexStringToBytes(irdata);
		irDataLen = irData.length;
		
		keyData[0] = (byte)0x30;
		// Every += wraps within a byte, so the sum never overflows and keyData[9] holds the total
		// modulo 256.
		byte checksum = (byte)(keyData[0] + 0);
		
		keyData[1] = (byte)0x00;
		checksum += keyData[1];
		
		keyData[2] = irData[0];
		checksum += keyData[2];

		byte[] keyCode = getKeyCode(irData, keyId);
		
		keyData[3] = keyCode[0];
		checksum += keyData[3];
		
		keyData[4] = keyCode[1];
		checksum += keyData[4];
		
    	// The last four reads require irData to hold at least four bytes.
    	keyData[5] = irData[irDataLen - 4];
    	checksum += keyData[5];
    	
    	keyData[6] = irData[irDataLen - 3];
		checksum += keyData[6];
		
		keyData[7] = irData[irDataLen - 2];
		checksum += keyData[7];
		
		keyData[8] = irData[irDataLen - 1];
		checksum += keyData[8];
				
		keyData[9] = (byte)(checksum & 0xFF);
		return keyData;
	}
	
	public static byte[] search(int eid, String irdata, int keyId) throws Exception {
		byte[] ret;
		// Ids outside 0x4001 to 0x402d return null before any decoding.
		if ( (keyId & 0xff00) != 0x4000 ) {
			return null;
		}
		if (keyId < 0x4001 || keyId > 0x402d) {
			return null;
		}
		ret = searchCode(eid, irdata, keyId);
		return ret;
	}

}
