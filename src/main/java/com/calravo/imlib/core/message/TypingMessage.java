/*
 * Typing indicator message with no payload. createContent emits JSON carrying only type 103,
 * parseContent reads nothing and returns null, and parceling writes only the base fields.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.core.utils.json.JsonUtils;

public class TypingMessage extends MessageContent{
    @Override
    public JSONContent parseContent() {
        // There is nothing to read, so callers get null rather than a parsed object.
        return null;
    }

    @Override
    public String createContent() {
        JSONContent jsonContent = new JSONContent();
        jsonContent.setType(type().getValue());
        return JsonUtils.toJson(jsonContent);
    }

    @Override
    public Type type() {
        return Type.MSG_TYPING;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TypingMessage() {
    }

    public static TypingMessage obtain() {
        TypingMessage de = new TypingMessage();
        return de;
    }

    public TypingMessage(Parcel in) {
        // Reads only the base fields, matching writeToParcel below.
        super(in);
    }

    public static final Parcelable.Creator<TypingMessage> CREATOR = new Parcelable.Creator<TypingMessage>() {

        @Override
        public TypingMessage createFromParcel(Parcel source) {
            return new TypingMessage(source);
        }

        @Override
        public TypingMessage[] newArray(int size) {
            return new TypingMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This type has no fields of its own, so the parcel holds just what the base class writes.
        super.writeToParcel(out, flags);
    }
}
