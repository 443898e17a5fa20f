/*
 * Abstract base for all chat messages: ids, sender and target, time, statuses, direction, user
 * info and the raw content string. Subclasses supply type() and map their fields to and from
 * content through createContent and parseContent. The parcel constructor reads the base fields in
 * the same order writeToParcel writes them, then calls createContent and parseContent, so subclass
 * content is rebuilt from the parcelled content string.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.util.ParcelUtils;

public abstract class MessageContent implements Parcelable {
    private long id;
    private String content;
    private String senderId;
    private String targetId;
    private long time;
    private Status receiveStatus;
    private Status sendStatus;
    private Direction direction;
    private ReadStatus readStatus;
    private UserInfo userInfo;

    public MessageContent() {

    }

    /**
     * Runs before any subclass constructor body, so the createContent and parseContent calls below
     * see subclass fields at their default values.
     */
    protected MessageContent(Parcel source) {
        this.id = ParcelUtils.readNullableLong(source);
        this.setUserInfo(ParcelUtils.readNullableParcelable(source, UserInfo.class));
        this.senderId = ParcelUtils.readNullableString(source);
        this.targetId = ParcelUtils.readNullableString(source);
        this.time = ParcelUtils.readNullableLong(source);
        this.receiveStatus = Status.setValue(ParcelUtils.readNullableInt(source));
        this.sendStatus = Status.setValue(ParcelUtils.readNullableInt(source));
        this.content = ParcelUtils.readNullableString(source);
        this.direction = Direction.setValue(ParcelUtils.readNullableBoolean(source));
        // The returned string is discarded; only side effects on the object remain, such as the
        // extra set by MarkCustomerMessage.
        createContent();
        // parseContent fills subclass fields from content; subclasses such as ImageMessage then
        // read their own parcel fields after this.
        parseContent();
    }

    public abstract String createContent();

    public abstract JSONContent parseContent();

    public abstract Type type();

    /**
     * readStatus is not written, so a message rebuilt from a parcel has a null readStatus.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeNullableLong(dest, id);
        ParcelUtils.writeNullableParcelable(dest, userInfo);
        ParcelUtils.writeNullableString(dest, getSenderId());
        ParcelUtils.writeNullableString(dest, getTargetId());
        ParcelUtils.writeNullableLong(dest, getTime());
        // Null statuses and a null direction are passed to ParcelUtils as null instead of calling
        // getValue on them.
        ParcelUtils.writeNullableInt(dest, getReceiveStatus() == null ? null : getReceiveStatus().getValue());
        ParcelUtils.writeNullableInt(dest, getSendStatus() == null ? null : getSendStatus().getValue());
        ParcelUtils.writeNullableString(dest, getContent());
        ParcelUtils.writeNullableBoolean(dest, getDirection() == null ? null : getDirection().getValue());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Status getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(Status receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public Status getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Status sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ReadStatus getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(ReadStatus readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * Each of the five control types is accepted regardless of its target id.
     */
    public boolean isLegalMessage() {
        if (type() == Type.SYS_CMD
                || type() == Type.CONVERSATION_START
                || type() == Type.CONVERSATION_END
                || type() == Type.MARK_CUSTOMER
                || type() == Type.RECEIVE_ROBOT_MENU) {
            return true;
        } else {
            // Other types are accepted only when the target id contains "#", so "12#34" passes and
            // "1234" fails.
            return getTargetId().contains("#");
        }
    }

    @Override
    public String toString() {
        return "MessageContent{" +
                "id=" + id +
                ", userInfo=" + userInfo +
                ", targetId='" + targetId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", time=" + time +
                ", receiveStatus=" + receiveStatus +
                ", sendStatus=" + sendStatus +
                ", content='" + content + '\'' +
                ", direction=" + direction +
                ", readStatus=" + readStatus +
                '}';
    }
}
