/*
 * Carries one public boolean, isConnection, set from the constructor argument.
 */
package com.brirebex.offlinegateway.event;

public class TcpConnectionEvent {

    public boolean isConnection;

    public TcpConnectionEvent(boolean isConnection) {
        this.isConnection = isConnection;
    }
}
