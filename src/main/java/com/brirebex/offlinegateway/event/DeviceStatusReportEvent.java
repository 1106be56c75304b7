/*
 * Holds one StatusReportResponse reference in a public mutable field, set by the constructor
 * without checks, so null passes through.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.StatusReportResponse;

public class DeviceStatusReportEvent {

    public StatusReportResponse statusReportResponse;

    public DeviceStatusReportEvent(StatusReportResponse statusReportResponse) {
        this.statusReportResponse = statusReportResponse;
    }
}
