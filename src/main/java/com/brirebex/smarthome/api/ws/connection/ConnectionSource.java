/*
 * Contract for a source whose connect call returns an Observable of a_2 items.
 */
package com.brirebex.smarthome.api.ws.connection;

import rx.Observable;

public interface ConnectionSource {

    Observable<com.a.a.a.b.a.a_2> connect();

}
