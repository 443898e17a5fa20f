/*
 * Receives WeChat SDK results for login and sharing, shows progress text, and reports outcomes
 * through EventBus. A successful auth response carries a code that starts a chain through WxModel.
 * getAccessToken calls back onAccessSuccess, which fetches user info; onUserInfoSuccess caches
 * that info as JSON and uploads it; onUploadUserInfoSuccess saves the session and logs into IM. A
 * failing step posts LOGIN_FAILED and finishes the activity. Share results are posted as JSParams
 * for the shareToWeixin method with code 0, 401 or 301 and matching text.
 */
package cn.welremex.meiriyitao.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welremex.meiriyitao.R;

import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.account.domain.LoginResponse;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.im.ImManager;
import com.calravo.chuchutui.thirdpart.ThirdPartConfig;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.chuchutui.wxapi.business.OnReqHanlder;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.calravo.chuchutui.wxapi.model.WxModel;
import com.calravo.core.utils.display.ViewFinder;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

//微信登录用到
public class WXEntryActivity extends Activity implements View.OnClickListener,
		WxModel.ResponseCallBack,IWXAPIEventHandler {
	
	private IWXAPI wxApi;
	private ViewFinder viewFinder;
	private LinearLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView loadingTips;
	private WxModel wxModel;
	private String transaction;
	Context activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_loading);
		viewFinder = new ViewFinder(this);
		loadingLayout = viewFinder.find(R.id.loading_layout);
		progressBar = viewFinder.find(R.id.progressBar);
		loadingTips = viewFinder.find(R.id.loading_tips);
		
		wxModel = new WxModel(this);
		activity = this;
		
		wxApi =  WXAPIFactory.createWXAPI(this, ThirdPartConfig.getAppId(), true);
		wxApi.registerApp(ThirdPartConfig.getAppId());
		// The SDK parses the launching intent and calls onReq or onResp on this activity.
		wxApi.handleIntent(getIntent(), this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(wxApi != null){
			wxApi.unregisterApp();
            wxApi.detach();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (wxApi != null) {
			// A reused instance receives later results here instead of through onCreate.
			wxApi.handleIntent(intent, this);
		}
	}
	

	@Override
	public void onReq(BaseReq req) {
		// Only ShowMessageFromWX requests are handled, and each one finishes the activity; an
		// extension object's extInfo is handed to OnReqHanlder first.
		if( req != null && req instanceof ShowMessageFromWX.Req){
			WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) req).message;
			if(wxMsg != null && wxMsg.mediaObject instanceof WXAppExtendObject){
				WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
				if(obj != null){
					OnReqHanlder hanlder = new OnReqHanlder();
					hanlder.handleReq(this, obj.extInfo);
				}
			}
			finish();
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("WXTest","resp.errCode:"+resp.errCode);
		// The transaction is stored for every response before its error code is examined.
		transaction = resp.transaction;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// A response whose checkArgs fails reaches the break below with no status change and
			// no finish.
			if(resp.checkArgs()){
				switch (resp.getType()) {
				//COMMAND_SENDAUTH
				case 1: 
					SendAuth.Resp req = (SendAuth.Resp)resp;
					Log.i("WXTest", "state:"+req.state+"url:"+req.url+"openId:"+req.openId);
					// An empty code ends the login at once with a failure message and toast.
					if (!TextUtils.isEmpty(req.code)) {// 该code用来换取access_token
						showStatus(View.VISIBLE,"正在使用微信进行登录");
						if(wxModel != null){
							wxModel.getAccessToken(req.code);
						}
					} else {
						showStatus(View.VISIBLE,"登录失败");
						Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT)
						.show();
						finish();
					}
					break;
				default:
						JSParams params = new JSParams();
						params.setMethod("shareToWeixin");
						params.setCode(0);
						params.setValue("分享成功");
						EventBus.getDefault().post(params);
					//不是授权类型的回调就统一是分享成功
					Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT)
					.show();
					finish();
					break;
				}
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			showStatus(View.VISIBLE,"您已取消微信授权。");
			finish();
			break;
		// This default comes before the ERR_USER_CANCEL case in the text, but a switch matches by
		// value, so cancels still reach their own case below; only other error codes land here.
		default:
			//如果是授权回调
			switch (resp.getType()) {
			case 1:
				showStatus(View.VISIBLE,"登录失败。");
				finish();
				break;
			default:
				//也可能是分享失败
					showStatus(View.VISIBLE,"分享失败。");
					JSParams params = new JSParams();
					params.setMethod("shareToWeixin");
					params.setCode(401);
					params.setValue("分享失败");
					EventBus.getDefault().post(params);
					finish();
				
				break;
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			switch (resp.getType()) {
			case 1:
				showStatus(View.VISIBLE,"您已取消微信登录。");
				Log.i("BBB","您已取消微信登录");
				finish();
				break;
				
			default:
				Log.i("BBB","您已取消微信登录");
				showStatus(View.VISIBLE,"您已取消微信分享。");
				JSParams params = new JSParams();
				params.setMethod("shareToWeixin");
				params.setCode(301);
				params.setValue("分享取消");
				EventBus.getDefault().post(params);
				finish();
				break;
			}
			
			break;
		}

	}

	@Override
	public void onClick(View view) {

	}


	/**
	 * The visibility applies only to the progress bar, while the text is always replaced.
	 */
	private void showStatus(int visibility, String text) {
		progressBar.setVisibility(visibility);
		loadingTips.setText(text);
	}

	@Override
	public void onAccessFailed() {
		EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
		ToastUtils.show(this, R.string.access_failed);
		finish();
	}

	@Override
	public void onAccessSuccess(AccessToken token) {
		if (wxModel != null) {
			// The activity stays open while user info is fetched; the next step arrives through
			// onUserInfoSuccess or onUserInfoFailed.
			wxModel.getWxUserInfo(token);
		}
	}

	@Override
	public void onUserInfoSuccess(WXUserInfo info) {
		// The user info is cached as JSON before the upload starts, so it stays stored even if the
		// upload later fails.
		HttpManager.getInstance().getCacheHelper()
		.putString("WX_USER_INFO_KEY", JsonUtils.toJson(info));
		if (wxModel != null) {
			wxModel.uploadWxInfo(info,true, "","","","");
		}
	}

	@Override
	public void onUserInfoFailed() {
		EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
		ToastUtils.show(WXEntryActivity.this, R.string.acquire_info_failed);
		finish();
	}

	@Override
	public void onUploadUserInfoFailed(boolean bindTaobao, String tip) {
		EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
		ToastUtils.show(WXEntryActivity.this, R.string.upload_user_info_failed);
		finish();
	}

	@Override
	public void onUploadUserInfoSuccess(LoginResponse obj, boolean bindTaobao,
										String tip) {
		LogUtils.info("WXEntryActivity", "微信登录成功，登录im");
		// A successful upload without data counts as a failed login and skips session saving and
		// IM login.
		if (obj.hasData()) {
			LogUtils.info("WXEntryActivity", "微信登录成功，并且有data 登录im");
			// The session is saved before LOGIN_SUCCESS is posted and before the IM login starts.
			UserSession.saveLoginData(obj.getData());
			EventBus.getDefault().post(AccountEvent.LOGIN_SUCCESS);
			ImManager.getInstance().login();
		} else {
			EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
		}
		finish();
	}

	@Override
	public void showToast(String string) {
	}

	@Override
	public void showToast(@StringRes int resourceId) {

	}

	@Override
	public <T> LifecycleTransformer<T> bindToLifecycle() {
		return null;
	}

}
