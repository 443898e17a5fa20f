/*
 * Base text message. Its raw content string holds JSON, and parseContent splits that JSON's
 * content and extra fields into text and extra. createContent joins text, extra and the message
 * type back into the same JSON shape. Subclasses reuse this pair and put their own payloads in
 * extra. Parceling carries the raw content and extra, not text.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.core.utils.json.JsonUtils;
import com.calravo.imlib.core.util.ParcelUtils;

public class TextMessage extends MessageContent {
    private String text;
    private String extra;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * These instance methods ignore this object and return a new message. The argument goes into
     * the raw content, not text, so text appears only after parseContent.
     */
    public TextMessage create(String text) {
        TextMessage message = new TextMessage();
        message.setContent(text);
        return message;
    }

    public TextMessage create(String content, String extra) {
        TextMessage message = new TextMessage();
        message.setContent(content);
        message.setExtra(extra);
        return message;
    }

    //初始化
    @Override
    public JSONContent parseContent() {
        // If the content is not valid JSON, the result is null and text and extra keep their
        // values.
        JSONContent jsonContent = JsonUtils.fromJson(getContent(), JSONContent.class);
        if (jsonContent != null) {
            setText(jsonContent.getContent());
            setExtra(jsonContent.getExtra());
        }
        return jsonContent;
    }

    //存
    public String createContent() {
        JSONContent jsonContent = new JSONContent();
        // type() is overridable, so subclasses write their own code here, for example 9 for a
        // product message.
        jsonContent.setType(type().getValue());
        jsonContent.setContent(getText());
        jsonContent.setExtra(getExtra());
        return JsonUtils.toJson(jsonContent);
    }

    @Override
    public Type type() {
        return Type.TXT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Writes the raw content and extra. Text is not written, so it stays null on the rebuilt
        // object until parseContent runs.
        ParcelUtils.writeNullableString(out, getContent());
        ParcelUtils.writeNullableString(out, getExtra());
    }

    public TextMessage() {
    }

    /**
     * Text String 生成Message实体的工厂方法
     *
     * @param content 消息文本
     * @return 文本消息实体
     */
    public static TextMessage obtain(String content, String extra) {
        // This sets text rather than content, so the content holds no JSON until createContent
        // builds it.
        TextMessage de = new TextMessage();
        de.setText(content);
        de.setExtra(extra);
        de.setDirection(Direction.SEND);
        return de;
    }

    public static TextMessage obtain(String content) {
        return obtain(content, "");
    }

    public TextMessage(Parcel in) {
        super(in);
        // The read order must match writeToParcel: base fields, then content, then extra.
        setContent(ParcelUtils.readNullableString(in));
        setExtra(ParcelUtils.readNullableString(in));
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {

        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    /**
     * Shows only text and extra, not the raw content.
     */
    public String toString() {
        return "TextMessage{" +
                "text='" + text + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
