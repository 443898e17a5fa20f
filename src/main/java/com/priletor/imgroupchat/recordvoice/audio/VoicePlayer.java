/*
 * Provides a single shared player, created when the class loads, that plays audio from an open
 * FileInputStream and reports completion or stop to a PlayListener. It can also measure a file's
 * length in milliseconds with a separate throwaway MediaPlayer. Playback and stop share one
 * MediaPlayer and one listener, so a later setPlayListener replaces the earlier one for both
 * events.
 */
package com.priletor.imgroupchat.recordvoice.audio;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.priletor.core.BaseApplication;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语音播放
 */
public class VoicePlayer {

  /**
   * Created eagerly at class load, so getInstance never returns null.
   */
  private static VoicePlayer instance = new VoicePlayer();


  private MediaPlayer mediaPlayer;
  private PlayListener playListener;

  private VoicePlayer() {
    mediaPlayer = new MediaPlayer();
  }

  public static VoicePlayer getInstance() {
    return instance;
  }


  /**
   * The listener is kept for stop() and also set on the player for natural completion.
   */
  public void setPlayListener(final PlayListener listener) {
    if (mediaPlayer != null) {
      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          if (listener != null)
            listener.onComplete();
          return;
        }
      });
    }
    playListener = listener;
  }


  /**
   * Plays from the stream's file descriptor; the stream is not closed here, so it stays open until
   * the caller closes it.
   */
  public void playStream(FileInputStream fileInputStream) {
    try {
      // reset lets the shared player accept a new source after earlier playback. prepare blocks
      // until ready, and an IOException is only logged.
      mediaPlayer.reset();
      mediaPlayer.setDataSource(fileInputStream.getFD());
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (IOException e) {
      Log.e("MediaUtil", "play error:" + e);
    }
  }

  /**
   * onStop fires on every call, even when nothing was playing.
   */
  public void stop() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
    }
    if (playListener != null) {
      playListener.onStop();
    }
  }

  public long loadDuration(String voicePath) {
    // Builds a temporary player for the file to read its duration, then releases it; create
    // returns null for an unreadable file, which makes getDuration
    // throw.
    MediaPlayer durationPlayer = MediaPlayer.create(BaseApplication.getAppContext(), Uri.parse(voicePath));
    // MediaPlayer.getDuration gives milliseconds, so a 2.5 s clip returns 2500.
    long duration = durationPlayer.getDuration();
    durationPlayer.release();
    return duration;


  }


  public interface PlayListener {

    void onComplete();

    void onStop();

  }

}
