/*
 * Wraps one OfflineGetVirDevsResponse in a public field, stored as given by the constructor.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.OfflineGetVirDevsResponse;

public class OfflineGetVirDevsEvent {
    public OfflineGetVirDevsResponse response;

    public OfflineGetVirDevsEvent(OfflineGetVirDevsResponse response){
        this.response = response;
    }
}
