/*
 * System command message. Its content JSON carries the message type 101, a numeric command code
 * and an info string. parseContent reads the code and info from that JSON and createContent writes
 * them back. The Parcel constructor and writeToParcel move the same two fields after the base
 * fields.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.core.utils.json.JsonUtils;
import com.calravo.imlib.core.callback.SysCommandType;
import com.calravo.imlib.core.util.ParcelUtils;

/**
 * 系统命令
 */
public class SysCommandMessage extends MessageContent {
    private SysCommandType sysCommandType;
    private String info;

    public SysCommandType getSysCommandType() {
        return sysCommandType;
    }

    public void setSysCommandType(SysCommandType sysCommandType) {
        this.sysCommandType = sysCommandType;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public JSONContent parseContent() {
        // Unlike the text messages, this reads the whole content directly rather than through text
        // and extra.
        JSONContent jsonContent = JsonUtils.fromJson(getContent(), JSONContent.class);
        if (jsonContent != null) {
            // SysCommandType.setValue turns the numeric code back into a command type.
            setSysCommandType(SysCommandType.setValue(jsonContent.getSys_command_type()));
            setInfo(jsonContent.getInfo());
        }
        return jsonContent;
    }

    @Override
    public String createContent() {
        JSONContent jsonContent = new JSONContent();
        jsonContent.setType(type().getValue());
        // sysCommandType must be non-null here, since its value is read directly.
        jsonContent.setSys_command_type(sysCommandType.getValue());
        jsonContent.setInfo(info);
        return JsonUtils.toJson(jsonContent);
    }

    @Override
    public Type type() {
        return Type.SYS_CMD;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no flags are reported.
        return 0;
    }

    public SysCommandMessage() {
    }

    protected SysCommandMessage(Parcel in) {
        // Reads must mirror writeToParcel: base fields first, then the command code, then info.
        super(in);
        sysCommandType = SysCommandType.setValue(ParcelUtils.readNullableInt(in));
        info = ParcelUtils.readNullableString(in);
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        // The same non-null requirement applies as in createContent, and the field order matches
        // the constructor above.
        ParcelUtils.writeNullableInt(out, sysCommandType.getValue());
        ParcelUtils.writeNullableString(out, info);
    }

    /**
     * Parcelable requires this so the platform can rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator<SysCommandMessage> CREATOR = new Parcelable.Creator<SysCommandMessage>() {
        public SysCommandMessage createFromParcel(Parcel source) {
            return new SysCommandMessage(source);
        }

        public SysCommandMessage[] newArray(int size) {
            return new SysCommandMessage[size];
        }
    };

    @Override
    public String toString() {
        return "SysCommandMessage{" +
                "sysCommandType=" + sysCommandType +
                ", info='" + info + '\'' +
                '}';
    }
}
