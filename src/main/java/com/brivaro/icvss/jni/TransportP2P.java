/*
 * Holds a native P2P handle that gather creates on its first call, but only when a listener is
 * set. gather passes the controlling flag as 1 or 0 and the stored type, then starts gathering
 * against the STUN address. Only the listener and type set before that first gather reach native
 * code. punch then uses the same handle with the remote host and server addresses. close destroys
 * the handle and zeroes it.
 */
package com.brivaro.icvss.jni;

import com.brivaro.icvss.utils.ELog;

/**
 * TransportP2P wrapper
 */
public class TransportP2P {
	
	private static final String TAG = "TransportP2P";
	
	private long p2p;
	private NativeP2PListener listener;
	/**
	 * Defaults to 0 unless setType runs before the handle is created.
	 */
	private int type;
	private String stunip;
	private int stunport;
	private boolean beControlled;

	public TransportP2P(String stunip, int stunport, boolean beControlled) {
		this.p2p = 0;
		this.listener = null;
		this.stunip = stunip;
		this.stunport = stunport;
		this.beControlled = beControlled ? true : false;
	}
	
	public void close() {
		ELog.i(TAG, "close");
		if (p2p != 0) {
			nativeDestroy(p2p);
			p2p = 0;
		}
	}

	public int gather() {
		if (p2p == 0 && listener != null) {
			// Once the handle is nonzero, later gathers reuse it and skip creation.
			p2p = nativeCreate(beControlled == true ? 1 : 0, type, listener);
		}
		ELog.i(TAG, "[UDPP2P] gather");
		nativeGather(p2p, stunip, stunport);
		// Returns 0 whatever nativeGather reports.
		return 0;
	}
	
	public void punch(String remoteIp, int remotePort, String srvIp, int srvPort) {
		ELog.i(TAG, "remote host ip: "+remoteIp);
		ELog.i(TAG, "remote host port: "+remotePort);
		ELog.i(TAG, "remote srv ip: "+srvIp);
		ELog.i(TAG, "remote srv port: "+srvPort);
		nativePunch(p2p, remoteIp, remotePort, srvIp, srvPort);
	}

	private native long nativeCreate(int controlling, int type, NativeP2PListener listener);

	private native void nativeDestroy(long p2p);

	private native int nativeGather(long p2p, String stun_server, int stun_port);

	private native int nativePunch(long p2p, String localIp, int localPort, String serverIp, int serverPort);

	public long getChannel() {
		return p2p;
	}

	public int getType() {
		return type;
	}
	public void setListener(NativeP2PListener listener) {
		this.listener = listener;
	}

	public void setType(int type) {
		this.type = type;
	}
}
