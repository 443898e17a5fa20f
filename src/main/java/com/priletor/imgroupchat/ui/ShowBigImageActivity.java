/*
 * Adds one behaviour to the library's image screen. When started with the from_chat extra set to
 * true, a long-press on the big image posts MediaTypeEvent 2 on the default EventBus. Both start
 * methods pass the image in the image_url extra.
 */
package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.priletor.imgroupchat.groupchat.save.MediaTypeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The full-screen image of the group chat: the customer-service chat's big-image screen (declared in
 * the manifest), opened with the image's URL or local path; opened from a chat message, a long-press on
 * the image posts MediaTypeEvent 2 for the chat's media actions.
 */
public class ShowBigImageActivity extends com.calravo.imlib.ui.activity.ShowBigImageActivity {
    private static final String FROM_CHAT_KEY = "from_chat";

    public static void start(Context context, String imageUrl) {
        // This path starts the library's own activity class and sends no from_chat extra, so no
        // long-press hook is set up.
        Intent intent = new Intent(context, com.calravo.imlib.ui.activity.ShowBigImageActivity.class);
        intent.putExtra("image_url", imageUrl);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** From a chat message: a long-press on the image then opens the chat's media menu (save, forward, collect). */
    public static void start(FragmentActivity activity, String imageUrl, boolean fromChat) {
        Intent intent = new Intent(activity, ShowBigImageActivity.class);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra(FROM_CHAT_KEY, fromChat);
        activity.startActivity(intent);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // The extra defaults to false when it is missing. The listener is attached after super has
        // set up its own listeners, on the library's big-image view id.
        if (getIntent().getBooleanExtra(FROM_CHAT_KEY, false)) {
            findViewById(com.calravo.imlib.R.id.rc_iv_big_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventBus.getDefault().post(new MediaTypeEvent(2));
                    // Returning true consumes the long-press, so no click follows it.
                    return true;
                }
            });
        }
    }
}
