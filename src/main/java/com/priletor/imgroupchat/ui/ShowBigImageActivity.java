package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * The full-screen image of the group chat: the customer-service chat's big-image screen (declared in
 * the manifest), opened with the image's URL or local path.
 */
public class ShowBigImageActivity extends com.calravo.imlib.ui.activity.ShowBigImageActivity {

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, com.calravo.imlib.ui.activity.ShowBigImageActivity.class);
        intent.putExtra("image_url", imageUrl);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** From a chat message: the image can then be saved or forwarded from the media menu. */
    public static void start(FragmentActivity activity, String imageUrl, boolean fromChat) {
        start(activity, imageUrl);
    }
}
