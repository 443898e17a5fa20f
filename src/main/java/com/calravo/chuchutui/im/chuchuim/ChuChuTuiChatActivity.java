/*
 * Adapts the shared chat screen to the shop's customer-service chat. Sending is always enabled.
 * The nickname and avatar come from preferences, under keys taken from the IM app-key info. Title,
 * connection state and loading appear in this screen's own views. A product link, passed directly
 * or inside a NativeInfo, opens the router's web page. A tap on a retryable connection notice
 * hides the notice and asks the presenter, cast to ChatPresenter, to connect again.
 */
package com.calravo.chuchutui.im.chuchuim;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.ui.activity.ChatActivity;
import com.calravo.imlib.ui.bean.NativeInfo;
import com.calravo.imlib.ui.chat.ChatPresenter;

/**
 * 商城客服聊天页(路由 /native_customer/), 参数为 bundle 中的 query:
 * {"targetId":店铺id, "sourceType", "businessType", "productType", "extra"}
 */
public class ChuChuTuiChatActivity extends ChatActivity {

    @Override
    public boolean isChatEnabled() {
        return true;
    }

    @Override
    public String getNickName() {
        return readUserPref(true);
    }

    @Override
    public String getAvatarUrl() {
        return readUserPref(false);
    }

    /**
     * Serves both getNickName and getAvatarUrl: the flag picks the nickname key or the
     * portrait-url key. Until the SDK config and the app-key info both exist it returns an empty
     * string, and a missing preference also yields an empty string.
     */
    private String readUserPref(boolean nickName) {
        if (ImChatManager.getInstance().getSdkConfig() == null || ImChatManager.getInstance().getAppKeyInfo() == null) {
            return "";
        }
        String key = nickName ? ImChatManager.getInstance().getAppKeyInfo().getNickNameKey()
                : ImChatManager.getInstance().getAppKeyInfo().getPortraitUrlKey();
        return PreferenceUtils.getString(this, key, "");
    }

    @Override
    public void showTitle(String title) {
        topBarView.getMiddleTextView().setText(title);
    }

    /**
     * 连接状态提示; retryEnabled 时点击提示重新连接
     */
    @Override
    public void showConnectionState(String state, boolean retryEnabled) {
        // The same view is reused on every call, so its listener is either replaced or cleared
        // below. Otherwise a state that is not retryable would keep an earlier reconnect handler.
        TextView stateView = (TextView) findViewById(R.id.connect_state);
        stateView.setText(state);
        stateView.setVisibility(View.VISIBLE);
        if (retryEnabled) {
            stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    ((ChatPresenter) getPresenter()).connect();
                }
            });
        } else {
            stateView.setOnClickListener(null);
        }
    }

    @Override
    public void showNativeLink(String productName, String productUrl) {
        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(productUrl)) {
            // the app's web page (WebViewActivity) reads its url under "web_url"
            ARouter.getInstance().build("/web/").withString("web_url", productUrl).navigation(this);
        }
    }

    @Override
    public void showNativeInfo(NativeInfo info) {
        // A null info is ignored. Otherwise its jump url goes through showNativeLink, so the same
        // empty-url rule applies.
        if (info != null) {
            showNativeLink(info.getProductName(), info.getJumpUrl());
        }
    }

    @Override
    public void showLoading() {
        // Loading is shown by the top bar's socket-status view, and hideLoading hides that same
        // view.
        topBarView.getScoketStatus().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        topBarView.getScoketStatus().setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshView() {
        refreshMessages(false);
    }
}
