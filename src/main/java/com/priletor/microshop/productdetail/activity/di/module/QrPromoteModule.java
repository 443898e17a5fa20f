/*
 * Supplies the QrShareView contract by handing back the QrPromoteActivity itself, so that activity
 * must implement the interface.
 */
package com.priletor.microshop.productdetail.activity.di.module;

import com.priletor.microshop.productdetail.activity.inject.QrShareContract;
import com.priletor.microshop.productdetail.activity.view.QrPromoteActivity;

public class QrPromoteModule {

    QrShareContract.QrShareView provideView(QrPromoteActivity qrPromoteActivity) {
        return qrPromoteActivity;
    }
}
