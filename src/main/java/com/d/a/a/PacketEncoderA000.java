package com.d.a.a;

/**
 * Builds 10-byte packets for commands 0xA001 to 0xA02B from a hex address. The layout is a fixed
 * prefix, the first address byte, a command-chosen address pair, the last four address bytes and a
 * checksum.
 */
public class PacketEncoderA000 {
    public static byte[] encode(int devType, String devAddr, int cmd) throws Exception {
        int category = cmd & 0xFF00;
        if (category == 0xA000) {
            // Any other code returns null without parsing the address.
            if (cmd >= 0xA001 && cmd <= 0xA02B)
                return buildPacket(devType, devAddr, cmd);
            else
                return null;
        } else {
            return null;
        }
    }
    /**
     * Odd commands pick the pair starting at index cmd minus 0xA000: 0xA005 gives bytes 5 and 6.
     * Even commands fall to the default index 1.
     */
    private static byte[] selectBytes(byte[] devAddr, int cmd) {
        int i;
        byte[] selected = new byte[2];

        switch (cmd) {
            case 0xA001:
            default:
                i = 1;
                break;
            case 0xA003:
                i = 3;
                break;
            case 0xA005:
                i = 5;
                break;
            case 0xA007:
                i = 7;
                break;
            case 0xA009:
                i = 9;
                break;
            case 0xA00B:
                i = 11;
                break;
            case 0xA00D:
                i = 13;
                break;
            case 0xA00F:
                i = 15;
                break;
            case 0xA011:
                i = 17;
                break;
            case 0xA013:
                i = 19;
                break;
            case 0xA015:
                i = 21;
                break;
            case 0xA017:
                i = 23;
                break;
            case 0xA019:
                i = 25;
                break;
            case 0xA01B:
                i = 27;
                break;
            case 0xA01D:
                i = 29;
                break;
            case 0xA01F:
                i = 31;
                break;
            case 0xA021:
                i = 33;
                break;
            case 0xA023:
                i = 35;
                break;
            case 0xA025:
                i = 37;
                break;
            case 0xA027:
                i = 39;
                break;
            case 0xA029:
                i = 41;
                break;
            case 0xA02B:
                i = 43;
                break;
        }

        // A short address leaves both bytes zero. For example, 0xA02B needs at least 45 bytes.
        if(i+1 < devAddr.length) { // Bounds check on the address length
            selected[0] = devAddr[i]; // Copy the data
            selected[1] = devAddr[i+1];

        }


        return selected;
    }

    /**
     * The address must hold at least four bytes, since bytes 5 to 8 read from its end.
     */
    private static byte[] buildPacket(int devType, String devAddr, int cmd) throws Exception {
        byte[] bytes = new byte[10];

        // Running sum of bytes 0..7
        int total;

        // Final checksum byte
        int checksum;
        byte[] data = HexCodec.hexToBytes(devAddr);
        int dataLen = data.length;

        // Building the packet
        total = 0;

        bytes[0] = '0';
        total += bytes[0];
        bytes[1] = 0x00;
        total += bytes[1];
        bytes[2] = data[0];
        total += bytes[2];

        // This function returns 2 bytes
        byte[] sel = selectBytes(data, cmd);
        bytes[3] = sel[0];
        total += bytes[3];
        bytes[4] = sel[1];
        total += bytes[4];

        // The last four address bytes are copied even when they overlap the selected pair.
        bytes[5] = data[dataLen - 4];
        total += bytes[5];
        bytes[6] = data[dataLen - 3];
        total += bytes[6];
        bytes[7] = data[dataLen - 2];
        total += bytes[7];
        bytes[8] = data[dataLen - 1];

        // The checksum is the low byte of the sum of bytes 0 to 8. A sum of 0x154 gives 0x54.
        bytes[9] = (byte) (total + bytes[8]);

        // Wrap up checksum.
        checksum = (byte) (bytes[9] & 0xFF);

        // Add it to the end of the stream
        bytes[9] = (byte) checksum;

        return bytes;
    }
}
