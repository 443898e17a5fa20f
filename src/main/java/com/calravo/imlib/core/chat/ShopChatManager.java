/*
 * Drives the shop-side chat HTTP calls: fetching the connector host and port, the question list,
 * routing to customer service, two-step image upload, session scoring, conversation sync and
 * conversation deletion. Each public call issues one asynchronous request through ImRuntime's HTTP
 * client and reports its outcome only through the ChatCallback installed with setCallback. Server
 * statuses are mapped to callback error codes, and the "shop token expired" cases are reported as
 * code 2. The connector is the only state held here: fetchConnector fills it, resetConnector and
 * clearConnector drop it, and getHost, getPort and isConnectorValid read it. Session and shop ids
 * are kept in ImRuntime.
 */
package com.calravo.imlib.core.chat;

import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calravo.core.exception.NetWorkError;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.bean.BaseResponse;
import com.calravo.imlib.core.bean.BasicUserInfo;
import com.calravo.imlib.core.bean.ConnectorInfoResponse;
import com.calravo.imlib.core.bean.ConversationListResponse;
import com.calravo.imlib.core.bean.FileUploadParamResponse;
import com.calravo.imlib.core.bean.FileUploadResponse;
import com.calravo.imlib.core.bean.QuestionListBean;
import com.calravo.imlib.core.bean.TransferInfoResponse;
import com.calravo.imlib.core.db.ChatDbManager;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.http.HttpCallback;
import com.calravo.imlib.core.http.ImRequestHelper;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageUtils;
import com.calravo.imlib.core.util.NetErrorUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 负责店铺接入层的 通信功能
 */
public class ShopChatManager {

    /**
     * Listener for the results of every request made here; replaced by setCallback.
     */
    private ChatCallback callback;

    /**
     * Host and port from the last successful fetchConnector. It is null before any fetch and after
     * resetConnector or clearConnector.
     */
    private ConnectorInfoResponse.ConnectorInfoData.Connector connector;

    /**
     * Returns an empty string for the host and 0 for the port when no connector is held, so
     * callers never receive null here.
     */
    public String getHost() {
        return connector != null ? connector.getHost() : "";
    }

    public int getPort() {
        return connector != null ? connector.getPort() : 0;
    }

    /**
     * True only when a connector exists with a non-empty host and a positive port. A
     * NullPointerException raised while reading it is also treated as invalid.
     */
    public boolean isConnectorValid() {
        boolean result = false;
        try {
            if (connector == null || TextUtils.isEmpty(connector.getHost()) || connector.getPort() <= 0) {
                result = false;
            } else {
                result = true;
            }
        } catch (NullPointerException e) {
            result = false;
        }
        return result;
    }

    public void setCallback(ChatCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests connector/get with the uid parameters. On success the connector is stored and
     * onConnectorReady fires, or error 8007 fires if the host is empty. Failed statuses map as
     * follows: 2 gives code 2, 101 passes the server info through, and any other status gives
     * 8007. A null response notifies nobody.
     */
    public void fetchConnector() {
        ImRuntime.getInstance().getHttpClient().request(
                ImRequestHelper.buildUrl("connector/get"),
                ImRequestHelper.buildUidParams(), ConnectorInfoResponse.class,
                new HttpCallback<ConnectorInfoResponse>() {

                    @Override
                    public void onSuccess(ConnectorInfoResponse response) {
                        if (response != null) {
                            if (response.isSuccess() && response.isDataLegal()) {
                                LogUtils.debug("IM_CHAT", "IM connector response:" + response.toString());
                                // The connector is stored before the host check. A connector with
                                // an empty host is therefore still kept, and isConnectorValid then
                                // reports false for it.
                                connector = response.getData().getConnector();
                                if (TextUtils.isEmpty(connector.getHost())) {
                                    LogUtils.debug("IM_CHAT", "im server host is null.");
                                    if (callback != null) {
                                        callback.onConnectorError(8007, "im server host is null.");
                                    }
                                } else if (callback != null) {
                                    callback.onConnectorReady();
                                }
                            } else if (callback != null) {
                                if (response.getStatus() == 2) {
                                    callback.onConnectorError(2, "shop token expired");
                                } else if (response.getStatus() == 101) {
                                    callback.onConnectorError(101, response.getInfo());
                                } else {
                                    callback.onConnectorError(8007,
                                            "get im connector failed:" + response.getInfo());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(NetWorkError e) {
                        // The network error is turned into a code and message by NetErrorUtils,
                        // and both are passed on unchanged.
                        LogUtils.debug("IM_CHAT", "get im connector failed:" + NetErrorUtils.getErrorMessage(e));
                        if (callback != null) {
                            callback.onConnectorError(NetErrorUtils.getErrorCode(e), NetErrorUtils.getErrorMessage(e));
                        }
                    }
                });
    }

	/**
	 * Requests question/list for the shop. The user id comes from invokeRemote, with "0" as the
	 * default. Status 0 delivers the bean to onQuestionList, status 4 gives code 2 and any other
	 * status gives 8003. Nothing is reported when the response or the callback is null.
	 */
	public void fetchQuestionList(String shopId,String sourceType,String businessType) {

		LogUtils.debug("IM_CHAT", "获取问题列表，" +
				" shopId:" + shopId + "sourceType" + sourceType + "businessType" + businessType);

		if (TextUtils.isEmpty(shopId)) {
			callback.onQuestionListError(8003, "获取问题列表失败, targetId == null");
			return;
		}

		ImRuntime.getInstance().getHttpClient().request(
				ImRequestHelper.buildUrl("question/list"),
				ImRequestHelper.buildShopParams(shopId,
						ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "0"),sourceType,businessType),
				QuestionListBean.class, new HttpCallback<QuestionListBean>() {

					@Override
					public void onSuccess(QuestionListBean response) {
						if (response != null && callback != null){
							if (response.getStatus() == 0){
								callback.onQuestionList(response);
							}else{
								LogUtils.debug("IM_CHAT","从server获取问题列表失败...");
								if (response.getStatus() == 4) {
									callback.onQuestionListError(2, "shop token expired");
								}else{
									callback.onQuestionListError(8003, "从server获取问题列表失败...");
								}
 							}
						}
					}

					@Override
					public void onError(NetWorkError e) {
						LogUtils.error("IM_CHAT",
								"获取问题列表异常." + NetErrorUtils.getErrorMessage(e));
						if (callback != null) {
							callback.onQuestionListError(8003,
									"获取问题列表异常, " + NetErrorUtils.getErrorMessage(e));
						}
					}
				});
	}

	/**
	 * isAssign selects between assigning an agent and a manual transfer to customer service. Both
	 * paths end in onTransferred, whose forceNew argument is the negation of isAssign.
	 */
	public void transferToCustomerService(String targetId, String question, String orderSn, String auctionName, final boolean isAssign) {
		LogUtils.debug("IM_CHAT", (isAssign ? "分配客服" : "转人工客服") + ", shopId:" + targetId);

		if (TextUtils.isEmpty(targetId)) {
			callback.onTransferError(8003, "分配客服失败, targetId == null");
			return;
		} else if (targetId.contains("#")) {
			// 如果是客服id,则不需要去server请求分配客服
			User user = ChatDbManager.getInstance().queryUser(targetId);
			if (isAssign) {
				callback.onTransferred(user, null, false);
			} else {
				callback.onTransferred(user, null, true);
			}
			return;
		}

		// Assignment always uses user/route. A manual transfer uses user/manRoute only when
		// ImRuntime already holds a session id; for example, a first transfer with no session
		// falls back to user/route. The session id parameter is sent empty for assignment.
		String url = isAssign ? "user/route" : TextUtils.isEmpty(ImRuntime.getInstance().getSessionId()) ? "user/route" : "user/manRoute";
		ImRuntime.getInstance().getHttpClient().request(ImRequestHelper.buildUrl(url),
				ImRequestHelper.buildSessionParams(targetId,
						ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "0"), isAssign ? "" : ImRuntime.getInstance().getSessionId(), question, orderSn, auctionName),
				TransferInfoResponse.class, new HttpCallback<TransferInfoResponse>() {

					@Override
					public void onSuccess(TransferInfoResponse response) {
						if (response != null) {
							// A failed status of 4 gives code 2, and any other failure gives 8003.
							// A null response notifies nobody.
							if (response.isSuccess() && response.isDataLegal()) {
								handleTransferInfo(response);
							} else {
								LogUtils.debug("IM_CHAT", "从server获取分配客服号成功失败...");
								if (callback != null) {
									if (response.getStatus() == 4) {
										callback.onTransferError(2, "shop token expired");
									} else {
										callback.onTransferError(8003,"从server获取分配客服号失败...");
									}
								}
							}
						}
					}

					// Saves the returned session id in ImRuntime, and the shop id only when it is
					// non-empty, so an empty value keeps the previous shop id. It then calls
					// onSessionAssigned and builds the shop User from the shop model, with its
					// user id set to the waiter's recent uid. When there is no shop model,
					// onTransferred receives a null user.
					private void handleTransferInfo(TransferInfoResponse response) {
						TransferInfoResponse.TransferInfoData transferInfo = response.getData();
						BasicUserInfo customer = transferInfo.getWaiter().getSessionRecent();
						LogUtils.debug("IM_CHAT", "从server获取分配客服号成功. customer id:" + customer.toString());

						// This runs before the callback check, so ImRuntime is updated even
						// without a listener. A later manual transfer then selects user/manRoute.
						ImRuntime.getInstance().setSessionId(transferInfo.getWaiter().getSessionId());
						if (!TextUtils.isEmpty(transferInfo.getShopId())) {
							ImRuntime.getInstance().setShopId(transferInfo.getShopId());
						}

						if (callback != null) {
							callback.onSessionAssigned(transferInfo.getWaiter().getSessionId());
							// 创建店铺User
							TransferInfoResponse.TransferInfoData.ShopModel shopModel = transferInfo.getShopModel();
							User shopUser = null;
							if (shopModel != null) {
								shopUser = callback.createShopUser(targetId, shopModel.getCnName(),
										shopModel.getShopHeaderImageUrl());
								// createShopUser must return a non-null User here, because its
								// user id is set right away.
								shopUser.setUser_id(customer.getUid());
							}

							if (isAssign) {
								callback.onTransferred(shopUser, transferInfo.getShopId(), false);
							} else {
								callback.onTransferred(shopUser, transferInfo.getShopId(), true);
							}
						}
					}

					@Override
					public void onError(NetWorkError e) {
						LogUtils.error("IM_CHAT", "获取客服转接数据网络异常." + NetErrorUtils.getErrorMessage(e));
						if (callback != null) {
							callback.onTransferError(8003, "分配客服失败, "
									+ NetErrorUtils.getErrorMessage(e));
						}
					}
				});

	}

	/**
	 * Upload runs in two steps: file/getToken supplies the upload parameters, then uploadImageFile
	 * posts the file. Failures go to the manager's listener through onSendError, together with the
	 * message's packet id and the caller's IOperationCallback. The parameter named callback hides
	 * the field, so the listener is reached as ShopChatManager.this.callback.
	 */
	public void uploadImage(final File file, final Body.Message message, final IOperationCallback callback) {
		ImRuntime.getInstance().getHttpClient().request(ImRequestHelper.buildUrl("file/getToken"),
				ImRequestHelper.buildEmptyParams(), FileUploadParamResponse.class,
				new HttpCallback<FileUploadParamResponse>() {

					@Override
					public void onSuccess(FileUploadParamResponse response) {
						if (response != null) {
							if (!response.isSuccess() || !response.isDataLegal()) {
								LogUtils.debug("IM_CHAT", "获取图片上传参数失败. reason:" + response.getInfo());
								if (ShopChatManager.this.callback != null) {
									// The raw server status is passed on as the error code here.
									ShopChatManager.this.callback.onSendError(message.getPacketId(), callback, response.getStatus(), "获取图片上传参数失败,服务器返回数据异常.");
								}
								return;
							}

							LogUtils.debug("IM_CHAT", "获取图片上传参数成功.");
							FileUploadParamResponse.FileUploadParamData paramData = (FileUploadParamResponse.FileUploadParamData) response.getData();
							uploadImageFile(paramData.getUploadModel(), file, message, callback);
						}
					}

					@Override
					public void onError(NetWorkError e) {
						if (ShopChatManager.this.callback != null) {
							ShopChatManager.this.callback.onSendError(message.getPacketId(), callback, NetErrorUtils.getErrorCode(e), "获取图片上传参数失败,网络异常.");
						}
					}
				});

	}

	/**
	 * paramMap comes from the token response. Its "imgUploadUrl" entry is the target URL, and the
	 * whole map plus the file form the request parameters. Success is judged by isDataLegal alone;
	 * a failed status of 4 gives code 2, and any other passes the raw status through.
	 */
	private void uploadImageFile(Map<String, String> paramMap, File file, final Body.Message message, final IOperationCallback callback) {

		String fileUrl = paramMap.get("imgUploadUrl");
		ImRuntime.getInstance().getHttpClient().request(fileUrl, ImRequestHelper.buildUploadParams(paramMap, file),
				FileUploadResponse.class, new HttpCallback<FileUploadResponse>() {

					@Override
					public void onSuccess(FileUploadResponse response) {
						if (response != null) {
							if (!response.isDataLegal()) {
								LogUtils.debug("IM_CHAT", "上传图片失败, reason:" + response.getInfo());
								if (ShopChatManager.this.callback != null) {
									if (response.getStatus() == 4){
										ShopChatManager.this.callback.onSendError(message.getPacketId(), callback, 2, "shop token expired");
									}else{
										ShopChatManager.this.callback.onSendError(message.getPacketId(), callback, response.getStatus(), "图片上传失败,服务器返回数据异常.");
									}
								}
								return;
							}

							String imageUrl = response.getInfo().getUrl();
							LogUtils.debug("IM_CHAT", "上传图片成功, url:" + imageUrl + ", width:" + response.getInfo().getWidth()
									+ ", height:" + response.getInfo().getHeight());

							// The caller's IOperationCallback gets the URL before the message is
							// rebuilt. A RemoteException is only printed, so onImageUploaded still
							// follows.
							try {
								callback.onUpdate(1, 0L, false, 0.0F, 0.0, imageUrl);
							} catch (RemoteException e) {
								e.printStackTrace();
							}

							// The chat message and the outer message are rebuilt through their
							// builders rather than changed. The new chat message carries the URL
							// and a property JSON holding width and height, for example
							// {"width":640,"height":480}.
							Body.ChatMsg.Builder builder1 = message.getChatMsg().toBuilder();
							Map<String, Object> extra = new HashMap<String, Object>();
							extra.put("width", response.getInfo().getWidth());
							extra.put("height", response.getInfo().getHeight());
							Body.ChatMsg chatMsg = builder1.setUrl(imageUrl).setProperty(JsonUtils.toJson(extra)).build();
							Body.Message.Builder builder2 = message.toBuilder();
							builder2.setChatMsg(chatMsg);
							Body.Message msg = builder2.build();

							if (ShopChatManager.this.callback != null) {
								ShopChatManager.this.callback.onImageUploaded(msg.getPacketId(), msg, callback);
							}
						}
					}

					@Override
					public void onError(NetWorkError e) {
						LogUtils.debug("IM_CHAT", "上传图片失败, 网络异常. error:" + e.getMessage());
						if (ShopChatManager.this.callback != null) {
							ShopChatManager.this.callback.onSendError(message.getPacketId(), callback, NetErrorUtils.getErrorCode(e), "图片上传失败,网络异常.");
						}
					}
				});
	}

	/**
	 * Posts a score for the session. Nothing is reported when the listener or the response is
	 * null. Success calls onSuccess with the caller's callback, status 4 gives code 2, and any
	 * other status gives 8017 with the server info.
	 */
	public void setScore(String sessionId, int score, final IOperationCallback callback) {
		ImRuntime.getInstance().getHttpClient().request(ImRequestHelper.buildUrl("user/setScore"),
				ImRequestHelper.buildScoreParams(sessionId, score), BaseResponse.class, new HttpCallback<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse response) {
						if (ShopChatManager.this.callback == null || response == null) {
							return;
						}

						if (response.isSuccess()) {
							ShopChatManager.this.callback.onSuccess(callback);
						} else if (response.getStatus() == 4) {
							ShopChatManager.this.callback.onCallbackError(callback, 2, response.getInfo());
						} else {
							ShopChatManager.this.callback.onCallbackError(callback, 8017, response.getInfo());
						}

					}

					@Override
					public void onError(NetWorkError e) {
						ShopChatManager.this.callback.onCallbackError(callback, 8017, "网络异常, error:" + e.getMessage());
					}
				});
	}

	/**
	 * Requests recent/list. A successful response with legal data is handled only when a listener
	 * is set.
	 */
	public void syncConversationList() {
		ImRuntime.getInstance().getHttpClient().request(ImRequestHelper.buildUrl("recent/list"),
				ImRequestHelper.buildUserParams(), ConversationListResponse.class,
				new HttpCallback<ConversationListResponse>() {

					@Override
					public void onSuccess(ConversationListResponse response) {
						if (response != null) {
							if (response.isSuccess() && response.isDataLegal() && callback != null) {
								handleConversationList(response);
							} else {
								// Only status 4 is reported, as code 2; other failed statuses are
								// just logged.
								if (response.getStatus() == 4) {
									callback.onConversationListSyncFailed(2, response.getInfo());
								}
								LogUtils.debug("IM_CHAT", "同步会话列表失败, info:" + response.getInfo());
							}
						}
					}

					// Skips null entries and entries without a shop id. It sums the unread counts;
					// for example, counts 3, 0 and 2 give onUnreadCount(5).
					// onConversationListSynced fires after the loop and before the total is
					// reported.
					private void handleConversationList(ConversationListResponse response) {
						long unreadCountTotal = 0;
						for (ConversationListResponse.ConversationListData.ConversationList conversation : ((ConversationListResponse.ConversationListData) response.getData()).getList()) {
							if (conversation == null) {
								continue;
							}

							String shopId = conversation.getShopId();
							if (TextUtils.isEmpty(shopId)) {
								continue;
							}

							unreadCountTotal += conversation.getCount();
							notifyShopInfo(conversation, shopId);
							notifyLastMessage(conversation, shopId, conversation.getCount());
						}

						callback.onConversationListSynced();
						callback.onUnreadCount(unreadCountTotal);
					}

					/**
					 * 用会话的店铺名称和头像创建店铺User
					 */
					private void notifyShopInfo(ConversationListResponse.ConversationListData.ConversationList conversation, String shopId) {
						// Name and avatar stay empty when the conversation has no shop model; the
						// User returned by createShopUser is not used here.
						String cnName = "";
						String avatarUrl = "";
						if (conversation.getShopModel() != null) {
							cnName = conversation.getShopModel().getCnName();
							avatarUrl = conversation.getShopModel().getShopHeaderImageUrl();
						}
						callback.createShopUser(shopId, cnName, avatarUrl);
					}

					// Parses the conversation's msg JSON. The time comes from "time" and the
					// content fields from the nested "chat_msg" object, with "url" used as both
					// the remote and the thumbnail URL. A summary is built only when the count is
					// non-zero, so a conversation with count 0 reports empty text but keeps its
					// time. When the msg does not parse, the time is 0 and the text is empty.
					private void notifyLastMessage(ConversationListResponse.ConversationListData.ConversationList conversation, String shopId, int count) {
						long lastModifyTime = 0;
						String lastMessage = "";
						JSONObject json = JsonUtils.parse(conversation.getMsg());
						if (json != null) {
							lastModifyTime = json.getLongValue("time");
							JSONObject jsonObj = json.getJSONObject("chat_msg");

							JSONContent content = new JSONContent();
							content.setType(jsonObj.getIntValue("msg_format"));
							content.setContent(jsonObj.getString("content"));
							content.setExtra(jsonObj.getString("property"));
							content.setSessionId(jsonObj.getString("session_id"));
							content.setRemoteUrl(jsonObj.getString("url"));
							content.setThumUrl(jsonObj.getString("url"));
							lastMessage = count == 0 ? "" : MessageUtils.summaryOf(content).toString();
						}

						callback.onConversationLoaded(shopId, lastMessage, conversation.getCount(), lastModifyTime,
								2);
					}

					@Override
					public void onError(NetWorkError e) {
						// A network failure is only logged; the listener is not told.
						LogUtils.debug("IM_CHAT", "同步会话列表失败, error:" + e.getMessage());
					}
				});
	}

	/**
	 * Has the same effect as clearConnector but also logs. Afterwards isConnectorValid is false
	 * until the next successful fetchConnector.
	 */
	public void resetConnector() {
		LogUtils.debug("IM_CHAT", "reset connector data to null...");
		connector = null;
	}

	public void deleteConversation(String shopId, final IOperationCallback operCallback) {
		// The shop suffix is stripped before sending, and the stripped id is what
		// onConversationDeleted receives.
		final String strippedShopId = ImRuntime.stripShopSuffix(shopId);
		ImRuntime.getInstance().getHttpClient().request(ImRequestHelper.buildUrl("recent/delete"),
				ImRequestHelper.buildShopUserParams(strippedShopId), BaseResponse.class,
				new HttpCallback<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse response) {
						if (response == null) {
							return;
						}

						if (callback != null) {
							// On success onConversationDeleted fires before onSuccess. Status 2
							// gives code 2, and any other failure or a network error gives 8003.
							if (response.isSuccess()) {
								callback.onConversationDeleted(strippedShopId);
								callback.onSuccess(operCallback);
							} else if (response.getStatus() == 2) {
								callback.onCallbackError(operCallback, 2, response.getInfo());
							} else {
								callback.onCallbackError(operCallback, 8003, response.getInfo());
							}
						}
					}

					@Override
					public void onError(NetWorkError e) {
						if (callback != null) {
							callback.onCallbackError(operCallback, 8003,
									NetErrorUtils.getErrorMessage(e));
						}
					}
				});
	}

	public void clearConnector() {
		connector = null;
	}

	/**
	 * Implemented by the owner of this manager to receive every result. createShopUser is the only
	 * method that returns a value, and the transfer path uses that value.
	 */
	public interface ChatCallback {
		void onTransferError(int errorCode, String errorMsg);

		void onConnectorError(int errorCode, String errorInfo);

		void onSendError(long packetId, IOperationCallback callback, int errorCode, String errorInfo);

		void onUnreadCount(long unreadCount);

		void onConnectorReady();

		void onTransferred(User shopUser, String shopId, boolean forceNew);

		void onImageUploaded(long packetId, Body.Message message, IOperationCallback callback);

		void onSessionAssigned(String sessionId);

		void onConversationLoaded(String targetId, String content, long unreadCount, long time, int type);

		void onConversationListSynced();

		void onQuestionList(QuestionListBean response);

		void onQuestionListError(int errorCode, String errorMsg);

		void onConversationDeleted(String shopId);

		User createShopUser(String targetId, String targetName, String shopLogoUrl);

		void onCallbackError(IOperationCallback callback, int errorCode, String errorInfo);

		void onConversationListSyncFailed(int errorCode, String errorInfo);

		void onSuccess(IOperationCallback callback);
	}
}
