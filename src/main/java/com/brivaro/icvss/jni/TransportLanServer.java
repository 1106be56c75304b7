package com.brivaro.icvss.jni;

import java.io.IOException;

/**
 * Lan server wrapper
 */
public class TransportLanServer implements Transport
{
	private long lanServer; // library reference
	private long lanClient; // library reference
	private NativeLanListener listener;
	
	/**
	 * Open a transportation channel.
	 * 
	 * @param listener
	 */
	public TransportLanServer(NativeLanListener listener) throws IOException {
		
		lanServer = nativeCreateServer();
		if (lanServer == 0) {
			throw new IOException();
		}
		this.listener = listener;
	}

	/**
	 * The client is released before the server is destroyed. Each handle is zeroed so a repeated
	 * close skips it.
	 */
	@Override
	public void close()
	{
		if (lanClient != 0)
		{
			nativeRelease(lanClient);
			lanClient = 0;
		}
		
		if(lanServer != 0) {
			nativeDestroyServer(lanServer);
			lanServer = 0;
		}
	}
	
	private native long nativeCreateServer();
	private native void nativeDestroyServer(long lanServer);
	private native long nativeAcquire(long lanServer, String localDeviceID, Object listener);
	private native void nativeRelease(long peer);
	
	/**
	 * Each call replaces the stored client handle, and close releases only the most recent one.
	 */
	public long getChannel(String localDeviceID) {
		lanClient = nativeAcquire(lanServer, localDeviceID, listener);
		return lanClient;
	}
}
