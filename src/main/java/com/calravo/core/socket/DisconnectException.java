package com.calravo.core.socket;

/**
 * 断开链接的异常
 * 
 */
public class DisconnectException extends Exception {

    /**
     * Exception is Serializable; a fixed id keeps serialized forms compatible when this class
     * changes. SocketClient passes instances to onDisconnect rather than throwing them.
     */
    private static final long serialVersionUID = 7364446052783961536L;

    /**
     * 构造器
     */
    public DisconnectException() {
        super();
    }

    /**
     * 构造器
     * 
     * @param detailMessage 详细消息
     * @param throwable 异常原因
     */
    public DisconnectException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 构造器
     * 
     * @param detailMessage 详细消息
     */
    public DisconnectException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 构造器
     * 
     * @param throwable Throwable
     */
    public DisconnectException(Throwable throwable) {
        super(throwable);
    }

}
