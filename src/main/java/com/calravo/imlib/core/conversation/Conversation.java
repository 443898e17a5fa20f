package com.calravo.imlib.core.conversation;

import android.os.Parcel;

import com.calravo.imlib.core.message.UserInfo;
import com.calravo.imlib.core.util.ParcelUtils;

/**
 * 会话
 *
 */
public class Conversation implements android.os.Parcelable {

  private ConversationType type;

  private String targetId;

  private String senderId;

  private UserInfo user;

  private long unReadMessageCount;

  private boolean isTop;

  private String conversationTitle;

  private String latestMessage;

  private String draft;

  private long time;

  public Conversation() {
  }

  /**
   * Must read fields in exactly the order writeToParcel writes them; reordering either side, or
   * adding a field to one side only, shifts every later value.
   */
  protected Conversation(Parcel in) {
    setTargetId(ParcelUtils.readNullableString(in));
    setSenderId(ParcelUtils.readNullableString(in));
    setUser(ParcelUtils.readNullableParcelable(in, UserInfo.class));
    // The count is written as a long but read back with readNullableInt, so the two sides of the
    // parcel must be kept in agreement whenever either helper changes.
    setUnReadMessageCount(ParcelUtils.readNullableInt(in));
    setConversationTitle(ParcelUtils.readNullableString(in));
    setLatestMessage(ParcelUtils.readNullableString(in));
    setDraft(ParcelUtils.readNullableString(in));
    setTime(ParcelUtils.readNullableLong(in));
    setIsTop(ParcelUtils.readNullableBoolean(in));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ParcelUtils.writeNullableString(dest, targetId);
    ParcelUtils.writeNullableString(dest, senderId);
    ParcelUtils.writeNullableParcelable(dest, user);
    ParcelUtils.writeNullableLong(dest, unReadMessageCount);
    ParcelUtils.writeNullableString(dest, conversationTitle);
    ParcelUtils.writeNullableString(dest, latestMessage);
    ParcelUtils.writeNullableString(dest, draft);
    ParcelUtils.writeNullableLong(dest, time);
    ParcelUtils.writeNullableBoolean(dest, isTop);
  }

  /**
   * 获取会话类型
   */
  public ConversationType getType() {
    return type;
  }

  /**
   * 设置会话类型
   */
  public void setType(ConversationType type) {
    this.type = type;
  }

  /**
   * 获取会话目标ID
   *
   * @return 会话目标ID
   */
  public String getTargetId() {
    return targetId;
  }

  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }

  /**
   * 获取发送方ID
   */
  public String getSenderId() {
    return senderId;
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  /**
   * 获取UserInfo
   */
  public UserInfo getUser() {
    return this.user;
  }

  public void setUser(UserInfo user) {
    this.user = user;
  }

  /**
   * 获取未读消息的条数
   */
  public long getUnReadMessageCount() {
    return unReadMessageCount;
  }

  public void setUnReadMessageCount(long unReadMessageCount) {
    this.unReadMessageCount = unReadMessageCount;
  }

  /**
   * 获取标题
   */
  public String getConversationTitle() {
    return conversationTitle;
  }

  public void setConversationTitle(String conversationTitle) {
    this.conversationTitle = conversationTitle;
  }

  /**
   * 获取会话最新一条消息
   */
  public String getLatestMessage() {
    return latestMessage;
  }

  public void setLatestMessage(String latestMessage) {
    this.latestMessage = latestMessage;
  }

  /**
   * 获取草稿
   */
  public String getDraft() {
    return draft;
  }

  public void setDraft(String draft) {
    this.draft = draft;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public boolean isTop() {
    return isTop;
  }

  public void setIsTop(boolean aTop) {
    isTop = aTop;
  }

  /**
   * Required by the Parcelable contract; it delegates to the protected Parcel constructor.
   */
  public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {

    @Override
    public Conversation createFromParcel(Parcel source) {
      return new Conversation(source);
    }

    @Override
    public Conversation[] newArray(int size) {
      return new Conversation[size];
    }
  };
}
