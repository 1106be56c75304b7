// Stand-in for the Kookong IR SDK (com.hzy.tvmao; the parts the app calls are not in the sources
// and no registry serves them; its IR-code cloud and key check are not rebuilt). The air conditioner's up/down wind direction kinds.
package com.hzy.tvmao.ir.ac;

public class ACStateV2 {

    public enum UDWindDirectType {
        UDDIRECT_ONLY_SWING,
        UDDIRECT_ONLY_FIX,
        UDDIRECT_FULL
    }
}
