/*
 * Drives the shared login-then-questions flow for IM chat screens and leaves display and session
 * details to subclasses through abstract hooks. setBundle registers for EventBus message events
 * and fills template and query, using subclass defaults when they are empty. On the first
 * onResume, connect either loads conversations and questions at once or waits on loginListener.
 * loadQuestions asks ImChatManager for a question list, and the result (onQuestionsLoaded or
 * onQuestionListError) either shows QuestionListDialog or goes straight to requestChat or
 * transferToHuman. The manualRequest flag, set on each loadQuestions call, decides which of those
 * two targets the later steps use.
 */
package com.calravo.imlib.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;

import com.priletor.basebusiness.util.AppUtils;
import com.calravo.core.view.MvpView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.base.BasePresenter;
import com.calravo.imlib.core.bean.QuestionListBean;
import com.calravo.imlib.core.callback.ActionCallback;
import com.calravo.imlib.core.callback.QuestionListListener;
import com.calravo.imlib.core.callback.UserInfoListener;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.UserInfo;
import com.calravo.imlib.ui.view.QuestionListDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseChatPresenter<U extends MvpView> extends BasePresenter<U> implements QuestionListListener, UserInfoListener, QuestionListDialog.QuestionSelectListener {

    public abstract void showToast(String msg);

    protected abstract void onSessionStarted(String userId, String authToken, String nickName);

    public abstract void showTip(String msg, boolean showLogout);

    public abstract void onConnectFailed(String reason);

    protected abstract void onMessageReceived(MessageContent message);

    public abstract String getDefaultQuery();

    public abstract String getDefaultTemplate();

    protected abstract void loadConversations();

    protected abstract String getTemplateId();

    protected abstract String getPeerId();

    protected abstract String getExtraInfo();

    public abstract void showLoading();

    public abstract void hideLoading();

    protected abstract void onUserReady();

    protected abstract void onServiceUnavailable();

    /**
     * Created lazily in loadQuestions, and only when getTemplateId is non-null; onQuestionsLoaded
     * and onQuestionSelected use it without a null check, so they depend on loadQuestions having
     * created it first.
     */
    QuestionListDialog questionDialog;
    protected String template;
    protected String query;

    /**
     * Holds isFromHuman from the latest loadQuestions call; when true the peer id is left out of
     * the request and every outcome goes to transferToHuman instead of requestChat.
     */
    private boolean manualRequest;

    /**
     * Cleared by the first requestChat or loadQuestions, even when the template id is null; it
     * limits the spinner to that first request and stops onResume from calling connect again.
     */
    private boolean firstRequest = true;

    /**
     * Registered by connect when the IM manager is not logged in yet; on success it runs the same
     * steps as connect's logged-in branch.
     */
    protected ActionCallback loginListener = new ActionCallback() {
        @Override
        public void onComplete() {
            LogUtils.debug("IM_CHAT", "IM登陆成功.");
            hideLoading();
            loadConversations();
            loadQuestions(false);
        }

        @Override
        public void onError(int errorCode, String reason) {
            LogUtils.debug("IM_CHAT", "IM登陆失败. errorCode:" + errorCode + ", reason:" + reason);
            hideLoading();

            // Code 2 gets the re-login toast with the app name, 101 passes the server reason to
            // showTip with the logout option, and any other code goes to onConnectFailed with both
            // code and reason.
            if (errorCode == 2) {
                showToast("登陆过期，请重新登陆" + AppUtils.getAppName(getActivity()));
            } else if (errorCode == 101){
                showTip(reason, true);
            }else {
                onConnectFailed("IM登陆失败. errorCode:" + errorCode + ", reason:" + reason);
            }
        }
    };

    @Override
    public void onUserInfo(UserInfo userInfo, String authToken, boolean isSameUserAsBefore) {
        hideLoading();
        onSessionStarted(userInfo.getUserId(), authToken, userInfo.getNickName());
        onUserReady();
    }

    @Override
    public void onError(int errorCode, String reason) {
        hideLoading();

        // Code 2 gets the same re-login toast as a login failure; any other failure is logged and
        // reported through onServiceUnavailable.
        if (errorCode == 2) {
            showToast("登陆过期，请重新登陆" + AppUtils.getAppName(getActivity()));
        } else {
            LogUtils.debug("IM_CHAT", "获取分配客服id失败:" + reason);
            onServiceUnavailable();
        }
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Bundle values are read only while an activity is attached; otherwise template and query
        // keep their earlier values.
        if (getActivity() != null && bundle != null) {
            template = bundle.getString("template");
            query = bundle.getString("query");
        }

        // Called for their side effect: an empty template or query is replaced by the subclass
        // default, so both fields are filled once setBundle returns.
        getTemplate();
        getQuery();
    }

    public String getTemplate() {
        // TextUtils.isEmpty treats null and "" alike; the default is stored back into the field,
        // so later calls return it without asking the subclass again unless the default was empty
        // too.
        if (TextUtils.isEmpty(template)) {
            template = getDefaultTemplate();
        }
        return template;
    }

    public String getQuery() {
        if (TextUtils.isEmpty(query)) {
            query = getDefaultQuery();
        }
        return query;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once loadQuestions or requestChat has cleared firstRequest, later resumes no longer
        // reconnect.
        if (firstRequest) {
            connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //----------------------------------eventbus的回调---------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageContent message) {
        // Runs on the main thread, as ThreadMode.MAIN requests, and forwards each posted
        // MessageContent to the subclass.
        LogUtils.debug("IM_CHAT", "******收到了eventbus 收消息事件*************id***"+message.getId()+"*****toString*****"+message.toString());
        onMessageReceived(message);
    }

    protected boolean isLoggedIn() {
        // Means a stored auth token exists; this is separate from ImChatManager.isLoggedIn, which
        // connect checks for the IM login itself.
        return !TextUtils.isEmpty(getAuthToken());
    }

    protected String getAuthToken() {
        // Without SDK config or app key info the token's preference key cannot be found, so "" is
        // returned and the user counts as not logged in.
        if (ImChatManager.getInstance().getSdkConfig() == null || ImChatManager.getInstance().getAppKeyInfo() == null) {
            return "";
        }
        return PreferenceUtils.getString2(getActivity(), ImChatManager.getInstance().getAppKeyInfo().getAuthTokenKey(), "");
    }

    public void connect() {
        // Three outcomes: no stored token shows a login toast and stops, an existing IM login
        // loads at once, and otherwise the spinner stays up until loginListener fires.
        if (!isLoggedIn()) {
            showToast("亲,请先登录" + AppUtils.getAppName(getActivity()));
            return;
        }
        if (ImChatManager.getInstance().isLoggedIn()) {
            //已登陆
            loadConversations();
            loadQuestions(false);
        } else {
            showLoading();
            ImChatManager.getInstance().addLoginListener(loginListener);
        }
    }

    public void requestChat(String question) {
        if (firstRequest) {
            showLoading();
            firstRequest = false;
        }
        // A null template id leaves nothing to dispatch, so only the spinner is hidden.
        if (getTemplateId() == null) {
            hideLoading();
        } else {
            ImChatManager.getInstance().dispatchCustomer(getTemplateId(), getPeerId(), getExtraInfo(), question);
        }
    }

    public void loadQuestions(boolean isFromHuman) {

        if (firstRequest) {
            showLoading();
            firstRequest = false;
        }

        if (getTemplateId() == null) {
            hideLoading();
        } else {
            manualRequest = isFromHuman;
            if (questionDialog == null) {
                questionDialog = new QuestionListDialog(getActivity(), R.style.dialog);
                questionDialog.setListener(this);
            }
            // Manual requests send a null peer id; automatic ones send the subclass peer id.
            ImChatManager.getInstance().loadQuestionList(getTemplateId(), manualRequest ? null : getPeerId(), getExtraInfo());
        }
    }

    @Override
    public void onQuestionsLoaded(QuestionListBean questionListBean) {
        hideLoading();
        // A null bean, a nonzero status or missing data only hides the spinner, with no fallback
        // request.
        if (questionListBean != null && questionListBean.getStatus() == 0 && questionListBean.getData() != null) {
            // An automatic load shows the dialog only when there is no existing session, the robot
            // is not in use and the list is non-empty; a manual load needs only a non-empty list;
            // every other case skips the questions and goes straight on.
            if (!manualRequest && !questionListBean.getData().isIsExistSession() && !questionListBean.getData().isIsUseRobot() && !CollectionUtils.isEmpty(questionListBean.getData().getQuestionList())) {
                questionDialog.showQuestions(questionListBean.getData().getQuestionList());
                // The dialog is shown only while the activity is alive and not finishing;
                // otherwise it is filled but stays hidden.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    questionDialog.show();
                }
            } else if (manualRequest && !CollectionUtils.isEmpty(questionListBean.getData().getQuestionList())) {
                questionDialog.showQuestions(questionListBean.getData().getQuestionList());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    questionDialog.show();
                }
            } else {
                if (manualRequest) {
                    ImChatManager.getInstance().transferToHuman(getPeerId(), getExtraInfo(), null);
                } else {
                    requestChat(null);
                }
            }
        }
    }

    @Override
    public void onQuestionListError(int errorCode, String errorMsg) {
        // A failed load falls back the same way as an empty list: human transfer for manual
        // requests, a plain chat request otherwise.
        hideLoading();
        if (manualRequest) {
            ImChatManager.getInstance().transferToHuman(getPeerId(), getExtraInfo(), null);
        } else {
            requestChat(null);
        }
    }

    @Override
    public void onQuestionSelected(String title, String question) {
        // Only the question text is forwarded; it becomes the first query of the chat or the human
        // transfer.
        if (questionDialog.isShowing()) {
            questionDialog.dismiss();
        }

        if (manualRequest) {
            ImChatManager.getInstance().transferToHuman(getPeerId(), getExtraInfo(), question);
        } else {
            requestChat(question);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from setBundle and drops loginListener so the manager
        // stops calling back into a destroyed presenter.
        EventBus.getDefault().unregister(this);
        ImChatManager.getInstance().removeLoginCallback(loginListener);
    }
}
