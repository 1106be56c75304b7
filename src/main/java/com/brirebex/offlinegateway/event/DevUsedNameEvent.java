/*
 * Wraps one DevUsedNameResponse in a public mutable field, stored as given by the constructor.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.DevUsedNameResponse;

public class DevUsedNameEvent {

    public DevUsedNameResponse usedNameResponse;

    public DevUsedNameEvent(DevUsedNameResponse usedNameResponse) {
        this.usedNameResponse = usedNameResponse;
    }
}
