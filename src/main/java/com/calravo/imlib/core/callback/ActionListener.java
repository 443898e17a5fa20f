package com.calravo.imlib.core.callback;

/*****************************************************************************************
 * <p/>
 * :动作回掉
 *
 ******************************************************************************************/
public interface ActionListener {
    /**
     * 完成回掉
     */
    void onFinish();

    /**
     * 失败结果返回
     *
     * @param status
     * @param errmsg
     */
    void onFailed(int status, String errmsg);
}
