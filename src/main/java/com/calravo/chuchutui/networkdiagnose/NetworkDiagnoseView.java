/*
 * Contract the presenter uses to read the typed domains and display the report text.
 */
package com.calravo.chuchutui.networkdiagnose;

import com.priletor.basebusiness.mvp.ContractView;

public interface NetworkDiagnoseView extends ContractView{
    /**
     * 显示诊断结果
     * @param result
     */
    void showReport(String result);

    String getDomain();
}
