/*
 * Plays a run of voice messages one after another, downloading each sound file first when needed.
 * Items wait in an unbounded pending queue, and playNext moves one at a time into a one-slot
 * looping queue. A single background thread blocks on that slot, then downloads or plays the item.
 * Download and playback callbacks call playNext again, forming a chain. While auto-play is active,
 * the chain ends on an empty pending queue, which fires onQueueEmpty and stops the player.
 * Per-message state lives in the message's custom data under download_status and playing_status.
 */
package com.priletor.imgroupchat.groupchat.helper;

import android.content.Context;
import android.text.TextUtils;

import com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.recordvoice.audio.VoicePlayer;
import com.priletor.imgroupchat.utils.FileCachePaths;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioAutoPlayer {
    private static final String TAG = AudioAutoPlayer.class.getSimpleName();
    private Context context;
    /**
     * Capacity one, so at most one item is staged for the worker at a time.
     */
    private BlockingQueue<ChatMessageItem> loopingQueue;
    private BlockingQueue<ChatMessageItem> pendingQueue;
    /**
     * Gates both the worker loop and the chaining callbacks; stop and release clear it.
     */
    private boolean running = true;
    /**
     * When false, listener callbacks for download and playback are skipped, and an empty pending
     * queue does not trigger stop.
     */
    private boolean autoPlayActive = true;
    private AutoPlayListener listener;
    private ExecutorService executor;
    /**
     * Set true when a playback completes and false when one starts or is stopped; it is passed to
     * onDownloadStart.
     */
    private boolean finished;

    public AudioAutoPlayer(Context context) {
        this.context = context;
        loopingQueue = new ArrayBlockingQueue<>(1);
        pendingQueue = new LinkedBlockingQueue<>();
    }


    public void setOnAutoPlayAudioListener(AutoPlayListener listener) {
        this.listener = listener;
    }

    public void enqueue(ChatMessageItem message) {
        pendingQueue.add(message);
        // The item is staged right away only while auto-play is paused and no item waits in the
        // slot. Otherwise it waits for the chain's next playNext.
        if (!autoPlayActive && loopingQueue.size() == 0) {
            playNext();
        }
    }

    public void enqueueAll(List<ChatMessageItem> messages) {
        pendingQueue.addAll(messages);
        if (!autoPlayActive && loopingQueue.size() == 0) {
            playNext();
        }
    }

    public void resumeAutoPlay() {
        autoPlayActive = true;
    }

    public void pauseAutoPlay() {
        autoPlayActive = false;
    }


    public void start() {
        running = true;
        // The worker and the first playNext happen only while no executor exists. A second start
        // just sets running.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // take blocks until playNext stages an item. shutdownNow interrupts that wait,
                    // the exception is logged, and the loop rechecks running.
                    while (running) {
                        try {
                            playNextFromQueue();
                        } catch (InterruptedException e) {
                            LogUtils.error(TAG, "exception:" + (e != null ? e.getMessage() : ""));
                        }
                    }
                }
            });
            // Primes the chain by staging the first pending item. While paused, enqueue does this
            // instead.
            if (autoPlayActive) {
                playNext();
            }
        }
    }

    private void playNextFromQueue() throws InterruptedException {
        final ChatMessageItem item = loopingQueue.take();
        TIMMessage message = item.getMessage();
        // Element 0 must be a sound element, or the cast throws.
        TIMSoundElem sound = (TIMSoundElem) message.getElement(0);
        final CustomMessageHelper helper = new CustomMessageHelper(message);
        // Status 3 marks a failed download, so the stored path is cleared to force a fresh cache
        // file below.
        if (helper.getInt("download_status", 0) == 3) {
            helper.putString("audio_file_path", "");
        }
        String pathName = helper.getString("audio_file_path", "");
        if (TextUtils.isEmpty(pathName)) {
            File audioFile = FileCachePaths.getAudioFile(context);
            pathName = audioFile.getAbsolutePath();
            helper.putString("audio_file_path", pathName);
        }
        final File file = new File(pathName);
        if (file != null) {
            // Downloads unless the file exists, is non-empty and has status 2. For example, status
            // 1 left from an interrupted download triggers a new download.
            if (!file.exists() || file.length() <= 0 || helper.getInt("download_status", 0) != 2) {
                helper.putInt("download_status", 1);
                if (autoPlayActive && listener != null) {
                    listener.onDownloadStart(item, finished);
                }
                // Runs asynchronously: the worker loops back to take(), and the chain resumes in
                // the download callbacks.
                downloadAudio(item, message, sound, helper, file);
            } else {
                play(item, file);
            }
        }
    }

    private void downloadAudio(final ChatMessageItem item, TIMMessage message, TIMSoundElem sound, final CustomMessageHelper helper, final File file) {
        sound.getSoundToFile(file.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.info(TAG, "语音播放出现异常:" + code + "info:" + msg);
                helper.putInt("download_status", 3);
                TIMMessageExt msgExt = new TIMMessageExt(item.getMessage());
                msgExt.setCustomInt(1);
                // Without a listener, or while paused, the chain continues. A listener returning
                // false halts it here.
                boolean consumed = true;
                if (autoPlayActive && listener != null) {
                    consumed = listener.onDownloadError(item);
                }
                if (running && consumed) {
                    playNext();
                }
            }

            @Override
            public void onSuccess() {
                helper.putInt("download_status", 2);
                TIMMessageExt msgExt = new TIMMessageExt(item.getMessage());
                msgExt.setCustomInt(1);
                boolean consumed = true;
                if (autoPlayActive && listener != null) {
                    consumed = listener.onDownloadSuccess(item);
                }
                // On success the file just written is played directly, without going back through
                // the queue.
                if (running && consumed) {
                    play(item, file);
                }
            }
        });
    }

    private void playNext() {
        // Returns null rather than blocking when nothing is pending.
        ChatMessageItem next = pendingQueue.poll();
        LogUtils.debug(TAG, "playNextAudio next message:" + next);
        if (next == null) {
            // While paused, an empty pending queue leaves the player running, so a later enqueue
            // can restart the chain.
            if (autoPlayActive) {
                if (listener != null) {
                    listener.onQueueEmpty();
                }
                stop();
            }
        } else {
            // offer never blocks. It returns false when the slot is already taken, and the result
            // is only logged.
            boolean result = loopingQueue.offer(next);
            LogUtils.debug(TAG, "playNextAudio add to looping queue result:" + result);
        }
    }

    private void play(final ChatMessageItem item, File audioFile) {
        try {
            final CustomMessageHelper helper = new CustomMessageHelper(item.getMessage());
            helper.putInt("playing_status", 1);
            if (autoPlayActive && listener != null) {
                listener.onPlayStart(item);
            }
            finished = false;
            FileInputStream fis = new FileInputStream(audioFile);
            VoicePlayer.getInstance().playStream(fis);
            // Only onComplete continues the chain. onStop, reached through stop or release, ends
            // it.
            VoicePlayer.getInstance().setPlayListener(new VoicePlayer.PlayListener() {
                @Override
                public void onComplete() {
                    finished = true;
                    helper.putInt("playing_status", 0);
                    if (autoPlayActive && listener != null) {
                        listener.onPlayEnd(item);
                    }
                    if (running) {
                        playNext();
                    }
                }

                @Override
                public void onStop() {
                    finished = false;
                    helper.putInt("playing_status", 0);
                    if (autoPlayActive && listener != null) {
                        listener.onPlayEnd(item);
                    }
                }
            });
        } catch (Exception e) {
            // If opening the file or starting playback throws, the item is skipped and the next
            // one is staged.
            playNext();
        }

    }

    /**
     * Clears both queues and shuts the executor down, interrupting the worker. start() must run
     * again to create a new worker.
     */
    public void stop() {
        running = false;
        VoicePlayer.getInstance().stop();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        loopingQueue.clear();
        pendingQueue.clear();
    }

    /**
     * Like stop, but also detaches the VoicePlayer listener and this object's listener, so later
     * callbacks no longer reach the listener.
     */
    public void release() {
        running = false;
        VoicePlayer.getInstance().stop();
        VoicePlayer.getInstance().setPlayListener(null);
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (loopingQueue != null) {
            loopingQueue.clear();
        }
        if (pendingQueue != null) {
            pendingQueue.clear();
        }
        listener = null;
    }

    /**
     * Its callbacks fire only while auto-play is active.
     */
    public interface AutoPlayListener {
        void onQueueEmpty();

        /**
         * queueFinished is the finished flag: true when the last playback completed normally.
         */
        void onDownloadStart(ChatMessageItem item, boolean queueFinished);

        /**
         * @return 是否继续播放
         */
        boolean onDownloadError(ChatMessageItem item);

        /**
         * @return 是否继续播放
         */
        boolean onDownloadSuccess(ChatMessageItem item);

        void onPlayStart(ChatMessageItem item);

        void onPlayEnd(ChatMessageItem item);

    }

}
