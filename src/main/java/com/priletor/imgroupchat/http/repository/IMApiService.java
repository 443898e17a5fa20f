package com.priletor.imgroupchat.http.repository;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.imgroupchat.fileedit.model.FileEditResponse;
import com.priletor.imgroupchat.fileedit.model.UploadFileInfoResponse;
import com.priletor.imgroupchat.fileedit.model.UploadFileResultResponse;
import com.priletor.imgroupchat.groupchat.domain.ProductExtendResponse;
import com.priletor.imgroupchat.groupchat.domain.ProductInviteResponse;
import com.priletor.imgroupchat.login.LoginResponse;
import com.priletor.imgroupchat.train.model.TrainListResponse;
import com.priletor.imgroupchat.train.model.TrainSignStatusResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 仓库访问接口定义
 */
public interface IMApiService {

    /**
     * 获取收藏文件列表
     *
     * @param query 参数集
     * @param map 动态表单集
     * @return 响应对象
     */
    @FormUrlEncoded @POST("favorite/page") Observable<FileEditResponse> getFilelist(@QueryMap Map<String, String> query,
            @FieldMap Map<String, String> map);

    /**
     * 批量删除收藏文件
     *
     * @param query 参数集
     * @param map 动态表单集
     * @return 响应结果
     */
    @FormUrlEncoded @POST("favorite/batch/del") Observable<BlankResponse> delFavoriteFile(@QueryMap Map<String, String> query,
            @FieldMap Map<String, String> map);

    /**
     * 下载文件/视频
     *
     * @param url 目标地址
     * @return 响应体
     */
    @GET @Streaming Observable<ResponseBody> download(@Url String url);

    @Multipart @POST Observable<UploadFileResultResponse> upload(@Url String url, @PartMap Map<String, String> params, @Part MultipartBody.Part file);

    /**
     * 释放图片推送到服务器
     * @param params 推送所必须的参数集,注意，该参数在url上
     * @param map 动态表单集
     * @return 响应结果
     */
    @FormUrlEncoded @POST("upload/image") Observable<UploadFileInfoResponse> uploadImageInfo(@QueryMap Map<String, String> params, @FieldMap
            Map<String, String> map);

    /**
     * 释放视频推送到服务器
     * @param params 推送所必须的参数集,注意，该参数在url上
     * @param map 动态表单集
     * @return 响应结果
     */
    @FormUrlEncoded @POST("upload/video") Observable<UploadFileInfoResponse> uploadVideoInfo(@QueryMap Map<String, String> params, @FieldMap
            Map<String, String> map);

    /**
     * 释放文件推送到服务器
     * @param params 推送所必须的参数集,注意，该参数在url上
     * @param map 动态表单集
     * @return 响应结果
     */
    @FormUrlEncoded @POST("upload/file") Observable<UploadFileInfoResponse> uploadFileInfo(@QueryMap Map<String, String> params, @FieldMap
            Map<String, String> map);

    /**
     * 添加收藏文件
     * @param params 必要参数集合，附加在url之后
     * @param map 动态表单
     * @return 响应结果
     */
    @FormUrlEncoded @POST("favorite/add") Observable<BlankResponse> addfavorite(@QueryMap Map<String, String> params, @FieldMap Map<String, String>
            map);

    /**
     * 获取用户签字信息接口
     * @param params 必要参数集合 ，附加在url之后
     * @param map 动态表单
     * @return 响应结果
     */
    @FormUrlEncoded @POST("usersign/get") Observable<LoginResponse> getUserSign(@QueryMap Map<String, String> params, @FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("/game/img/get") Observable<ProductExtendResponse> getGAMEProductExtend(@QueryMap Map<String, String> params,
            @FieldMap Map<String, String> map);

    /**
     * Same leading-slash rule as above. It returns the same response type as the other
     * product-extend calls.
     */
    @FormUrlEncoded @POST("/share/friend/ms") Observable<ProductExtendResponse> getMSProductExtend(@QueryMap Map<String, String> params,
            @FieldMap Map<String, String> map);

    /**
     * Same leading-slash rule, resolved against the host root.
     */
    @FormUrlEncoded @POST("/share/friend/get") Observable<ProductExtendResponse> getNormalProductExtend(@QueryMap Map<String, String> params,
            @FieldMap Map<String, String> map);

    /**
     * Same leading-slash rule, resolved against the host root.
     */
    @FormUrlEncoded @POST("/app/img/get") Observable<ProductInviteResponse> getInviteDownloadImg(@QueryMap Map<String, String> params,
            @FieldMap Map<String, String> map);

    /**
     * A plain GET that sends only query parameters and has no form body.
     */
    @GET("/business/invite/get") Observable<ProductInviteResponse> getInviteJoinImg(@QueryMap Map<String, String> params);

    /**
     * 培训列表接口
     * @param params 搜索参数
     * @param map 动态表单
     * @return 响应结果
     */
    @FormUrlEncoded @POST("train/page") Observable<TrainListResponse> getTrainList(@QueryMap Map<String, String> params, @FieldMap
            Map<String, String> map);

    /**
     * 分页获取更多
     * @param params 搜索参数
     * @param map 动态表单
     * @return 响应结果
     */
    @FormUrlEncoded @POST("train/next") Observable<TrainListResponse> trainNext(@QueryMap Map<String, String> params, @FieldMap Map<String, String> map);

    /**
     * 获取培训签到状态
     * @param params 搜索参数
     * @param map 动态表单
     * @return 响应结果
     */
    @FormUrlEncoded @POST("/sign/status") Observable<TrainSignStatusResponse> getTrainSignStatus(@QueryMap Map<String, String> params, @FieldMap
            Map<String, String> map);

    /**
     * 生成新培训
     * @param params 基础参数
     * @param map 培训参数
     * @return 响应结果
     */
    @FormUrlEncoded @POST("train/create") Observable<BlankResponse> postTrainCreate(@QueryMap Map<String, String> params, @FieldMap Map<String,
            String> map);

    /**
     * 修改培训
     * @param params 培训修改url参数
     * @param map 修改表单参数
     * @return 响应结果，暂无数据
     */
    @FormUrlEncoded @POST("train/update") Observable<BlankResponse> postTrainModify(@QueryMap Map<String, String> params, @FieldMap Map<String, String>
            map);

    /**
     * 删除培训
     * @param params 基础参数
     * @param map 表单参数
     * @return 响应结果
     */
    @FormUrlEncoded @POST("train/delete") Observable<BlankResponse> delTrain(@QueryMap Map<String, String> params, @FieldMap Map<String, String> map);

    /**
     * 培训签到
     * @param mapQuery 基础参数
     * @param mapField 表单参数
     * @return 响应结果
     */
    @FormUrlEncoded @POST("sign/create") Observable<TrainSignStatusResponse> trainSign(@QueryMap Map<String, String> mapQuery,
            @FieldMap Map<String, String> mapField);

    /**
     * Has no path of its own to return. The answer comes back as a BlankResponse.
     */
    @FormUrlEncoded @POST("imUser/samegm/get") Observable<BlankResponse> isSameGM(@QueryMap Map<String, String> query,@FieldMap Map<String,String> map);
}
