package com.calravo.chuchutui.pay;

import com.calravo.chuchutui.pay.bean.PayInfo;

/**
 * 支付流程处理interface
 */
public interface PayProcessor {
    /**
     * 数据检查
     *
     * @param info 数据封装类
     * @return 检查结果
     */
    boolean pay(PayInfo info);

    /**
     * 支付流程开启
     */
    void launch();
}
