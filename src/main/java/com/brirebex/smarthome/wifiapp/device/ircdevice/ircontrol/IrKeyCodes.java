/*
 * Holds a key-code table for each remote category and converts between a key's position and its
 * code. getInstance creates the single instance on first use. Types 1, 3 and 4, and 5 use a list
 * whose index is the position, while type 2 uses a code-to-index map. Unknown types give -1.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.json.MapBuilder;

public class IrKeyCodes {

    private static IrKeyCodes instance;

    private List<Integer> tvKeyCodes;
    private List<Integer> stbKeyCodes;
    private List<Integer> acKeyCodes;

    /**
     * Each list runs through odd codes in steps of two, so for type 1, index 0 is 0x2001 and index
     * 3 is 0x2007.
     */
    private IrKeyCodes() {
        tvKeyCodes = Arrays.asList(
                0x2001, 0x2003, 0x2005, 0x2007,
                0x2009, 0x200B, 0x200D, 0x200F,
                0x2011, 0x2013, 0x2015, 0x2017,
                0x2019, 0x201B, 0x201D, 0x201F,
                0x2021, 0x2023, 0x2025, 0x2027,
                0x2029, 0x202B, 0x202D, 0x202F,
                0x2031
        );

        stbKeyCodes = Arrays.asList(
                0x4001, 0x4003, 0x4005, 0x4007,
                0x4009, 0x400B, 0x400D, 0x400F,
                0x4011, 0x4013, 0x4015, 0x4017,
                0x4019, 0x401B, 0x401D, 0x401F,
                0x4021, 0x4023, 0x4025, 0x4027,
                0x4029, 0x402B, 0x402D
        );

        acKeyCodes = Arrays.asList(
                0xA001, 0xA003, 0xA005, 0xA007,
                0xA009, 0xA00B, 0xA00D, 0xA00F,

                0xA011, 0xA013, 0xA015, 0xA017,
                0xA019, 0xA01B, 0xA01D, 0xA01F,

                0xA021, 0xA023, 0xA025, 0xA027,
                0xA029, 0xA02B
        );
        // Type 2 codes go through this map instead of a list; for example, 0xC003 maps to index 2.
        codeIndexMap = new MapBuilder<Integer, Integer>()
                .put(0xC001, 0)
                .put(0xC002, 1)
                .put(0xC003, 2)
                .put(0xC004, 3)
                .put(0xC005, 4)
                .put(0xC006, 5)
                .put(0xC007, 6)
                .getMap();

    }

    public static IrKeyCodes getInstance() {
        if (instance == null) {
            instance = new IrKeyCodes();
        }

        return instance;
    }

    /**
     * For the list types, an index outside the list throws from List.get. For type 2, the map is
     * scanned for an entry whose value equals keyIndex, so keyIndex 4 gives 0xC005, and no match
     * gives -1.
     */
    public int getKeyCode(int deviceType, int keyIndex) {
        int code = -1;
        switch (deviceType) {
            case 1:
                code = tvKeyCodes.get(keyIndex);
                break;
            case 3:
            case 4:
                code = stbKeyCodes.get(keyIndex);
                break;
            case 5:
                code = acKeyCodes.get(keyIndex);
                break;
            case 2:
            for (Map.Entry<Integer, Integer> entry : codeIndexMap.entrySet()) {
                int key = entry.getKey();
                Integer value = entry.getValue();
                if (value == keyIndex) {
                    return key;
                }
                }
            default:
        }
        return code;
    }

    /**
     * indexOf gives -1 for a code not in the list and the type 2 branch gives -1 for a code
     * missing from the map, so every unmatched case yields -1.
     */
    public int getKeyIndex(int deviceType, int keyCode) {
        int id = -1;
        switch (deviceType) {
            case 1:
                id = tvKeyCodes.indexOf(keyCode);
                break;
            case 3:
            case 4:
                id = stbKeyCodes.indexOf(keyCode);
                break;
            case 5:
                id = acKeyCodes.indexOf(keyCode);
                break;
            case 2:
                id = codeIndexMap.containsKey(keyCode) ? codeIndexMap.get(keyCode) : -1;
            default:
        }
        return id;
    }

    // 键码 -> 按键索引
    private Map<Integer, Integer> codeIndexMap ;
}
