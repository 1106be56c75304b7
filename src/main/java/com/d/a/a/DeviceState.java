/*
 * Holds a mutable device state that encode updates and then serializes. A command code from 0xC001
 * to 0xC007 first changes the fields in handleCommand. buildPacket then packs the fields, the hex
 * address and a checksum into one byte array.
 */
package com.d.a.a;

public class DeviceState {
    public int toggle = 0, level = 25, fourStepCycle = 1, threeStepCycle = 2, cycleFlag = 1, mode = 1, lastCommand = 1, flag = 0;

    /**
     * handleCommand runs first, so the packet carries the state after the command. The address
     * must be non-empty hex, and the packet is the address length plus 13 bytes.
     */
    private byte[] buildPacket(int devType, String devAddr, int cmd) throws Exception {
        int total, checksum;

        handleCommand(cmd);
        byte[] data = HexCodec.hexToBytes(devAddr);
        int dataLen = data.length;

        byte[] bytes = new byte[dataLen + 13];
        total = 0;

        bytes[0] = '0';
        total += bytes[0];
        bytes[1] = 0x01;
        total += bytes[1];
        bytes[2] = (byte) ((devType >> 8) & 0xFF);
        total += bytes[2];
        bytes[3] = (byte) (devType & 0xFF);
        total += bytes[3];

        bytes[4] = (byte) level;
        total += bytes[4];
        bytes[5] = (byte) fourStepCycle;
        total += bytes[5];
        bytes[6] = (byte) threeStepCycle;
        total += bytes[6];
        bytes[7] = (byte) cycleFlag;
        total += bytes[7];
        bytes[8] = (byte) toggle;
        total += bytes[8];
        bytes[9] = (byte) lastCommand;
        total += bytes[9];
        bytes[10] = (byte) mode;
        total += bytes[10];

        // First address byte, offset by one
        bytes[11] = (byte) (data[0] + 1);
        total += bytes[11];

        // Remaining address bytes
        for (int i = 1; i < dataLen; i++) {
            bytes[11 + i] = data[i];
            total += bytes[11 + i];
        }

        // Terminator byte, then checksum over terminator and running sum
        checksum = 0xFF;
        bytes[dataLen + 11] = (byte)checksum;
        // Signed byte sums still give the right low byte after masking. For example, 0xFF (-1)
        // plus a total of 0x131 is 0x130, which becomes 0x30.
        checksum = bytes[dataLen + 11] + total;
        checksum &= 0xFF;
        bytes[dataLen + 12] = (byte) checksum;

        return bytes;
    }

    public byte getLevel() {
        return (byte) level;
    }

    public void handleCommand(int cmd) {
        // Keeps only the low byte, so 0xC003 stores 3.
        lastCommand = (byte) (cmd & 0xFF);

        // Flips toggle while flag is 0; otherwise forces toggle to 1.
        if(cmd == 0xC001) {
            if(flag == 0) {
                if (toggle == 0)
                    toggle = 1;
                else
                    toggle = 0;
            } else {
                toggle = 1;
            }
        }

        if(cmd == 0xC002) {
            // Cycles mode 1 to 5 and back to 1.
            if(mode == 5)
                mode = 1;
            else
                mode += 1;
        }

        // Level changes only in modes 2 and 5 and stays within 19..30. For example, 30 stays 30 on
        // 0xC006.
        if((cmd == 0xC006) && ((mode == 2) || (mode == 5))) {
            if(level < 30)
                level += 1;
            else
                level = 30;
        }

        if((cmd == 0xC007) && ((mode == 2) || (mode == 5))) {
            if(level > 19)
                level -= 1;
            else
                level = 19;
        }

        if(cmd == 0xC005) {
            cycleFlag = 1;
        }

        if(cmd == 0xC003) {
            // Cycles 1..4; a value already above 4 also resets to 1.
            if(fourStepCycle >= 4)
                fourStepCycle = 1;
            else
                fourStepCycle += 1;
        }

        if(cmd == 0xC004) {
            if(threeStepCycle >= 3)
                threeStepCycle = 1;
            else
                threeStepCycle += 1;
            cycleFlag = 0;
        }
    }

    public byte[] encode(int devType, String devAddr, int cmd) throws Exception {
        int category = cmd & 0xFF00;
        // Codes outside 0xC001..0xC007 return null and leave the state untouched.
        if(category == 0xC000) {
            if (cmd >= 0xC001 && cmd <= 0xC007)
                return buildPacket(devType, devAddr, cmd);
            else
                return null;
        } else {
            return null;
        }

    }

    public byte getFourStepCycle() {
        return (byte) fourStepCycle;
    }

    public void setFlag(int value) {
        flag = value;
    }

    public byte getThreeStepCycle() {
        return (byte) threeStepCycle;
    }

    public byte getCycleFlag() {
        return (byte) cycleFlag;
    }

    public byte getMode() {
        return (byte) mode;
    }

    public byte getToggle() {
        return (byte) toggle;
    }
}
