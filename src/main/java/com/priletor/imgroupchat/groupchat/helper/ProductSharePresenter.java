/*
 * Turns a product share model into ready-to-send share data (a description plus up to nine images)
 * in two possible network steps. First it may fetch an invite image for the first list item linked
 * to the app or to joining, then writes that URL into both the item and the matching `ad_info`
 * slot. Next it requests extended product data from a flash-sale, game or normal endpoint, with
 * `ad_info` sent in the request. Requests run on the io scheduler and results arrive on the main
 * thread through `ShareCallback`. The injector must set `apiFactory` and `setCallback` should be
 * called before `shareProduct`. `clearCallback` silences later results.
 */
package com.priletor.imgroupchat.groupchat.helper;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.network.okhttp.utils.ListUtils;
import com.priletor.imgroupchat.groupchat.domain.CustomProductExtendData;
import com.priletor.imgroupchat.groupchat.domain.ProductExtendResponse;
import com.priletor.imgroupchat.groupchat.domain.ProductExtendShareData;
import com.priletor.imgroupchat.groupchat.domain.ProductInviteResponse;
import com.priletor.imgroupchat.http.repository.ApiHosts;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理商品分享拼接逻辑的Presenter
 */
public class ProductSharePresenter {

    private static final String logTag = ProductSharePresenter.class.getSimpleName();

    /**
     * Package-private so `ProductSharePresenterMembersInjector` can assign it; it is null until
     * injection, and every request path dereferences it.
     */
    ApiClient apiFactory;

    /**
     * May be null at any time; every delivery point checks it, so results arriving after
     * `clearCallback` are silently dropped.
     */
    ShareCallback callback;

    /**
     * `onShareReady` receives the assembled data on the main thread; `onError` covers missing
     * input, a failed request, a missing game code, or a response without data.
     */
    public interface ShareCallback {
        void onShareReady(ProductExtendShareData shareData);

        void onError();
    }


    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike `prepareInviteImage`, a missing model here is reported through `onError` before
     * returning.
     */
    public void shareProduct(final CustomProductExtendData customProductExtendData) {
        if (customProductExtendData == null || customProductExtendData.getProductShareModel() == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        // 先请求 邀请图
        prepareInviteImage(customProductExtendData);


    }

    /**
     * 获取邀请图，替换到对应的分享图后再获取分享数据
     */
    public void prepareInviteImage(final CustomProductExtendData customProductExtendData) {
        // Returns silently without calling the callback, so direct callers get no signal for
        // invalid input.
        if (customProductExtendData == null || customProductExtendData.getProductShareModel() == null) {
            return;
        }
        CustomProductExtendData.ProductDetailData detailData = customProductExtendData.getProductShareModel();

        // Stays -1 when no item needs an invite image, which also leaves `flowable` null.
        int needReplaceIndex = -1;
        Observable<ProductInviteResponse> flowable = null;
        if (!ListUtils.isEmpty(detailData.getList())) {
            // Stops at the first item linked to the app or to joining. For links [other, ENTER,
            // APP], index 1 is chosen and the join-invite image is requested.
            for (int i = 0; i < detailData.getList().size(); i++) {
                CustomProductExtendData.ProductListItem productListItem = detailData.getList().get(i);
                if (CustomProductExtendData.ProductListItem.LINK_APP.equals(productListItem.getLink())) {
                    flowable = apiFactory.create(ApiHosts.inviteDownload, IMApiService.class)
                            .getInviteDownloadImg(ApiSigner.buildCommonParams(null),
                                    new HashMap<String, String>());
                    needReplaceIndex = i;
                    LogUtils.info(logTag, "Product 邀请下载图");
                    break;
                } else if (CustomProductExtendData.ProductListItem.LINK_ENTER.equals(productListItem.getLink())) {
                    flowable = apiFactory.create(ApiHosts.inviteJoin, IMApiService.class)
                            .getInviteJoinImg(ApiSigner.buildCommonParams(null));
                    needReplaceIndex = i;
                    LogUtils.info(logTag, "Product 入驻邀请图");
                    break;
                }
            }
        }

        // No invite image is needed, so the product request runs at once.
        if (flowable == null) {
            fetchProductExtend(customProductExtendData);
        } else {
            // Copies into final locals so the anonymous consumers below can capture them.
            final int index = needReplaceIndex;
            final Observable<ProductInviteResponse> flow = flowable;
            flow.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ProductInviteResponse>() {
                        @Override
                        public void accept(ProductInviteResponse productInviteResponse) throws Exception {
                            // 成功后，应用 邀请图到 分享图
                            applyInviteImage(productInviteResponse, customProductExtendData, index);
                            // 继续获取分享图
                            fetchProductExtend(customProductExtendData);
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed invite request ends the whole share; the product request is
                            // never made.
                            if (callback != null) {
                                callback.onError();
                            }
                        }

                    });
        }
    }

    /**
     * Every guard returns silently and the caller still proceeds to the product request, so
     * invalid data just leaves the original image. The index must be valid for both `getList()`
     * and `getAd_info()`.
     */
    void applyInviteImage(ProductInviteResponse response, CustomProductExtendData customProductExtendData, int index) {
        if (customProductExtendData == null || customProductExtendData.getProductShareModel() == null || index < 0) {
            // data error
            return;
        }

        if (response == null || !response.hasData()) {
            // data error
            return;
        }

        if (ListUtils.isEmpty(customProductExtendData.getProductShareModel().getList())
                || index >= customProductExtendData.getProductShareModel().getList().size()) {
            // data error
            return;
        }

        if (ListUtils.isEmpty(customProductExtendData.getProductShareModel().getAd_info())
                || index >= customProductExtendData.getProductShareModel().getAd_info().size()) {
            // data error
            return;
        }

        CustomProductExtendData.ProductListItem targetItem = customProductExtendData.getProductShareModel().getList().get(index);
        if (targetItem == null) {
            return;
        }

        String inviteUrl = null;
        // For a join link, `img_num` picks the image: below 0 takes the first, 5 or more takes the
        // last, and 0–4 takes that index only if it exists. With 3 images, `img_num` 2 gives the
        // third, 3 gives none, and 7 gives the last.
        if (CustomProductExtendData.ProductListItem.LINK_ENTER.equals(targetItem.getLink())) {
            if (!ListUtils.isEmpty(response.getData().getInvite_img())) {
                if (targetItem.getImg_num() < 0) {
                    inviteUrl = response.getData().getInvite_img().get(0);
                } else if (targetItem.getImg_num() >= 5) {
                    inviteUrl = response.getData().getInvite_img().get(response.getData().getInvite_img().size() - 1);
                } else {
                    if (targetItem.getImg_num() < response.getData().getInvite_img().size()) {
                        inviteUrl = response.getData().getInvite_img().get(targetItem.getImg_num());
                    }
                }
            }
        } else if (CustomProductExtendData.ProductListItem.LINK_APP.equals(targetItem.getLink())) {
            inviteUrl = response.getData().getQr_url();
        }

        // A blank or unresolved URL leaves both the item and `ad_info` unchanged.
        if (!StringUtils.isBlank(inviteUrl)) {
            customProductExtendData.getProductShareModel().getList().get(index).setImg_url(inviteUrl);
            // The item and `ad_info` are updated at the same index, so both lists must stay
            // aligned.
            customProductExtendData.getProductShareModel().getAd_info().set(index, inviteUrl);

        }

    }


    /**
     * Picks the endpoint. An active-type product on the first list item uses the flash-sale
     * request, a game uses the game request keyed by a numeric heading, and anything else uses the
     * normal request. A null return means no request can be built, and `fetchProductExtend` turns
     * it into `onError`.
     */
    private Observable<ProductExtendResponse> requestProductExtend(CustomProductExtendData customProductExtendData) {
        if (customProductExtendData == null || customProductExtendData.getProductShareModel() == null) {
            return null;
        }

        CustomProductExtendData.ProductDetailData detailData = customProductExtendData.getProductShareModel();
        Observable<ProductExtendResponse> flowable = null;
        Map<String, String> mParams = new HashMap<>();
        // Only the first list item's product detail is checked for the flash-sale flag.
        if (!ListUtils.isEmpty(detailData.getList())
                && detailData.getList().get(0).getProduct_detail() != null
                && detailData.getList().get(0).getProduct_detail().isActive_type()) {
            // 秒杀类型
            mParams.put("tarackId", detailData.getTrackId());
            // The encoded `ad_info` already contains any invite image swapped in by
            // `applyInviteImage`.
            mParams.put("ad_info", ParamsCodec.encode(detailData.getAd_info()));
            LogUtils.info(logTag, "Product 秒杀商品");
            flowable = apiFactory.create(ApiHosts.product, IMApiService.class)
                    .getMSProductExtend(ApiSigner.buildCommonParams(mParams), mParams);


        } else if(detailData.isGame()) {
            // 游戏分享
            if (!StringUtils.isNumeric(detailData.getHeading())) {
                // A heading such as "12" is sent as `game_type`; any non-numeric heading aborts
                // the share.
                return null;
            }

            mParams.put("game_type", detailData.getHeading());
            LogUtils.info(logTag, "Product 游戏商品");
            flowable = apiFactory.create(ApiHosts.gameProduct, IMApiService.class)
                    .getGAMEProductExtend(ApiSigner.buildCommonParams(mParams), mParams);


        } else {
            // 普通类型
            mParams.put("tarackId", detailData.getTrackId());
            mParams.put("ad_info", ParamsCodec.encode(detailData.getAd_info()));
            LogUtils.info(logTag, "Product 普通商品");
            flowable = apiFactory.create(ApiHosts.product, IMApiService.class)
                    .getNormalProductExtend(ApiSigner.buildCommonParams(mParams), mParams);
        }

        return flowable;
    }

    /**
     * Requests extended product data and hands the result to `buildShareData`. A request that
     * cannot be built, or that fails, reports `onError`.
     */
    void fetchProductExtend(final CustomProductExtendData customProductExtendData) {

        final Observable<ProductExtendResponse> flowable = requestProductExtend(customProductExtendData);
        if (flowable == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductExtendResponse>() {
                    @Override
                    public void accept(ProductExtendResponse productExtendResponse) throws Exception {
                        buildShareData(customProductExtendData, productExtendResponse);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                });
    }




    /**
     * Game shares put the returned image first, then all of `ad_info`, and fill in the gift code.
     * Other shares use only the image list from the response and ignore `ad_info`.
     */
    private void buildShareData(CustomProductExtendData customProductExtendData, ProductExtendResponse productExtendResponse) {
        if (customProductExtendData == null
                || customProductExtendData.getProductShareModel() == null
                || productExtendResponse == null
                || !productExtendResponse.hasData()) {
            // data error
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        ProductExtendShareData shareData = new ProductExtendShareData();
        ArrayList<String> imgList = new ArrayList<>();
        String desc = customProductExtendData.getProductShareModel().getDesc();
        // 将 网络返回的图片加在到 附加信息 的首位。
        if (customProductExtendData.getProductShareModel().isGame()) {        // 游戏分享
            imgList.add(productExtendResponse.getData().getImg_url());
            imgList.addAll(customProductExtendData.getProductShareModel().getAd_info());
            // Splits on a literal asterisk. "Code: * enjoy" with code ABC becomes "Code: ABC
            // enjoy"; with "a*b*c" only "a" + code + "b" is kept, and text without an asterisk
            // stays as is.
            String[] strings = desc.split("\\*");
            if (strings != null && strings.length > 1) {
                // 游戏分享，需要 同时 替换最后的礼包码
                desc = strings[0] + productExtendResponse.getData().getAndroid_package_code() + strings[1];
            }
        } else {
            imgList.addAll(productExtendResponse.getData().getData());
        }

        // 最多支持9张图片
        if (imgList.size() > 9) {
            // Copies the first nine into a new list rather than keeping a view of the longer one.
            imgList = new ArrayList<>(imgList.subList(0, 9));
        }

        // 组装 分享数据
        shareData.setDesc(desc);
        shareData.setShareImg(imgList);

        if (callback != null) {
            callback.onShareReady(shareData);
        }
    }



    /**
     * Only detaches the listener; requests already in flight still complete, but their results
     * reach no one.
     */
    public void clearCallback() {
        this.callback = null;
    }

}
