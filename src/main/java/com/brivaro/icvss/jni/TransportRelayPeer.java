/*
 * Wraps a native relay peer handle. The constructor passes the relay address, the local peer IP
 * and the listener to native creation, and throws IOException when the handle is zero. A
 * constructed object therefore holds a nonzero handle until close destroys it and zeroes it.
 */
package com.brivaro.icvss.jni;

import com.brivaro.icvss.utils.ELog;

import java.io.IOException;

/**
 * TURN peer wrapper
 */
public class TransportRelayPeer {

	private static final String TAG = "TransportTurnPeer";

	private String channelID = null;

	private long relay; // library reference
	
	/**
	 * Open a transportation channel.
	 * @param relay_ip
	 * @param relay_port
	 */
	public TransportRelayPeer(String relay_ip, int relay_port, String local_peer_ip,NativeRelayPeerListener listener) throws IOException {
		ELog.v(TAG, "TransportRelayPeer relayIP: ", relay_ip);
		ELog.v(TAG, "TransportRelayPeer relayPort: ", relay_port);
		relay = nativeCreate(relay_ip, relay_port, local_peer_ip,listener);
		// Logged before the zero check, so a failed creation also appears in the log as 0.
		ELog.v(TAG, "TransportRelayPeer relay: ", relay);
		if (relay == 0) {
			throw new IOException();
		}
	}

	public void close() {
		if (relay != 0) {
			nativeDestroy(relay);
			// After this, a repeated close does nothing and getChannel returns 0.
			relay = 0;
		}
	}
	
	private native long nativeCreate(String relay_ip, int relay_port, String local_peer_ip,NativeRelayPeerListener listener);
	
	private native void nativeDestroy(long relay);

	public long getChannel() {
		return relay;
	}
}
