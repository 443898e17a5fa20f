package com.priletor.basebusiness.domain.thirdparty;

/**
 * 分享回调
 */
public interface ShareCallback {
    /**
     * 分享成功回调
     */
    void onSuccess();

    /**
     * 分享失败回调
     */
    void onFailure();

    /**
     * 用户分享取消回调
     */
    void onCancel();
}
