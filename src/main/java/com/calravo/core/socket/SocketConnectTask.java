package com.calravo.core.socket;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Socket异步链接
 * 
 */
public class SocketConnectTask extends AsyncTask<Void, Integer, Exception> implements SocketClient.Listener {

    private String mHost;
    private SocketListener mCallback;
    /**
     * Created on the worker thread in doInBackground. Until then send and stop do nothing and
     * isIdle returns false.
     */
    private SocketClient mClient;
    private int mPort;
    private int mTimeout;

    /**
     * Socket异步任务的回调接口
     * 
     */
    public interface SocketListener {

        /**
         * 接收到的字节数据
         * 
         * @param data 数据内容
         */
        void onDataReceived(byte[] data);

        /**
         * 发送的字节数据
         * 
         * @param data 数据内容
         */
        void onDataSent(byte[] data);

        /**
         * 发生异常
         * 
         * @param e 异常信息
         */
        void onDisconnected(Exception e);

        /**
         * 接收到的消息，只有UTF-8编码的字符串
         * 
         * @param message 消息内容
         */
        void onTextReceived(String message);

        /**
         * 发送的消息，只有UTF-8的字符串
         * 
         * @param message 消息内容
         */
        void onTextSent(String message);

        /**
         * 链接开始的回调函数.
         */
        void onConnecting();

        /**
         * 链接成功的回调函数.
         */
        void onConnected();

        /**
         * 收到服务器的ping
         */
        void onPingReceived();

        /**
         * 收到服务器的pong
         */
        void onPongReceived();

        /**
         * 会话列表同步失败
         *
         * @param code 错误码
         * @param msg 错误信息
         */
        void onConversationListSyncFailed(int code, String msg);
    }

    /**
     * Socket异步链接
     * 
     * @param host 链接的地址
     * @param port 链接的端口
     * @param timeout 链接时间
     * @param callback 回调接口
     */
    public SocketConnectTask(String host, int port, int timeout, SocketListener callback) {
        super();
        this.mHost = host;
        this.mPort = port;
        this.mTimeout = timeout;
        this.mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.mCallback != null) {
            this.mCallback.onConnecting();
        }
    }

    @Override
    protected void onPostExecute(Exception e) {
        // The result is the connect exception, or null once the read loop has ended after a
        // successful connect. onDisconnected is called in both cases, so onDisconnected(null) marks a normal
        // end.
        this.notifyError(e);
    }

    /**
     * 通知未知异常,在链接异常时,依然返回回调接口对象
     * 
     * @param e 链接中异常
     */
    protected void notifyError(Exception e) {
        super.onPostExecute(e);
        if (this.mCallback != null) {
            this.mCallback.onDisconnected(e);
        }
    }

    @Override
    protected Exception doInBackground(Void... params) {
        // Runs on the worker thread. onConnected is called from here, not the UI thread. readLoop
        // blocks until stop() is called.
        this.mClient = SocketClient.create();
        this.mClient.setListener(this);
        IOException exception = null;
        try {
            this.mClient.connect(this.mHost, this.mPort, this.mTimeout);
        } catch (IOException e) {
            exception = e;
        }
        // 连接成功
        if (exception == null) {

            if (this.mCallback != null) {
                this.mCallback.onConnected();
            }

            this.mClient.readLoop();
        }
        return exception;

    }

    /**
     * 向服务器发送数据
     * 
     * @param bytes 数据
     */
    public void send(byte[] bytes) {
        if (this.mClient != null) {
            this.mClient.write(bytes);
        }
    }

    /**
     * 停止Socket链接
     */
    public void stop() {
        if (this.mClient != null) {
            this.mClient.stopReading();
        }
    }

    /**
     * 断开链接, 读取循环结束后回调onDisconnected(DisconnectException)
     */
    public void disconnect() {
        stop();
    }

    /**
     * 任务是否在运行(链接中或读取中)
     */
    public boolean isRunning() {
        return getStatus() == Status.RUNNING;
    }

    /**
     * Called from the read thread. Each chunk is decoded on its own, so the text covers only this
     * read.
     */
    @Override
    public void onReceive(SocketClient client, byte[] data) {
        if (this.mCallback != null) {
            this.mCallback.onDataReceived(data);

            // Exceptions from onMessage are caught here, which keeps them out of the read loop.
            try {
                this.mCallback.onTextReceived(new String(data, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onSend(SocketClient client, byte[] data) {
        if (this.mCallback != null) {
            this.mCallback.onDataSent(data);

            try {
                this.mCallback.onTextSent(new String(data, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(SocketClient client, Exception e) {
        // Stopping ends readLoop, which then reports onDisconnect, so one failure can reach
        // callback.onDisconnected more than once.
        this.stop();

        if (this.mCallback != null) {
            this.mCallback.onDisconnected(e);
        }
    }

    @Override
    public void onDisconnect(Exception e) {
        if (this.mCallback != null) {
            this.mCallback.onDisconnected(e);
        }
    }

    /**
     * 判断是否是空闲状态.
     * 
     * @return true表示是空闲状态，false表示非空闲状态
     */
    public boolean isIdle() {
        // A task that has not yet created its client never counts as idle.
        if (this.mClient != null) {
            return this.mClient.isIdle();
        }
        return false;
    }

}
