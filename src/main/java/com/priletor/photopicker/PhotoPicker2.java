/*
 * Builds the intent that opens PhotoPreviewActivity. The setters store photos, action and current
 * item in a Bundle under the keys that activity reads, and start launches it for a result.
 */
package com.priletor.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.priletor.photopicker.activity.PhotoPreviewActivity;
import com.priletor.photopicker.entity.Photo;

import java.util.ArrayList;

public class PhotoPicker2 {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each Builder holds one Bundle and one Intent. createIntent reuses that Intent, so calling it
     * again returns the same object with the extras merged in again.
     */
    public static class Builder{
        private Bundle extras = new Bundle();
        private Intent intent = new Intent();

        public void start(@NonNull Activity activity, int code) {
            activity.startActivityForResult(createIntent(activity), code);
        }

        public void start(@NonNull Activity activity) {
            // Without a request code, 666 is used, so the caller's onActivityResult must check for
            // that value.
            start(activity, 666);
        }

        public Intent createIntent(@NonNull Context context) {
            intent.setClass(context, PhotoPreviewActivity.class);
            intent.putExtras(extras);
            return intent;
        }

        public Builder setPhotos(ArrayList<Photo> photos) {
            extras.putSerializable("photos", photos);
            return this;
        }

        public Builder setAction(int action) {
            // PhotoPreviewActivity enables its selection checkbox only for action 1, and treats a
            // missing value as 2.
            extras.putInt("action", action);
            return this;
        }

        public Builder setCurrentItem(int item) {
            extras.putInt("current_item", item);
            return this;
        }

    }
}
