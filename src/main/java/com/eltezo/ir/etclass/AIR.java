/*
 * Keeps the settings of one unit across calls and turns each accepted key id into a checksummed
 * byte frame. search filters the id, then searchKeyData applies it through setKey and packs the
 * updated fields with the decoded hex data. Accepted calls change the fields, so each call builds
 * on the state left by the last one.
 */
package com.eltezo.ir.etclass;

public class AIR {
	public int mPower = 0;
	public int mTemperature = 25;
	public int mWindRate = 1;
	public int mWindDirection = 2;
	public int mAutomaticWindDirection = 1;
	public int mMode = 1;
	public int mKey = 1;
	/**
	 * When nonzero, key 0xc001 forces mPower to 1 instead of toggling it.
	 */
	public int mState = 0;
	
	/**
	 * Frame length is 13 plus the decoded length: eleven field bytes, irData[0] plus one, the rest
	 * of irData, 0xFF, then the checksum. With three data bytes the frame has 16 bytes, 0xFF at
	 * index 14 and the checksum at 15.
	 */
	private byte[] searchKeyData(int id, String data, int keyId) throws Exception {
		int i = 0;
		int dataLen;
		byte[] retData;
		byte[] irData;
		
		// Runs before packing so the frame carries the state after this key.
		setKey(keyId);
		irData = Tool.HexStringToBytes(data);
		dataLen = irData.length;
		retData = new byte[14 + dataLen - 1];
		
		retData[0] = 48;
		// i sums signed bytes as an int; its low eight bits equal the unsigned sum modulo 256.
		i += retData[0];
		
		retData[1] = 1;
		i += retData[1];
		
		// Only the low 16 bits of id are sent, high byte first.
		retData[2] = (byte)((id >> 8) & 0xFF);
		i += retData[2];
		retData[3] = (byte)(id & 0xFF);
		i += retData[3];
		
		retData[4] = (byte)mTemperature;
		i += retData[4];
		
		retData[5] = (byte)mWindRate;
		i += retData[5];
		
		retData[6] = (byte)mWindDirection;
		i += retData[6];
		
		retData[7] = (byte)mAutomaticWindDirection;
		i += retData[7];
		
		retData[8] = (byte)mPower;
		i += retData[8];
		
		retData[9] = (byte)mKey;
		i += retData[9];
		
		retData[10] = (byte)mMode;
		i += retData[10];
		
		retData[11] = (byte)(irData[0] + 1);
		i += retData[11];
		
		for (int index = 1; index < dataLen; index++) {
			retData[11 + index] = irData[index];
			i += retData[11 + index];
		}
		
		retData[11 + dataLen] = (byte)(0xFF);
		i += retData[11 + dataLen];
		retData[12 + dataLen] = (byte)(i & 0xFF);
		
		return retData;
	}
     

	
	public void setKey(int keyId) {
		// Keeps the low byte only, so 0xc003 stores 3.
		this.mKey = (byte)(keyId & 0XFF);
		if (keyId == 0xc001) {
			if (this.mState == 0) {
				if (this.mPower == 0) {
					this.mPower = 1;
				}
				else
				{
					this.mPower = 0;
				}
			}
			else {
				this.mPower = 1;
			}
		}
		if (keyId == 0xc002) {
			// Cycles 1 to 5, with 5 wrapping to 1.
			if (this.mMode == 5) {
				this.mMode = 1;
			}
			else {
				this.mMode ++;
			}
		}
		if (keyId == 0xc006) {
			if (this.mMode == 2 || this.mMode == 5) {
				// Temperature moves only in modes 2 and 5 and is held within 19 to 30; a value
				// above 30 drops to 30 on the first step up.
				if (this.mTemperature < 30) {
					this.mTemperature ++;
				}
				else {
					this.mTemperature = 30;
				}
			}
		}
		if (keyId == 0xc007) {
			if (this.mMode == 2 || this.mMode == 5) {
				if (this.mTemperature > 19) {
					this.mTemperature --;
				}
				else {
					this.mTemperature = 19;
				}
			}
		}
		if (keyId == 0xc005) {
			this.mAutomaticWindDirection = 1;
		}
		if (keyId == 0xc003) {
			if (this.mWindRate >= 4) {
				this.mWindRate = 1;
			}
			else {
				this.mWindRate ++;
			}
		}
		if (keyId == 0xc004) {
			if (this.mWindDirection >= 3) {
				this.mWindDirection = 1;
			}
			else {
				this.mWindDirection ++;
			}
			this.mAutomaticWindDirection = 0;
		}
	}
	
	public byte getPower() {
		return (byte)mPower;
	}
	
	public byte getTemp() {
		return (byte)mTemperature;
	}
	
	public byte getWindRate() {
		return (byte)mWindRate;
	}
	
	public byte getWindDir() {
		return (byte)mWindDirection;
	}
	
	public byte getAutoWindDir() {
		return (byte)mAutomaticWindDirection;
	}
	
	public byte getMode() {
		return (byte)mMode;
	}
	
	public byte getState() {
		return (byte)mState;
	} 
	
	public void setState(int state) {
		this.mState = state;
	}
	
	public byte[] search(int eid, String irdata, int keyId) throws Exception {
		byte[] ret;
		// With the range check, only 0xc001 to 0xc007 pass; any other id returns null before
		// setKey, so no field changes.
		if ( (keyId & 0xff00) != 0xc000 ) {
			return null;
		}
		if (keyId < 0xc001 || keyId > 0xC007) {
			return null;
		}
		ret = searchKeyData(eid, irdata, keyId); 
		return ret;
	} 

}
