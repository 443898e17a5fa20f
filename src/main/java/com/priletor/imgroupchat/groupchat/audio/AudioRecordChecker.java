/*
 * Tests whether the microphone can really record by opening an AudioRecord with the static
 * settings, starting it, checking its recording state and then releasing it. checkPermissionAsync
 * runs that probe on a new thread named check_audio_permission. It posts the boolean to a
 * main-looper Handler, so PermissionCallback.onResult runs on the main thread. The static settings
 * are shared by all instances, and each probe rewrites bufferSize.
 */
package com.priletor.imgroupchat.groupchat.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * 这个类提供判断某个设备上录音权限的方法
 *
 */
public class AudioRecordChecker {

    /**
     * Public mutable settings read at every probe, so changing one affects all later checks in the
     * process.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Overwritten by each canRecord call with AudioRecord's minimum buffer size for the current
     * settings.
     */
    public static int bufferSize = 0;

    private Context context;

    private PermissionCallback listener;

    private Handler handler;

    public AudioRecordChecker(Context context, PermissionCallback listener) {
        this.context = context;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true only if startRecording leaves the recorder in RECORDSTATE_RECORDING; a caught
     * IllegalStateException therefore counts as false. The recorder is released on both paths and
     * is stopped first only when it was recording.
     */
    private boolean canRecord(Context context) {
        boolean canRecord = false;

        bufferSize = 0;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(
                audioSource, sampleRate,
                channelConfig, audioFormat, bufferSize);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            canRecord = false;
            audioRecord.release();
        } else {
            canRecord = true;
            audioRecord.stop();
            audioRecord.release();
        }
        return canRecord;
    }

    public void checkPermissionAsync() {
        new Thread("check_audio_permission") {
            @Override
            public void run() {
                super.run();
                final boolean granted = canRecord(context);

                // With no listener the probe still runs, but its result is dropped.
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(granted);
                        }
                    });
                }
            }
        }.start();
    }

    public interface PermissionCallback {
        void onResult(boolean grantSuccess);
    }
}
