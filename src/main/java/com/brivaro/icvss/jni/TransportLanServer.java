package com.brivaro.icvss.jni;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lan server wrapper
 */
public class TransportLanServer implements Transport
{
	private long lanServer; // library reference
	private long lanClient; // library reference
	private final List<Long> earlierClients = new ArrayList<Long>(); // library references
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
	 * The clients are released before the server is destroyed. Each handle is zeroed so a repeated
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
		for (Long client : earlierClients)
		{
			nativeRelease(client);
		}
		earlierClients.clear();
		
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
	 * Each call replaces the stored client handle; earlier handles are kept so close releases them all.
	 */
	public long getChannel(String localDeviceID) {
		if (lanClient != 0) {
			earlierClients.add(lanClient);
		}
		lanClient = nativeAcquire(lanServer, localDeviceID, listener);
		return lanClient;
	}
}
