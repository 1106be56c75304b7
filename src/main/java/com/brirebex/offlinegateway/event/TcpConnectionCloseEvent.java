/*
 * Has no fields, so an instance carries meaning only by its type.
 */
package com.brirebex.offlinegateway.event;

public class TcpConnectionCloseEvent {

    public TcpConnectionCloseEvent(){
    }
}
