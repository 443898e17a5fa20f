/*
 * Drives a voice-clip panel that records from the microphone, previews the clip, deletes it and
 * sends it as an IM sound message. The int recordStatus sets what each tap does. A tap on the
 * record button asks the host for permission and then starts VoiceRecorder. A Handler ticks the
 * on-screen timer while recording. Stopping by tap or by the maximum length moves the panel to
 * recorded, and from there the clip can be played with AudioPlayer, deleted or sent through
 * VoiceListener. The host must set the listener before the first tap, and the view needs an
 * Activity context because toasts cast mContext to Activity.
 */
package com.priletor.imgroupchat.recordvoice;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.R2;
import com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper;
import com.priletor.imgroupchat.recordvoice.audio.AudioPlayer;
import com.priletor.imgroupchat.recordvoice.audio.VoiceRecorder;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;

public class RecordVoiceLayout extends RelativeLayout implements View.OnClickListener,
        VoiceRecorder.MaxDurationListener {
    /**
     * Cast to Activity for every toast, so inflating this view with a non-Activity context fails
     * at the first toast.
     */
    Context mContext;

    @BindView(R2.id.tv_re_hide)
    ImageView mIvReHide;
    @BindView(R2.id.iv_recoding)
    ImageView mIvRecoding;
    @BindView(R2.id.tv_re_time)
    TextView mTvReTime;
    @BindView(R2.id.tv_re_recoder)
    TextView mTvReRecoder;
    @BindView(R2.id.tv_re_del)
    TextView mTvReDel;
    @BindView(R2.id.tv_re_play)
    TextView mTvRePlay;

    /**
     * Created once in init with the application context and never cleared, so the null checks on
     * it below never fail after construction.
     */
    private VoiceRecorder mRecorder;

    // 1: idle, 2: recording, 3: recorded, 4: playing
    private int recordStatus = 1;

    private View mRootView;// Layout根布局

    /**
     * Created lazily by getmAutoPlayManager. In practice this happens during construction, because
     * init → reset → stopPlayback already calls it.
     */
    private AudioPlayer mAutoPlayer;

    /**
     * May be null. Every use is guarded, except inside the permission callback, which is reached
     * only after the listener was found non-null.
     */
    private VoiceListener mVoiceListener;

    /**
     * All three constructors run init, so every inflation path binds the views, creates the
     * recorder and shows the idle state.
     */
    public RecordVoiceLayout(Context context) {
        super(context);
        init(context);
    }

    public RecordVoiceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordVoiceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AudioPlayer getmAutoPlayManager() {
        if (mAutoPlayer == null) {
            mAutoPlayer = new AudioPlayer();
        }
        return mAutoPlayer;
    }

    void init(Context context) {
        this.mContext = context;
        // Passing this as root attaches the inflated layout to this RelativeLayout; the views must
        // exist before ButterKnife binds them on the next line.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_recordview, this);
        ButterKnife.bind(this, mRootView);

        mTvReRecoder.setOnClickListener(this);
        mTvRePlay.setOnClickListener(this);
        mTvReDel.setOnClickListener(this);
        mIvReHide.setOnClickListener(this);
        mIvRecoding.setOnClickListener(this);

        mRecorder = new VoiceRecorder(context.getApplicationContext());
        mRecorder.setMaxDurationListener(this);
        // Sets status 1 and the ready UI, so the panel starts idle with the time text empty.
        reset();

        // consume clicks on the panel itself
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public VoiceListener getmVoiceListener() {
        return mVoiceListener;
    }

    public void setmVoiceListener(VoiceListener mVoiceListener) {
        this.mVoiceListener = mVoiceListener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The record button has no case for status 2, so tapping it while recording does nothing;
        // only iv_recoding stops a recording.
        if (i == R.id.tv_re_recoder) {
            //录音
            switch (recordStatus) {
                case 1:
                    if (mVoiceListener != null) {
                        mVoiceListener.requestPermission(new PermissionCallback() {
                            @Override
                            public boolean onResult(boolean hasPermission) {
                                // startRecording runs only when permission was granted; a denial
                                // or a false result both end in the same toast.
                                if (hasPermission && startRecording()) {
                                    mVoiceListener.onRecordStart();
                                    mVoiceListener.onRecordReset(false);
                                    setCurrentRecordStatus(2);
                                    setTvRecordStatus(recordStatus);
                                } else {
                                    ToastUtils.show((Activity) mContext, R.string.record_permission);
                                }
                                return false;
                            }
                        });
                    } else {
                        ToastUtils.show((Activity) mContext, R.string.record_permission);
                    }
                    break;
                // stopPlayback sets status 3 before the fall-through, so sending from playing
                // works the same as sending from recorded.
                case 4:
                    //发送录音
                    stopPlayback();
                    // fall through
                case 3:

                    // sendRecording also returns true for a clip under one second (toast, nothing
                    // sent), so the panel resets in that case too; it returns false only when the
                    // listener or the file path is missing, and then nothing changes.
                    if (sendRecording()) {
                        if (mVoiceListener != null) {
                            mVoiceListener.onRecordReset(true);
                        }
                        reset();
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        } else if (i == R.id.tv_re_play) {

            //播放录音
            if (recordStatus == 4) {
                //再次点击停止播放
                finishPlayback();
            } else {
                // The status becomes 4 before playback starts, so the next tap on play takes the
                // finishPlayback branch.
                setCurrentRecordStatus(4);
                startPlayback();
            }
        } else if (i == R.id.tv_re_del) {

            //取消录音
            if (mVoiceListener != null) {
                mVoiceListener.onRecordReset(true);
            }
            // The file is deleted before reset, which moves the status back to 1 and clears the
            // time.
            deleteRecordFile();
            reset();
        } else if (i == R.id.tv_re_hide) {

            //隐藏录音界面
            hide();
            // hide() has already stopped everything, hidden the view and sent onRecordReset(true)
            // before these two callbacks run.
            if (mVoiceListener != null) {
                mVoiceListener.onHideRecord();
                mVoiceListener.onRecordReset(true);
            }
        } else if (i == R.id.iv_recoding) {
            //停止录音
            stopRecording();
        }
    }

    private void setCurrentRecordStatus(int status) {
        recordStatus = status;
    }

    /**
     * 根据状态设置录音可点击view显示
     */
    private void setTvRecordStatus(int status) {
        // Any status without a case, such as 4, leaves the button text empty and changes no
        // visibility.
        String text = "";
        switch (status) {
            case 1:
                text = "点击开始";
                showReadyState();
                break;
            case 2:
                text = "";
                showRecordingIndicator();
                break;
            case 3:
                text = "确认发送";
                // Reads the seconds stored by VoiceRecorder.stop, so this must run after the
                // recorder has stopped.
                showFinalTime();
                showPlaybackState();
                break;
        }
        mTvReRecoder.setText(text);
    }


    /**
     * 恢复为初始状态（发送、删除、隐藏录音时调用）
     */
    private void reset() {
        // stopPlayback sets status 3, and setIdleStatus then overwrites it with 1; swapping these
        // two steps would leave the panel in recorded state.
        stopPlayback();
        setIdleStatus();
        clearTime();
        setTvRecordStatus(recordStatus);
        showReadyState();
    }

    private void setIdleStatus() {
        setCurrentRecordStatus(1);
    }

    private void clearTime() {
        mTvReTime.setText("");
    }

    public void hide() {
        // Pending timer ticks are dropped first, so no updateRecordTime runs after the panel is
        // reset. stopAll leaves any recorded file on disk.
        mHandler.removeCallbacksAndMessages(null);
        stopAll(); // stop recording and playing
        reset();
        setVisibility(GONE);
        if (mVoiceListener != null) {
            mVoiceListener.onRecordReset(true);
        }
    }

    private void showReadyState() {
        mTvRePlay.setVisibility(GONE);
        mTvReDel.setVisibility(GONE);
        mIvRecoding.setVisibility(View.GONE);
        mIvReHide.setVisibility(View.VISIBLE);
        clearTime();
    }

    private void showPlaybackState() {
        mTvRePlay.setVisibility(VISIBLE);
        mTvReDel.setVisibility(VISIBLE);
        mIvReHide.setVisibility(View.GONE);
        mIvRecoding.setVisibility(View.GONE);
    }

    private void showRecordingIndicator() {
        mIvRecoding.setVisibility(VISIBLE);
    }

    /**
     * 如果状态在录音中，显示当前录制时间
     */
    private void updateRecordTime() {
        // Outside status 2 this shows "0s". While recording, 4700 ms elapsed shows "4s", because
        // the value is whole seconds.
        long duration = 0;
        if (recordStatus == 2) {
            duration = mRecorder.getElapsedSeconds();
        }
        mTvReTime.setText(duration + "s");
    }

    /**
     * 最终录音时间
     */
    private void showFinalTime() {
        // Integer division in the recorder truncates, e.g. a 1999 ms clip shows "1s".
        mTvReTime.setText(mRecorder.getDurationSeconds() + "s");
    }


    private boolean startRecording() {
        if (mRecorder != null) {
            // 180000 ms is a three-minute cap; reaching it calls onMaxDuration. The result here
            // depends only on mRecorder being non-null, since VoiceRecorder.start logs its own
            // failures instead of throwing.
            mRecorder.start(180000);
            // The first tick runs at once; handleMessage then reschedules each following tick.
            mHandler.sendEmptyMessage(257);
            return true;
        }
        return false;
    }

    public void stopAll() {
        stopRecording();
        if (recordStatus == 4) {
            finishPlayback();
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // Only a running recording (status 2) is stopped; repeated or late calls, such as from
        // onMaxDuration after a manual stop, return early.
        if (recordStatus != 2 || mRecorder == null) {
            return;
        }
        // The recorder must stop before the status update, because setTvRecordStatus(3) shows the
        // duration that stop() stores.
        mRecorder.stop();
        setCurrentRecordStatus(3);
        setTvRecordStatus(recordStatus);
        //清除计时器
        mHandler.removeMessages(257);
    }

    /**
     * 删除录音
     */
    public void deleteRecordFile() {
        // With no recorded path there is nothing to delete; the outcome of File.delete is not
        // checked.
        if (mRecorder == null || StringUtils.isBlank(mRecorder.getFilePath())) {
            return;
        }
        File file = new File(mRecorder.getFilePath());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 发送消息
     */
    private boolean sendRecording() {
        if (mVoiceListener == null || mRecorder == null || StringUtils.isBlank(mRecorder.getFilePath())) {
            return false;
        }
        // Under one second means under 1000 ms, e.g. 800 ms / 1000 = 0, so only a toast is shown
        // and no message is built.
        if (mRecorder.getDurationSeconds() < 1) {
            ToastUtils.show((Activity) mContext, R.string.chat_audio_too_short);
        } else {
            mVoiceListener.sendMessage(buildSoundMessage(mRecorder.getDurationSeconds(), mRecorder.getFilePath()));
        }
        return true;
    }

    /**
     * 构造语音消息
     */
    private TIMMessage buildSoundMessage(long duration, String path) {
        // Builds a message with one sound element, whose duration is in whole seconds and whose
        // path is the local file, plus a string entry and an int entry written through
        // CustomMessageHelper.
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        msg.addElement(elem);
        CustomMessageHelper customMessageHelper = new CustomMessageHelper(msg);
        customMessageHelper.putString("audio_file_path", path);
        customMessageHelper.putInt("download_status", 2);
        return msg;
    }

    /**
     * 播放音频
     */
    private void startPlayback() {
        // Without a recorded file the method returns, but the caller has already set status 4.
        if (mRecorder == null || StringUtils.isBlank(mRecorder.getFilePath())) {
            return;
        }
        getmAutoPlayManager().play(mRecorder.getFilePath());
        getmAutoPlayManager().setCompletionListener(new AudioPlayer.CompletionListener() {
            @Override
            public void onCompletion2() {
                finishPlayback();
            }
        });
    }


    /**
     * The status is always forced to 3, whatever it was before; callers that want idle must set it
     * afterwards, as reset does.
     */
    private void stopPlayback() {
        getmAutoPlayManager().stop();
        setCurrentRecordStatus(3);
    }

    /**
     * Refreshes the buttons to the recorded state after playback stops by a tap or on completion.
     */
    private void finishPlayback() {
        stopPlayback();
        setTvRecordStatus(recordStatus);
    }



    // updates the recording time once a second
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 257:
                    updateRecordTime();
                    mHandler.sendEmptyMessageDelayed(257, 1000);
                    break;
            }
        }
    };

    @Override
    public void onMaxDuration() {
        stopRecording();
    }

    /**
     * The host calls onResult once it knows whether recording permission was granted.
     */
    public interface PermissionCallback {

        boolean onResult(boolean hasPermission);
    }

    /**
     * Implemented by the host screen to supply permission checks, to react to panel state and to
     * send the finished message.
     */
    public interface VoiceListener {

        void onHideRecord();

        void requestPermission(PermissionCallback callback);

        /**
         * Receives false when a recording starts, and true after a send, delete or hide.
         */
        void onRecordReset(boolean isAnimStop);

        void onRecordStart();

        void sendMessage(TIMMessage msg);
    }
}
