/*
 * Holds notification options for a chat and moves them through a Parcel: sound, vibration and an
 * overall enable flag, plus an optional ring Uri. writeToParcel and readFromParcel use
 * ParcelUtils' nullable helpers in the same order, three booleans then the Uri. CREATOR rebuilds
 * an instance through the protected constructor.
 */
package com.calravo.imlib.core.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.util.ParcelUtils;

public class ChatOption implements Parcelable {
    /**
     * The three flags start true for an instance from the no-arg constructor; the Parcel path
     * overwrites them with the written values.
     */
    private boolean noticedBySound = true;
    private boolean noticedByVibrate = true;
    private boolean notificationEnable = true;
    private Uri ringUri;

    public ChatOption() {
        super();
    }

    protected ChatOption(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public, so it can also refill an existing instance; it must read in the exact order
     * writeToParcel wrote.
     */
    public void readFromParcel(Parcel in) {
        this.noticedBySound = ParcelUtils.readNullableBoolean(in);
        this.noticedByVibrate = ParcelUtils.readNullableBoolean(in);
        this.notificationEnable = ParcelUtils.readNullableBoolean(in);
        // Read last because writeToParcel writes the Uri after the three flags; Uri.class tells
        // the helper which type to rebuild.
        this.ringUri = ParcelUtils.readNullableParcelable(in, Uri.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeNullableBoolean(dest, this.noticedBySound);
        ParcelUtils.writeNullableBoolean(dest, this.noticedByVibrate);
        ParcelUtils.writeNullableBoolean(dest, this.notificationEnable);
        ParcelUtils.writeNullableParcelable(dest, this.ringUri);
    }

    public static final Creator<ChatOption> CREATOR =
            new Creator<ChatOption>() {
                @Override
                public ChatOption createFromParcel(Parcel in) {
                    return new ChatOption(in);
                }

                @Override
                public ChatOption[] newArray(int size) {
                    return new ChatOption[size];
                }
            };

    /**
     * @return the noticedBySound
     */
    public boolean isNoticedBySound() {
        return noticedBySound;
    }

    /**
     * @param noticedBySound the noticedBySound to set
     */
    public void setNoticedBySound(boolean noticedBySound) {
        this.noticedBySound = noticedBySound;
    }

    /**
     * @return the noticedByVibrate
     */
    public boolean isNoticedByVibrate() {
        return noticedByVibrate;
    }

    /**
     * @param noticedByVibrate the noticedByVibrate to set
     */
    public void setNoticedByVibrate(boolean noticedByVibrate) {
        this.noticedByVibrate = noticedByVibrate;
    }

    /**
     * @return the notificationEnable
     */
    public boolean isNotificationEnable() {
        return notificationEnable;
    }

    /**
     * @param notificationEnable the notificationEnable to set
     */
    public void setNotificationEnable(boolean notificationEnable) {
        this.notificationEnable = notificationEnable;
    }

    /**
     * @return the ringUri
     */
    public Uri getRingUri() {
        return ringUri;
    }

    /**
     * @param ringUri the ringUri to set
     */
    public void setRingUri(Uri ringUri) {
        this.ringUri = ringUri;
    }
}
