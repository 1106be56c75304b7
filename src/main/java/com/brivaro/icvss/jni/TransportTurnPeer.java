/*
 * Wraps a native TURN peer handle created from the relay address and listener. The constructor
 * throws IOException when creation returns zero, so a live object's handle stays nonzero until
 * close destroys and zeroes it.
 */
package com.brivaro.icvss.jni;

import com.brivaro.icvss.utils.ELog;

import java.io.IOException;

/**
 * TURN peer wrapper
 */
public class TransportTurnPeer {

	private static final String TAG = "TransportTurnPeer";

	private String channelID = null;

	private long turn; // library reference

	/**
	 * Open a transportation channel.
	 * @param relay_ip
	 * @param relay_port
	 */
	public TransportTurnPeer(String relay_ip, int relay_port, NativeTurnPeerListener listener) throws IOException {
		ELog.v(TAG, "TransportTurnPeer relayIP: ", relay_ip);
		ELog.v(TAG, "TransportTurnPeer relayPort: ", relay_port);
		turn = nativeCreate(relay_ip, relay_port, listener);
		// Logged before the check, so a failure shows as 0 here.
		ELog.v(TAG, "TransportTurnPeer turn: ", turn);
		if (turn == 0) {
			throw new IOException();
		}
	}

	public void close() {
		if (turn != 0) {
			nativeDestroy(turn);
			// Zeroing makes repeated close calls do nothing.
			turn = 0;
		}
	}
	
	private native long nativeCreate(String relay_ip, int relay_port, NativeTurnPeerListener listener);
	
	private native void nativeDestroy(long turn);

	public long getChannel() {
		return turn;
	}
}
