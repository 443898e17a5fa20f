/*
 * Diagnoses a list of addresses one after another, starting the next LDNetDiagnoService only when
 * the previous one reports completion. It is the listener of each service it creates, so progress
 * text goes through OnNetDiagnoUpdated to the TextView and an optional outer listener, which gets
 * one finish call after the last address.
 */
package com.netease.ui;

import android.content.Context;
import android.widget.TextView;

import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;

import java.util.ArrayList;

/**
 * 循环检查，依次进行每个地址的诊断
 */
public class DiagnoseSequencer implements LDNetDiagnoListener {

    private Context context;
    private ArrayList<String> urls;
    private LDNetDiagnoListener listener;
    private TextView outputView;
    private int currentIndex;

    public DiagnoseSequencer(Context context, ArrayList<String> urls, TextView outputView) {
        this.context = context;
        this.urls = urls;
        this.outputView = outputView;
    }

    public void setListener(LDNetDiagnoListener listener) {
        this.listener = listener;
    }

    private LDNetDiagnoService createService(String url) {
        LDNetDiagnoService service = new LDNetDiagnoService(context.getApplicationContext(), "1",
                "示例网络诊断", "1.0", "", "",
                url, "", "", "", "", this);
        service.setIfUseJNICTrace(true);
        service.setIfUseJNICConn(true);
        return service;
    }

    public void start() {
        //诊断开始，先打印一个时间戳
        currentIndex = 0;
        OnNetDiagnoUpdated("timestamp:" + System.currentTimeMillis() + "\n");
        // urls needs at least one entry, since runNext reads the current index without a bounds
        // check.
        runNext();
    }

    private void runNext() {
        LDNetDiagnoService service = createService(urls.get(currentIndex));
        service.execute();
    }

    @Override
    public void OnNetDiagnoFinished(String s) {
        currentIndex++;
        // With three addresses, the third completion makes the index 3, so the outer listener gets
        // only that last service's log.
        if (currentIndex <= urls.size() - 1) {
            runNext();
        } else {
            if (listener != null) {
                listener.OnNetDiagnoFinished(s);
            }
        }
    }

    @Override
    public void OnNetDiagnoUpdated(final String message) {
        // Posting puts the append on the view's UI thread whichever thread reports the text.
        outputView.post(new Runnable() {
            @Override
            public void run() {
                outputView.append(message);
            }
        });
        if (listener != null) {
            listener.OnNetDiagnoUpdated(message);
        }
    }
}
