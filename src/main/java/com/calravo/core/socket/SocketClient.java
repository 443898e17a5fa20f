package com.calravo.core.socket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Socket 客户端
 * 
 */
public class SocketClient {

    /**
     * 监听回调接口
     * 
     */
    public interface Listener {
        /**
         * 连接错误时的回调
         * 
         * @param client Socket客户端
         * @param e 回调异常
         */
        void onError(SocketClient client, Exception e);

        /**
         * 消息接收成功回调
         * 
         * @param client Socket客户端
         * @param data 数据
         */
        void onReceive(SocketClient client, byte[] data);

        /**
         * 消息发送成功回调.
         * 
         * @param client Socket客户端
         * @param data 数据
         */
        void onSend(SocketClient client, byte[] data);

        /**
         * 断开连接回调
         * 
         * @param e 断连异常
         */
        void onDisconnect(Exception e);

    }

    private Socket mSocket;
    private BufferedInputStream mInput;
    private BufferedOutputStream mOutput;
    private boolean mRunning;
    private Listener mListener;

    private boolean mIdle;// 是否处于空闲状态

    /**
     * 私有构造器
     */
    private SocketClient() {
        // One fresh socket per client. readLoop closes it and sets it to null, so a client serves
        // a single connection.
        this.mSocket = new Socket();
    }

    /**
     * 返回Socket客户端
     * 
     * @return Socket 客户端
     */
    public static SocketClient create() {
        return new SocketClient();
    }

    /**
     * 设置监听
     * 
     * @param listener 监听接口
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * 连接Socket
     * 
     * @param host host地址
     * @param port port端口
     * @param timeout 超时时间
     * @throws IOException IO异常
     */
    public void connect(String host, int port, int timeout) throws IOException {
        this.mSocket.connect(new InetSocketAddress(host, port), timeout);
        // Only readLoop's check for a closed peer can block, and for at most 10 ms.
        this.mSocket.setSoTimeout(10);
        this.mInput = new BufferedInputStream(this.mSocket.getInputStream());
        this.mOutput = new BufferedOutputStream(this.mSocket.getOutputStream());
    }

    /**
     * 循环读取读取服务器数据
     */
    public void readLoop() {
        this.mRunning = true;
        while (this.mRunning) {
            try {
                this.mInput.mark(1);
                // The buffer is sized to what can be read without blocking, so the loop polls
                // instead of blocking.
                byte[] buffer = new byte[this.mInput.available()];
                if (buffer.length == 0) {
                    // Nothing has arrived. A one-byte read, which waits at most the socket's short
                    // timeout, tells a closed peer (end of stream) from a quiet one; a byte that
                    // did arrive is put back for the next pass.
                    this.mIdle = true;
                    try {
                        if (this.mInput.read() == -1) {
                            // The peer closed: the loop ends and the close is reported through
                            // onError, as other read failures are.
                            this.mRunning = false;
                            throw new EOFException("end of stream");
                        }
                        this.mInput.reset();
                    } catch (SocketTimeoutException e) {
                        // still quiet
                    }
                    Thread.sleep(500);
                    continue;
                }

                int len = this.mInput.read(buffer);
                if (len == -1 || len == 0) {
                    this.mIdle = true;
                    Thread.sleep(500);
                    continue;
                } else {
                    this.mIdle = false;
                    if (this.mListener != null) {
                        // The whole buffer is delivered, not just len bytes.
                        this.mListener.onReceive(this, buffer);
                    }
                    continue;
                }

            } catch (IOException e) {
                // The loop keeps running after an IOException unless the listener calls
                // stopReading, as SocketConnectTask does.
                if (this.mListener != null) {
                    this.mListener.onError(this, e);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Runs once the loop ends. It closes both streams, then the socket, and reports
        // onDisconnect even on a normal shutdown.
        try {
            if (this.mInput != null) {
                this.mInput.close();
            }
            if (this.mOutput != null) {
                this.mOutput.close();
            }
            if (this.mSocket != null) {
                this.mSocket.close();
            }
            this.mSocket = null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (this.mListener != null) {
            this.mListener.onDisconnect(new DisconnectException("close socket success."));
        }
    }

    /**
     * 写数据
     * 
     * @param data 数据
     */
    public void write(byte[] data) {
        // Does nothing before connect. It runs on the caller's thread while readLoop runs on
        // another.
        if (this.mOutput != null) {
            try {
                this.mOutput.write(data);
                this.mOutput.flush();
                if (this.mListener != null) {
                    this.mListener.onSend(this, data);
                }
            } catch (IOException e) {
                if (this.mListener != null) {
                    this.mListener.onError(this, e);
                }
            }
        }
    }

    /**
     * 关闭读取
     */
    public void stopReading() {
        // Only clears the flag. When idle, the loop notices it after its current 500 ms sleep.
        this.mRunning = false;
    }

    /**
     * 返回空闲的状态
     * 
     * @return 是否是空闲状态
     */
    public boolean isIdle() {
        return this.mIdle;
    }
}
