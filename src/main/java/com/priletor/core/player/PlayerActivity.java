/*
 * Builds its layout in code as a black FrameLayout holding a centred VideoView. onCreate reads the
 * url extra and finishes at once when it is empty. Otherwise it wires up the controls, an error
 * listener and a long-press listener, then starts playback. onPause pauses the video, and
 * onDestroy stops playback so the media player goes away with the screen.
 */
package com.priletor.core.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放页：plays one video (a url or a local path) full screen with the system media controls.
 * A long press on the video posts PlayerEvent.TYPE_LONG_CLICK; a video that can't be played closes
 * the screen with a toast.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * The intent extra key that start and onCreate share.
     */
    private static final String EXTRA_URL = "video_url";

    private VideoView videoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // The video fills the width, takes its height from the video and is centred vertically, so
        // the black background fills the space above and below.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Also covers a missing extra, because getStringExtra then returns null.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        // Anchoring to the VideoView places the media controls over the video.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(), "视频无法播放", Toast.LENGTH_SHORT).show();
                finish();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        videoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(new PlayerEvent(PlayerEvent.TYPE_LONG_CLICK));
                // Returning true consumes the press, so no click follows it.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the media player before the activity goes. This also runs after the early
            // finish for an empty url, when playback was never started.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
