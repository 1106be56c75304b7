// Stand-in for the cat-eye (doorbell) ICVSS SDK (com.brivaro.icvss; its obfuscated client parts
// are not in the sources and no registry serves them; its cloud and the doorbells are not rebuilt). The socket selector for the non-INTENT network
// types; it holds no socket here.
package com.brivaro.icvss.nio.base;

public class b_2 {

    public static b_2 a() {
        return new b_2();
    }

    /** Closes the selector. */
    public void b() {
    }
}
