/*
 * Stand-in for the SGCC ISCP secure-link SDK (com.sgcc.epri.iscp), which no registry here serves:
 * only the members this app calls. The link is a plain TCP connection to the gateway, without encryption.
 */
package com.sgcc.epri.iscp;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 安全连接：连到网关 host:port 的一条 TCP 连接，连上后状态为 kConnected。
 */
public class ProxySocketImplFactory {

    public static final int kNotConnected = 0;
    public static final int kConnected = 1;

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private static ProxySocketImplFactory sInstance;

    private ProxySocketImplFactoryCallback mCallback;
    private Socket mSocket;
    private volatile int mStatus = kNotConnected;

    private ProxySocketImplFactory() {
    }

    public static synchronized ProxySocketImplFactory getInstance() {
        if (sInstance == null) {
            sInstance = new ProxySocketImplFactory();
        }
        return sInstance;
    }

    /**
     * 设置回调。cacheDir 是 SDK 的缓存目录，这里不缓存任何东西。
     */
    public void init(File cacheDir, ProxySocketImplFactoryCallback callback) {
        mCallback = callback;
    }

    /** kConnected 或 kNotConnected，任何线程都可调用 */
    public int getStatus() {
        return mStatus;
    }

    /**
     * 连接网关，已有的连接先断开。成功返回 0，失败返回 -1 并保持 kNotConnected。
     */
    public synchronized int connectIscpServer(String host, int port) {
        closeSocket();
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            log("ERROR: connect " + host + ":" + port + " failed: " + e.getMessage());
            return -1;
        }
        mSocket = socket;
        mStatus = kConnected;
        log("INFO: connected " + host + ":" + port);
        return 0;
    }

    /** 断开连接，状态回到 kNotConnected */
    public synchronized void disconnectIscpServer() {
        boolean wasConnected = mSocket != null;
        closeSocket();
        if (wasConnected) {
            log("INFO: disconnected");
            if (mCallback != null) {
                mCallback.onIscpStop();
            }
        }
    }

    private void closeSocket() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
            mSocket = null;
        }
        mStatus = kNotConnected;
    }

    private void log(String levelAndMessage) {
        if (mCallback != null) {
            mCallback.onIscpLog(levelAndMessage);
        }
    }
}
