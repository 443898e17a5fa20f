/*
 * Gathers picker options into a Bundle and starts PhotoPickerActivity for a result. builder and
 * create are interchangeable. Settings are stored under the extras keys right away, except
 * multi-select, which is applied only when createIntent builds the intent.
 */
package com.priletor.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.priletor.photopicker.activity.PhotoPickerActivity;

/**
 * Opens the photo grid. The picked photos come back to onActivityResult with request code 233 as
 * the ArrayList&lt;Photo&gt; extra "SELECTED_PHOTOS".
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static PhotoPickerBuilder create() {
        return new PhotoPickerBuilder();
    }

    /**
     * Extras keys are the ones PhotoPickerActivity reads.
     */
    public static class PhotoPickerBuilder {
        /**
         * Only the options that were set go into the bundle; any other option is simply absent.
         */
        private Bundle extras = new Bundle();
        /**
         * Kept outside the bundle so that turning multi-select off can override the max count at
         * build time.
         */
        private boolean multiSelect = true;

        public void start(@NonNull Activity activity) {
            activity.startActivityForResult(createIntent(activity), REQUEST_CODE);
        }

        public Intent createIntent(@NonNull Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            // Works on a copy so that forcing the max count doesn't change the builder. For
            // example, setMaxCount(9) with multi-select off sends 1, and the builder still holds
            // 9.
            Bundle bundle = new Bundle(extras);
            // Without multi-select the grid is single choice, which the picker does for a max of 1.
            if (!multiSelect) {
                // Overrides any setMaxCount value, whatever order the setters were called in.
                bundle.putInt("MAX_COUNT", 1);
            }
            intent.putExtras(bundle);
            return intent;
        }

        public PhotoPickerBuilder setMaxCount(int maxCount) {
            extras.putInt("MAX_COUNT", maxCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            extras.putBoolean("SHOW_CAMERA", showCamera);
            return this;
        }

        public PhotoPickerBuilder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * Same effect as setMultiSelect.
         */
        public PhotoPickerBuilder setMultiMode(boolean multiMode) {
            return setMultiSelect(multiMode);
        }

        /**
         * Whether tapping a photo opens it large (otherwise the tap selects it).
         */
        public PhotoPickerBuilder setPreview(boolean preview) {
            extras.putBoolean("PREVIEW_ENABLED", preview);
            return this;
        }

        public PhotoPickerBuilder setColumnCount(int columnCount) {
            // Lowercase key; PhotoPickerFragment reads "column" with a default of 3.
            extras.putInt("column", columnCount);
            return this;
        }

        public PhotoPickerBuilder setSupportOriginal(boolean supportOriginal) {
            extras.putBoolean("SUPPORT_ORIGINAL", supportOriginal);
            return this;
        }
    }
}
