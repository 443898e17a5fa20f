/*
 * Fills WebViewActivity's url field from the launching Intent's "web_url" string extra when
 * ARouter injection runs. It fetches ARouter's SerializationService first.
 */
package com.calravo.chuchutui.webview.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebViewActivity webViewActivity = (WebViewActivity) obj;
        // A missing extra leaves url null.
        webViewActivity.url = webViewActivity.getIntent().getStringExtra("web_url");
    }
}
