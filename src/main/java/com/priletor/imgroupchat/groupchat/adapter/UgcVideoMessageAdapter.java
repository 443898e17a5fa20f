/*
 * Binds short-video (UGC) messages: it shows a download-status hint read from the message's custom
 * int, shows a cover image sized to its pixel bounds, and binds a tap that plays the video or
 * downloads it first. Own messages with a local video path use that path directly. Received
 * messages, and own ones without a path, resolve cache files for the video and the cover. The tap
 * flow writes 1, 2 or 3 into the custom int and refreshes the row, and the next bind turns that
 * into hint text.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.utils.FileCachePaths;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.ugc.TIMUGCElem;

import java.io.File;

public class UgcVideoMessageAdapter extends BaseMessageAdapter<TIMUGCElem> {

    /**
     * Video and cover entries share this map. Keys are the decimal string of the remote URL's
     * hashCode, so a given URL resolves to the same File on every bind.
     */
    private ArrayMap<String, File> fileCache = new ArrayMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.item_video_layout;
    }

    @Override
    protected void bindContent(ViewHolder holder, final ChatMessageItem item, final int position, final TIMUGCElem element) {
        if (element == null) {
            return;
        }
        boolean self = item.getMessage().isSelf();
        //背景设置为空
        getAvatarView(self, holder).setBackground(null);
        //显示下载状态
        showDownloadStatus(self, holder, item);

        if (self) {
            getMessageView(self, holder).setBackground(null);
            final String videoPath = element.getVideoPath();
            String snapshotPath = element.getCoverPath();
            // An own message with no local video path is handled exactly like a received one.
            if (StringUtils.isEmpty(videoPath)) {
                bindDownloadedVideo(holder, item, position, element, self);
            } else {
                // The status hint set just above is cleared for own messages that still have their
                // local file.
                getDownloadHintView(self, holder).setText("");
                bindPlayClick(self, holder, videoPath, new File(videoPath), item, element, position);
                // Sending and sent rows always try the cover path. A failed send shows the cover
                // only when the path is non-blank.
                switch (item.getMessage().status()) {
                    case Sending:
                    case SendSucc:
                        //发送中,发送成功
                        showCover(self, holder, snapshotPath);
                        break;
                    default:
                        //发送失败
                        if (!StringUtils.isBlank(snapshotPath)) {
                            showCover(self, holder, snapshotPath);
                        }
                        break;
                }
            }
        } else {
            bindDownloadedVideo(holder, item, position, element, self);
        }
    }

    private View getAvatarView(boolean self, ViewHolder holder) {
        return self ? holder.getView(R.id.rightMessage) : holder.getView(R.id.leftMessage);
    }

    /**
     * Only successfully sent messages get a cover and a play tap here. Sending and failed rows are
     * left without a listener from this path.
     */
    private void bindDownloadedVideo(final ViewHolder holder, final ChatMessageItem item, final int position, final TIMUGCElem element, final boolean self) {
        final File videoFile = getVideoFile(element);
        if (videoFile == null) {
            return;
        }
        final File snapshotFile = getCoverFile(element, videoFile);
        if (snapshotFile == null) {
            return;
        }
        switch (item.getMessage().status()) {
            case SendSucc:
                // When the cover is missing it is downloaded and the row refreshed. The rebind
                // then finds the file and shows it, while the play tap is bound right away either
                // way.
                if (snapshotFile.exists()) {
                    //封面图存在
                    showCover(self, holder, snapshotFile.getAbsolutePath());
                } else {
                    //下载封面图
                    element.getCover().getImage(snapshotFile.getAbsolutePath(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            LogUtils.error(TAG, "get snapshot failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            getAdapter().refreshItem(position);
                        }
                    });
                }
                bindPlayClick(self, holder, videoFile.getAbsolutePath(), videoFile, item, element, position);
                break;
            case Sending:
                break;
            default:
                //发送消息可能失败
                break;
        }
    }

    /**
     * 获取封面图文件
     */
    private File getCoverFile(TIMUGCElem element, File videoFile) {
        // Both branches call FileCachePaths.getCoverFile with the video file, so the cover path
        // always derives from the video file. The URL hash only decides the map key, and without a
        // cover URL the path is recomputed on each call.
        File snapshotFile = null;
        if (element.getCover() != null) {
            String snapshotUrl = element.getCover().getUrl();
            if (!TextUtils.isEmpty(snapshotUrl)) {
                String hash = snapshotUrl.hashCode() + "";
                if ((snapshotFile = fileCache.get(hash)) == null) {
                    snapshotFile = FileCachePaths.getCoverFile(getAdapter().getContext(), videoFile);
                    fileCache.put(hash, snapshotFile);
                }
            }
        }
        if (snapshotFile == null) {
            snapshotFile = FileCachePaths.getCoverFile(getAdapter().getContext(), videoFile);
        }
        return snapshotFile;
    }

    /**
     * 获取视频文件
     */
    private File getVideoFile(TIMUGCElem element) {
        // Same pattern as the cover: the path comes from the element's file id, and it is memoized
        // under the video URL's hash only when a URL is present.
        File videoFile = null;
        if (element.getVideo() != null) {
            String videoUrl = element.getVideo().getUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                String hash = videoUrl.hashCode() + "";
                if ((videoFile = fileCache.get(hash)) == null) {
                    videoFile = FileCachePaths.getVideoFile(getAdapter().getContext(), element.getFileId());
                    fileCache.put(hash, videoFile);
                }
            }
        }
        if (videoFile == null) {
            videoFile = FileCachePaths.getVideoFile(getAdapter().getContext(), element.getFileId());
        }
        return videoFile;
    }

    /**
     * 显示下载状态
     */
    private void showDownloadStatus(boolean self, ViewHolder holder, ChatMessageItem item) {
        // A missing item or message leaves the hint text from the previous binding.
        if (item == null || item.getMessage() == null) {
            return;
        }
        int status = new TIMMessageExt(item.getMessage()).getCustomInt();
        LogUtils.info(TAG, "customInt:" + status);
        getDownloadHintView(self, holder).setText(getDownloadStatusText(status));
    }

    /**
     * 下载状态提示文字
     */
    private String getDownloadStatusText(int customInt) {
        // Custom int 1 means downloading, 2 downloaded and 3 failed. Any other value, including an
        // unset 0, reads as not downloaded.
        String text;
        switch (customInt) {
            case 1:
                text = "下载中";
                break;
            case 2:
                text = "已下载";
                break;
            case 3:
                text = "下载失败";
                break;
            default:
                text = "未下载";
                break;
        }
        return text;
    }

    private TextView getDownloadHintView(boolean self, ViewHolder holder) {
        return (TextView) (self ? holder.getView(R.id.right_video_dl_hint) : holder.getView(R.id.left_video_dl_hint));
    }

    /**
     * 显示封面图
     */
    private void showCover(boolean self, ViewHolder holder, String snapshotPath) {
        // Bounds-only decoding gives the cover's pixel size without a bitmap. The side's image
        // view is sized from it before the loader draws the cover with a placeholder.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(snapshotPath, opts);
        int imageWidth = opts.outWidth;
        int imageHeight = opts.outHeight;
        if (self) {
            limitViewSize(getContext(), holder.getView(R.id.custom_right_imageview), imageWidth, imageHeight);
            ImageLoader.getInstance().displayWithPlaceholder(((CustomImageView) holder.getView(R.id.custom_right_imageview)), snapshotPath, R.drawable.chat_item_image_background,null);
        } else {
            limitViewSize(getContext(), holder.getView(R.id.custom_left_imageview), imageWidth, imageHeight);
            ImageLoader.getInstance().displayWithPlaceholder(((CustomImageView) holder.getView(R.id.custom_left_imageview)), snapshotPath, R.drawable.chat_item_image_background,null);
        }
    }

    /**
     * 播放
     */
    private void bindPlayClick(boolean self, ViewHolder holder, final String videoPath, final File videoFile, final ChatMessageItem item, final TIMUGCElem element, final int position) {
        // The file is checked when tapped, not when bound, so a download that finishes in between
        // makes the next tap play. An existing file plays, then the row is marked 2. A missing
        // file is marked 1 and refreshed before the request, then becomes 3 on error, or 2
        // followed by playback on success.
        getMessageView(self, holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoFile.exists()) {
                    if (getAdapter() != null) {
                        //派发视频点击事件
                        getAdapter().onVideoClick(videoPath, item);
                    }
                    if (item != null && item.getMessage() != null) {
                        TIMMessageExt ext = new TIMMessageExt(item.getMessage());
                        ext.setCustomInt(2);
                        getAdapter().refreshItem(position);
                    }
                } else if (item != null && element != null) {
                    item.getMessage();
                    TIMMessageExt ext = new TIMMessageExt(item.getMessage());
                    ext.setCustomInt(1);
                    getAdapter().refreshItem(position);
                    //下载视频
                    element.getVideo().getVideo(videoFile.getAbsolutePath(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            TIMMessageExt ext = new TIMMessageExt(item.getMessage());
                            ext.setCustomInt(3);
                            getAdapter().refreshItem(position);
                            LogUtils.error(TAG, "get video failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            // Playback uses videoPath. For own rows that is the element's local
                            // path, and for the others it is the cache file's absolute path.
                            if (item != null && !StringUtils.isEmpty(videoPath) && item.getMessage() != null) {
                                TIMMessageExt ext = new TIMMessageExt(item.getMessage());
                                ext.setCustomInt(2);
                                getAdapter().refreshItem(position);
                                if (getAdapter() != null) {
                                    //派发点击事件
                                    getAdapter().onVideoClick(videoPath, item);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private View getMessageView(boolean self, ViewHolder holder) {
        return self ? holder.getView(R.id.rightMessage) : holder.getView(R.id.leftMessage);
    }

    @Override
    public View getExtraView() {
        return null;
    }

}
