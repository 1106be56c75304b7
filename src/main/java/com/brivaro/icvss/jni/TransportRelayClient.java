package com.brivaro.icvss.jni;

import com.brivaro.icvss.utils.ELog;

import java.io.IOException;

/**
 * TURN client wrapper
 */
public class TransportRelayClient {
	
	private static final String TAG = "TransportTurnClient";
	
	private NativeRelayClientListener listener; // log callbacks, actual
													// listener registered in
													// native

	private String relayIP = null; // relay IP to be reached by peer
	private int relayPort = 0; // relay port to be reached by peer
	private String peerIP = null; // peer's IP
	private boolean isClosed; // whether this relay is closed or not
	private long relay; // library reference

	/**
	 * Receives the native callbacks, keeps the relay address from a permit success, and forwards
	 * both events to the outer listener when one is set.
	 */
	private class JNIRelayListener implements NativeRelayClientListener {
		@Override
		public void onError(int error) {
			ELog.e(TAG, "turn client error: ", error);
			if (listener != null) {
				listener.onError(error);
			}
		}

		@Override
		public void onPermitSuccess(String relay_ip, int relay_port) {
			// Stored before forwarding, so getRelayIP and getRelayPort already return the new
			// values inside the outer callback.
			relayIP = relay_ip;
			relayPort = relay_port;
			if (listener != null) {
				listener.onPermitSuccess(relay_ip, relay_port);
			}
		}
	}

	/**
	 * Open a transportation channel.
	 * 
	 * @param relay_ip
	 * @param relay_port
	 * @param peerIP
	 * @param sid
	 * @param listener
	 */
	public TransportRelayClient(String relay_ip, int relay_port, String peerIP, String sid, NativeRelayClientListener listener) throws IOException {
		// The outer listener is stored before nativeCreate because the wrapper listener reads it
		// from callbacks. A zero handle throws IOException, and the peer IP is not kept.
		this.listener = listener;
		ELog.i(TAG, " RelaySession ----> TransportRelayClient start ");
		ELog.i(TAG, " RelaySession ----> RelayIP: ", relay_ip);
		ELog.i(TAG, " RelaySession ----> RelayPort: ", relay_port);
		ELog.i(TAG, " RelaySession ----> peerIP: ", peerIP);
		ELog.i(TAG, " RelaySession ----> sid: ", sid);
		relay = nativeCreate(relay_ip, relay_port, peerIP, sid, new JNIRelayListener());
		if (relay == 0) {
			ELog.i(TAG, " RelaySession ----> new IOException ");
			throw new IOException();
		} else {
			ELog.i(TAG, " RelaySession ----> relay: ", relay);
		}
		this.peerIP = peerIP;
		this.isClosed = false;
	}

	/**
	 * The handle is zeroed so repeated close calls do nothing.
	 */
	public void close() {
		if (relay != 0) {
			nativeDestroy(relay);
			relay = 0;
			isClosed = true;
		}
	}
	
	private native long nativeCreate(String relay_ip, int relay_port, String peerIP, String sid, NativeRelayClientListener listener);

	private native void nativeDestroy(long relay);

	private native int nativeStart(long relay);

	public long getChannel() {
		return relay;
	}
	
	/**
	 * @return the peerIP
	 */
	public String getPeerIP() {
		return peerIP;
	}
	
	/**
	 * @return the relayIP
	 */
	public String getRelayIP() {
		// Null and 0 until a permit success callback arrives.
		return relayIP;
	}

	/**
	 * @return the relayPort
	 */
	public int getRelayPort() {
		return relayPort;
	}
	
	public boolean isClosed() {
		return isClosed;
	}

	/**
	 * True only when the native start returns 0.
	 */
	public boolean start() {
		return nativeStart(relay) == 0;
	}
}
