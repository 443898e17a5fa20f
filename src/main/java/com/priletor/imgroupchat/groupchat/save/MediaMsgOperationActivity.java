/*
 * Shows a bottom action sheet built in code from four stacked text rows. A tap turns into a
 * MediaActionEvent on the default EventBus, and then the screen closes. start passes the media
 * type in the intent, and onCreate reads it back to pick the save label.
 */
package com.priletor.imgroupchat.groupchat.save;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

/**
 * The action sheet of a media message (route /im/group/media_message): forward it, save it to the
 * album (type 2, an image) or gallery (type 3, a video), or collect it; the pick goes to the chat screen
 * as a {@link MediaActionEvent}.
 */
public class MediaMsgOperationActivity extends Activity {
    public static final String TYPE_KEY = "media_type";

    public static void start(FragmentActivity activity, int type) {
        Intent intent = new Intent(activity, MediaMsgOperationActivity.class);
        intent.putExtra(TYPE_KEY, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the type defaults to 2, so the sheet offers the image save label.
        int type = getIntent().getIntExtra(TYPE_KEY, 2);
        LinearLayout sheet = new LinearLayout(this);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity keeps the rows against the lower edge of the window.
        sheet.setGravity(Gravity.BOTTOM);
        sheet.addView(action("发送给朋友", MediaActionEvent.FORWARD));
        sheet.addView(action(type == 3 ? "保存视频" : "保存图片", MediaActionEvent.SAVE));
        sheet.addView(action("收藏", MediaActionEvent.COLLECT));
        // The cancel row uses action 0, which the click handler treats as posting nothing.
        sheet.addView(action("取消", 0));
        setContentView(sheet);
    }

    private TextView action(String text, final int action) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundColor(Color.WHITE);
        // Converts 14 dp to pixels for this screen; at a density of 2.0 that gives 28 px of
        // padding on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a nonzero action is posted, and any subscriber on the default bus then
                // receives it.
                if (action != 0) {
                    EventBus.getDefault().post(new MediaActionEvent(action));
                }
                // Every tap closes the sheet, cancel included, so one sheet yields at most one
                // event.
                finish();
            }
        });
        return view;
    }
}
