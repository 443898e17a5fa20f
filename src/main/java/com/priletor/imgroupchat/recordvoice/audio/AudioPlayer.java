/*
 * Plays one local audio file at a time through a single MediaPlayer that is reused for every call.
 * The player's completion event is forwarded to a CompletionListener. stop acts only while audio
 * is playing.
 */
package com.priletor.imgroupchat.recordvoice.audio;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 音频播放器
 */
public class AudioPlayer {
    /**
     * Created once in the constructor and reused; play resets it before each new source.
     */
    private MediaPlayer mediaPlayer;

    private CompletionListener completionListener;

    public AudioPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new android.media.MediaPlayer();
        }
    }

    /**
     * Each call replaces the player's completion callback, so only the latest listener hears when
     * playback ends.
     */
    public void setCompletionListener(final CompletionListener listener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onCompletion2();
                    return;
                }
            });
        }
        completionListener = listener;
    }

    public void play(String voicePath) {
        try {
            if (completionListener != null) {
                completionListener.onCompletion2();
            }
            // reset returns the player to idle, so it can take a new data source even after
            // earlier playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voicePath);
            // prepare is synchronous and blocks the calling thread until the file is ready. An
            // IOException is logged and nothing plays.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("MediaUtil", "play error:" + e);
        }
    }

    /**
     * Calls MediaPlayer.stop only while playing; otherwise nothing happens.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public interface CompletionListener {
        void onCompletion2();
    }

}
