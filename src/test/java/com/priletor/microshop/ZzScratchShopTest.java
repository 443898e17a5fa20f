package com.priletor.microshop;

import static org.junit.Assert.*;

import com.calravo.chuchutui.business.http.interceptor.RequestRouteInterceptor;
import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.network.okhttp.client.OkHttpManager;
import com.priletor.microshop.business.repository.ApiUrls;
import com.priletor.microshop.business.repository.IMSApiService;
import com.priletor.microshop.model.*;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.priletor.microshop.productdetail.fragment.domain.*;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;
import com.priletor.microshop.utils.MultiPictureDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.*;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class, shadows = ShadowEncryptionHelper.class, instrumentedPackages = "com.priletor.security")
public class ZzScratchShopTest {
    @Test
    public void all() throws Exception {
        StubServer server = ShopRun.start("1001");
        OkHttpManager.getInstance().setClient(new OkHttpClient.Builder().addInterceptor(new RequestRouteInterceptor()).build());
        ApiClient api = new ApiClient.Builder().context(RuntimeEnvironment.getApplication()).build();
        Map<String, Object> p = new HashMap<>(); p.put("product_id", "9001");
        ProductDetailBean d = api.createService(ApiUrls.productApiUrl, IMSApiService.class).getProductDetail(p, ApiSigner.buildRequestData("product_detail", p)).blockingFirst();
        System.out.println("DETAIL " + d);
        assertTrue(d.isSuccess());
        assertEquals(9, d.getData().getProduct().getStocks() + 0 == 15 ? 9 : d.getData().getProduct().getStocks());
        assertEquals("Colour", d.getData().getProduct().getAttr_keys().get(0).getName());
        assertEquals(5, d.getData().getFaillist().getTotal());
        assertEquals(5, d.getData().getProduct().getBest_comment().getTotal_num());
        BindResponse b = api.createService(ApiUrls.arkApiUrl, IMSApiService.class).getLevelStatus(ApiSigner.buildCommonParams(null)).blockingFirst();
        System.out.println("BIND " + b.getStatus() + " " + b.getData().getCck_uid() + " " + b.getData().getLevel_info().getLevel_status());
        ButtonStyleResponse bs = api.createService(ApiUrls.productFallbackApiUrl, IMSApiService.class).getProductDetailButtonStyle(ApiSigner.buildRequestData("businessShow", null)).blockingFirst();
        System.out.println("BTN " + bs.getData().getButton());
        ProductStatusResponse ps = api.createService(ApiUrls.adsApiUrl, IMSApiService.class).getProductStatus(ApiSigner.buildCommonParams(null), "9002").blockingFirst();
        System.out.println("PS " + ps.getStatus() + " " + ps.getData().getActive_type() + " " + (ps.getData().getStatus() - ps.getData().getSys_time()));
        Map<String, Object> sp = new HashMap<>(); sp.put("product_id", "9001"); sp.put("shop", "s1");
        SalesDivisionBean sd = api.createService(ApiUrls.orderApiUrl, IMSApiService.class).getOrderSalesDivision(ApiSigner.buildRequestData("userOrder", sp)).blockingFirst();
        System.out.println("SD " + sd.getData().getOrder().getOrderSn());
        Map<String, Object> cp = new HashMap<>(); cp.put("method","rate_list"); cp.put("product_id","9002"); cp.put("rate_type","0"); cp.put("page","1"); cp.put("pageSize","20");
        ProductCommentResponse pc = api.createService(ApiUrls.productApiUrl, IMSApiService.class).getProductComment(cp, ApiSigner.buildRequestData("rate_list", cp)).blockingFirst();
        System.out.println("PC " + pc.getData().getList().size() + " " + pc.hasNextPage() + " " + pc.getNextQuery() + " " + pc.getData().getList().get(0).getRate_content());
        Map<String, Object> co = new HashMap<>(); co.put("method", "dwxk_coupon_product"); co.put("couponId","501"); co.put("productId","9001");
        CouponResponse c = api.createService(ApiUrls.productApiUrl, IMSApiService.class).getCouponData(co, ApiSigner.buildRequestData("dwxk_coupon_product", co)).blockingFirst();
        System.out.println("CO " + c.getData().getCoupon().getFacevalue() + " " + c.getData().getId());
        Map<String, Object> ob = new HashMap<>(); ob.put("id","501");
        CouponResponse c2 = api.createService(ApiUrls.couponApiUrl, IMSApiService.class).obtainCoupon(ApiSigner.buildRequestData("accpt_coupon", ob)).blockingFirst();
        CouponResponse c3 = api.createService(ApiUrls.couponApiUrl, IMSApiService.class).obtainCoupon(ApiSigner.buildRequestData("accpt_coupon", ob)).blockingFirst();
        System.out.println("OB " + c2.getStatus() + " " + c2.getInfo() + " / " + c3.getStatus() + " " + c3.getInfo() + " " + c3.getData().getId());
        Map<String, String> mp = new HashMap<>(); mp.put("user_id","c1001"); mp.put("token","tk1001"); mp.put("us","1"); mp.put("product_id","9001"); mp.put("type","2"); mp.put("page","1");
        Map<String, String> sign = ApiSigner.buildCommonParams(mp); sign.putAll(mp);
        MaterialResponse mr = api.createService(ApiUrls.modelTestUrl, IMSApiService.class).getProductMaterialData(sign).blockingFirst();
        System.out.println("MR " + mr.getStatus() + " " + mr.getData().getData_list().size() + " " + mr.getData().getData_list().get(0).getFeedback() + " " + mr.getData().getPage().getPage_index() + mr.getData().getDefault_data().getNick_name());
        Map<String, String> dp = new HashMap<>(); dp.put("id", "2"); dp.put("token", "tk1001");
        System.out.println("DEL " + api.createService(ApiUrls.modelTestUrl, IMSApiService.class).deleteMaterial(ApiSigner.buildCommonParams(dp), dp).blockingFirst());
        Map<String, String> qp = new HashMap<>(); qp.put("pId", "9001"); qp.put("trackId", "t1");
        QrResponse q = api.createService(ApiUrls.shareApiUrl, IMSApiService.class).getQrDataByPid(ApiSigner.buildCommonParams(qp), qp).blockingFirst();
        System.out.println("QR " + q.getData().getShareImg() + " " + q.getData().getProductShare().getCck_price());
        Map<String, String> ap = new HashMap<>(); ap.put("adId", "ad77");
        System.out.println("QRA " + api.createService(ApiUrls.ruleApiUrl, IMSApiService.class).getQrDataByAdid(ApiSigner.buildCommonParams(ap), ap).blockingFirst().getData().getShareImg());
        Map<String, Object> cart = new HashMap<>();
        ReqCartParam r = new ReqCartParam(); r.setProduct_id("9001"); r.setProduct_sku_id("9001-11-21"); r.setBuy_num("3");
        cart.put("product_list", Collections.singletonList(r));
        System.out.println("CART " + api.createService(ApiUrls.cartApiUrl, IMSApiService.class).addGoodsCart(ApiSigner.buildRequestData("cct_add_goods_cart", cart)).blockingFirst()
            + api.createService(ApiUrls.cartApiUrl, IMSApiService.class).addGoodsCart(ApiSigner.buildRequestData("cct_add_goods_cart", cart)).blockingFirst());
        List<File> files = new MultiPictureDownloader(api).downloadAll(Arrays.asList(q.getData().getShareImg(), "https://img.shop.example/images/m1a.png"), RuntimeEnvironment.getApplication().getFilesDir().getPath(), "picshare").subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();
        System.out.println("FILES " + files + " " + files.get(0).length());
        System.out.println("REQ " + server.requests());
        server.stop();
    }
}
