/*
 * Listens on a UDP port for smart-config notifications in a background thread and reports parsed
 * messages, errors and a timeout to a RecvListener. startListening binds the socket and starts the
 * thread; stop asks the thread to end and closes the socket. The running flag, the static timeout
 * and the socket are shared between the caller and the thread. The thread closes the socket itself
 * when it leaves its loop.
 */
package com.iflytek.pro;

import android.util.Log;

import com.iflytek.smartconfig.listener.RecvListener;
import com.iflytek.smartconfig.message.NotifyMessage;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.HashMap;

public class SmartConfigReceiver {
    /**
     * Maps the error codes passed to onError to their messages.
     */
    public static final HashMap<Integer, String> errorMessages;
    /**
     * Static and read on every loop pass, so a change also affects a thread that is already
     * running.
     */
    private static int timeoutMillis = 60000;
    /**
     * Created lazily by getInstance.
     */
    public static SmartConfigReceiver instance;
    private RecvThread recvThread;
    /**
     * Volatile because the receive thread reads it while other threads set it.
     */
    private volatile boolean running;
    private DatagramSocket socket;

    public static String getErrorMessage(int i) {
        return errorMessages.get(i);
    }

    private SmartConfigReceiver() {
        this.running = false;
        this.socket = null;
    }

    public static SmartConfigReceiver getInstance() {
        if (instance == null) {
            instance = new SmartConfigReceiver();
        }
        return instance;
    }

    /**
     * running is set before the check, so a repeat call leaves the existing thread in place and
     * only reports 2003 to the listener.
     */
    public void startListening(RecvListener recvListener) {
        this.running = true;
        if (this.recvThread != null) {
            if (recvListener != null) {
                recvListener.onError(2003);
            }
        } else {
            try {
                // Binds the fixed UDP port 10255; a failure to bind reaches the catch below and is
                // reported as 2001.
                DatagramSocket datagramSocket = new DatagramSocket(10255);
                this.socket = datagramSocket;
                RecvThread recvThread = new RecvThread(datagramSocket);
                this.recvThread = recvThread;
                recvThread.setListener(recvListener);
                this.recvThread.start();
            } catch (SocketException socketException) {
                socketException.printStackTrace();
                if (recvListener != null) {
                    recvListener.onError(2001);
                }
                // Clearing the thread lets a later call try to bind again.
                this.recvThread = null;
            }
        }
    }

    /**
     * Closing the socket makes a receive that is blocked in the thread throw, so the thread
     * reaches its stop check instead of waiting for the timeout.
     */
    public void stop() {
        RecvThread recvThread = this.recvThread;
        if (recvThread != null) {
            recvThread.requestStop();
            this.recvThread = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
        }
    }

    public void setTimeoutMillis(int i) {
        timeoutMillis = i;
    }

    static {
        HashMap hashMap = new HashMap();
        errorMessages = hashMap;
        hashMap.put(2003, "正在等待结果");
        errorMessages.put(2001, "端口异常");
        errorMessages.put(2002, "扫描超时");
    }

    private class RecvThread extends Thread {
        private RecvListener listener;
        private DatagramSocket socket;
        private volatile boolean stopRequested;

        public RecvThread(DatagramSocket datagramSocket) {
            super("RecvSmartCfgThread");
            this.socket = datagramSocket;
        }

        /**
         * interrupt wakes the thread from its sleep, and clearing running also ends the loop
         * condition.
         */
        public void requestStop() {
            this.stopRequested = true;
            interrupt();
            SmartConfigReceiver.this.running = false;
        }

        public void setListener(RecvListener recvListener) {
            this.listener = recvListener;
        }

        @Override
        public void run() {
            // The thread was made without a Runnable, so super.run() does nothing.
            super.run();
            // Start time of the whole listening session; the timeout is measured from here, not
            // from each receive.
            long currentTimeMillis = System.currentTimeMillis();
            while (SmartConfigReceiver.this.running && !this.stopRequested) {
                byte[] buffer = new byte[1024];
                DatagramPacket datagramPacket = new DatagramPacket(buffer, 1024);
                try {
                    // remaining time until the overall timeout
                    int soTimeout = (int) ((SmartConfigReceiver.timeoutMillis - System.currentTimeMillis()) + currentTimeMillis);
                    // Once the deadline has passed, a 10 ms wait makes receive return quickly so
                    // the timeout check below ends the loop.
                    if (soTimeout <= 0) {
                        soTimeout = 10;
                    }
                    this.socket.setSoTimeout(soTimeout);
                    Log.d("RecvRemoteHelper", "mRecvSmcfgSocket | receive");
                    this.socket.receive(datagramPacket);
                    // Only the received length is parsed, not the whole 1024-byte buffer; a packet
                    // that cannot be parsed is reported as 2001.
                    NotifyMessage parseMessage = NotifyMessage.parseMessage(datagramPacket.getData(), 0, datagramPacket.getLength());
                    RecvListener recvListener = this.listener;
                    if (recvListener != null) {
                        if (parseMessage != null) {
                            recvListener.onReceived(parseMessage);
                        } else {
                            recvListener.onError(2001);
                        }
                    }
                    // Logged after any packet arrives, whether it parsed or not.
                    ComponentBuilder.log("RecvRemoteHelper", "receive smartConfigConnect acknowledgement.");
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // Short pause between receives; an interrupt from requestStop ends it early.
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (this.stopRequested) {
                    break;
                }
                // Reports the timeout once and leaves the loop, even when no listener is set.
                if (System.currentTimeMillis() - currentTimeMillis > SmartConfigReceiver.timeoutMillis) {
                    if (this.listener != null) {
                        this.listener.onReceiveTimeOut();
                        Log.e("RecvRemoteHelper", "RecvSmartCfgThread | onReceiveTimeOut ");
                    }
                    break;
                }
            }
            // Closes the socket on every exit path from the loop, whether by stop, timeout or
            // running turning false.
            this.socket.close();
            ComponentBuilder.log("RecvRemoteHelper", "close udp socket.");
        }
    }
}
