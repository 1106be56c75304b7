// Stand-in for the cat-eye (doorbell) ICVSS SDK (com.brivaro.icvss; its obfuscated client parts
// are not in the sources and no registry serves them; its cloud and the doorbells are not rebuilt). The options a client is opened with: the network
// type (one for the process) and the role.
package com.brivaro.icvss.api;

import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.NetWorkType;

public class a_2 {
    public static NetWorkType a = NetWorkType.INTENT;

    public ICVSSRoleType b;
}
