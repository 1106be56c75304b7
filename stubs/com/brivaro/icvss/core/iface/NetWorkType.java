// Stand-in for the cat-eye (doorbell) ICVSS SDK (com.brivaro.icvss; its obfuscated client parts
// are not in the sources and no registry serves them; its cloud and the doorbells are not rebuilt). How the client reaches its server.
package com.brivaro.icvss.core.iface;

public enum NetWorkType {
    INTENT
}
