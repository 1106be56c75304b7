package com.brivaro.icvss.jni;

import com.brivaro.icvss.utils.ELog;

import java.io.IOException;

/**
 * TURN client wrapper
 */
public class TransportTurnClient {
	
	private static final String TAG = "TransportTurnClient";
	
	private NativeTurnClientListener listener; // log callbacks, actual
													// listener registered in
													// native

	private String relayIP = null; // relay IP to be reached by peer
	private int relayPort = 0; // relay port to be reached by peer
	private String peerIP = null; // peer's IP
	private boolean isClosed; // whether this relay is closed or not
	private long turn; // library reference

	/**
	 * Receives the native callbacks, keeps the relay address from a permit success, and forwards
	 * both events to the outer listener when one is set.
	 */
	private class JNITurnListener implements NativeTurnClientListener {
		@Override
		public void onError(int error) {
			ELog.e(TAG, "turn client error: ", error);
			if (listener != null) {
				listener.onError(error);
			}
		}

		@Override
		public void onPermitSuccess(String relay_ip, int relay_port) {
			// Stored before forwarding, so the getters already return the new address inside the
			// outer callback.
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
	 */
	public TransportTurnClient(String relay_ip, int relay_port, String peerIP, NativeTurnClientListener listener) throws IOException {
		// Set before nativeCreate because the wrapper listener reads it from callbacks. A zero
		// handle throws IOException.
		this.listener = listener;
		turn = nativeCreate(relay_ip, relay_port, peerIP, new JNITurnListener());
		if (turn == 0) {
			throw new IOException();
		}
		this.peerIP = peerIP;

		this.isClosed = false;
	}

	/**
	 * The handle is zeroed so repeated close calls do nothing.
	 */
	public void close() {
		if (turn != 0) {
			nativeDestroy(turn);
			turn = 0;
		}
		isClosed = true;
	}
	
	private native long nativeCreate(String relay_ip, int relay_port, String peerIP, NativeTurnClientListener listener);

	private native void nativeDestroy(long turn);

	private native void nativeSetCredential(long turn, String username,
			String password);

	private native int nativeStart(long turn);

	public long getChannel() {
		return turn;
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
	 * Passes the current handle, which is 0 after close.
	 */
	public void setCredential(String userName, String password) {
		nativeSetCredential(turn, userName, password);
	}
	
	public boolean start() {
		// True only when the native start returns 0.
		return nativeStart(turn) == 0;
	}
}
