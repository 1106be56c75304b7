/*
 * Wraps a native LAN peer handle. connect passes the listener stored by setListener to native
 * creation, so setListener must come first, and a zero handle raises IOException. close destroys a
 * nonzero handle and zeroes it.
 */
package com.brivaro.icvss.jni;

import java.io.IOException;

/**
 * Lan Peer wrapper
 */
public class TransportLanPeer implements Transport
{
	private long peer; // library reference
	private NativeLanListener listener;

	@Override
	public void close()
	{
		if (peer != 0)
		{
			nativeDestroy(peer);
			// Zeroing makes a repeated close skip destruction, and getChannel then returns 0.
			peer = 0;
		}
	}
	
	public void connect(String host, String localDeviceID, int port) throws IOException {
		peer = nativeCreate(host, localDeviceID, port, listener);
		if (peer == 0) {
			throw new IOException();
		}
	}
	
	private native long nativeCreate(String host, String deviceID, int port, NativeLanListener listener);
	private native void nativeDestroy(long peer);
	
	public long getChannel() {
		return peer;
	}

	public void setListener(NativeLanListener listener) {
		this.listener = listener;
	}
	

}
