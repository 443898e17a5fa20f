package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.message.SysCommandMessage;

/*******************************************************************************************
 * : 系统消息
 *
 ********************************************************************************************/
public interface SysCommandListener {
    /**
     * 系统命令监听回掉
     *
     * @param sysCommandMessage
     */
    void onSysCommand(SysCommandMessage sysCommandMessage);
}
