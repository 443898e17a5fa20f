/*
 * Records microphone audio as AAC in an MPEG-4 file created by FileCachePaths, and measures its
 * length by wall-clock time rather than from the file. Calls run start, then optionally
 * getElapsedSeconds while recording, then stop, then getDurationSeconds, getFilePath or readBytes.
 * The recording flag makes a second start a no-op. stop and getElapsedSeconds both overwrite the
 * shared duration field, so getDurationSeconds reports whichever ran last. A listener hears when
 * MediaRecorder hits the maximum length given to start.
 */
package com.priletor.imgroupchat.recordvoice.audio;

import android.content.Context;
import android.media.MediaRecorder;

import com.priletor.imgroupchat.utils.FileCachePaths;
import com.calravo.core.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class VoiceRecorder {

    /**
     * A new file is created on each successful start; earlier files are left in place.
     */
    private File outputFile;

    private MediaRecorder mediaRecorder;

    /**
     * Set only after MediaRecorder.start succeeds, and cleared by stop or release.
     */
    private boolean recording;

    private long startTime;
    /**
     * In milliseconds; the seconds getters divide it by 1000.
     */
    private long duration;

    private Context context;
    MaxDurationListener maxDurationListener;

    public MaxDurationListener getMaxDurationListener() {
        return maxDurationListener;
    }

    public void setMaxDurationListener(MaxDurationListener maxDurationListener) {
        this.maxDurationListener = maxDurationListener;
    }

    public VoiceRecorder(Context context) {
        super();
        // Only the application context is kept, so the recorder does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The duration is a limit in milliseconds; zero or a negative value sets no limit.
     */
    public void start(int duration) {

        if (recording) { // already recording, ignore
            return;
        }

        try {
            outputFile = FileCachePaths.createVoiceFile(context);
            // A null file becomes an IOException, which the catch below logs; recording stays
            // false and nothing is captured.
            if (outputFile == null) {
                throw new IOException();
            }

            if (recording) {
                mediaRecorder.release();
                mediaRecorder = null;
            }

            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, output file and encoder, all before
            // prepare; this order follows its state machine.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (duration > 0) {
                mediaRecorder.setMaxDuration(duration);
            }
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {

                @Override
                public void onInfo(MediaRecorder mp, int what, int extra) {
                    // Only the max-duration info is handled; MediaRecorder itself stops recording
                    // at that point.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        if (maxDurationListener != null) {
                            maxDurationListener.onMaxDuration();
                        }
                    }
                }
            });
            // Set before prepare, so the measured length includes preparation time.
            startTime = System.currentTimeMillis();
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            LogUtils.error("RecorderManager", "no audio permission or prepare() failed");
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (outputFile == null) {
                throw new IOException();
            }
            // Stored so that getDurationSeconds reads this final length; e.g. 3400 ms gives 3.
            duration = System.currentTimeMillis() - startTime;
            // stop() is only called for recordings longer than a second
            if (duration > 1000) {
                mediaRecorder.stop();
            }
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("RecorderManager", "release() failed");
        }
    }

    /** Frees the recorder; recording ends without keeping its length. */
    public void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    /*
     * get the record data
     */
    public byte[] readBytes() {
        try {
            if (outputFile == null) {
                throw new IOException();
            }
            return readFile(outputFile);
        } catch (IOException e) {
            LogUtils.error("RecorderManager", "read file error" + e);
        }

        return null;
    }

    public String getFilePath() {
        return outputFile.getAbsolutePath();
    }

    /*
     * get current record secondes
     */
    public long getElapsedSeconds() {
        // Also overwrites duration, so getDurationSeconds called during a recording reflects the
        // last timer tick; 2500 ms elapsed returns 2.
        duration = System.currentTimeMillis() - startTime;
        return duration / 1000;
    }

    /*
     * get the record duration secondes
     */
    public long getDurationSeconds() {
        return duration / 1000;
    }

    /**
     * The whole file is read into one array, so files over Integer.MAX_VALUE bytes are refused;
     * the finally block closes the file on success and on failure.
     */
    private static byte[] readFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        try {
            long content = randomAccessFile.length();
            if (content > Integer.MAX_VALUE) {
                throw new IOException("File size >= 2 GB");
            }
            byte[] result = new byte[(int) content];
            randomAccessFile.readFully(result);
            return result;
        } finally {
            randomAccessFile.close();
        }
    }

    public interface MaxDurationListener {

        void onMaxDuration();
    }
}
