/*
 * Binds a file message row: it picks an icon by file type, shows the base file name and formatted
 * size, and shows a download status label. The status is kept on the message through the SDK
 * custom int (1 downloading, 2 downloaded, 3 failed, anything else not downloaded). The click
 * handler writes that status, and updateFileStatus reads it on the next bind after the presenter's
 * updateDownloadStatus refreshes the row. Clicking a sent file opens the local copy through the
 * presenter, or downloads the file first to a path built from its name and uuid.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.fileedit.adapter.FileListDelegate;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.utils.FileUtil;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

/**
 * @Package com.priletor.imgroupchat.groupchat.adapter
 * @Description:文件类型的IM消息
 */

public class FileMessageDelegate extends BaseMessageAdapter<TIMFileElem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_file_message;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    protected void bindData(final ViewHolder holder, final ChatMessageItem item, final int position, TIMFileElem content) {
        final TIMFileElem elem = content;
        // Views default to the right panel used for own messages and are swapped for the left
        // panel below for received ones, so both layouts must share these child ids.
        CustomImageView fileIv = holder.getView(R.id.rightPanel).findViewById(R.id.iv_file_icon);
        CustomTextView nameTv = holder.getView(R.id.rightPanel).findViewById(R.id.tv_file_name);
        CustomTextView sizeTv = holder.getView(R.id.rightPanel).findViewById(R.id.tv_file_size);
        CustomTextView statusTv = holder.getView(R.id.rightPanel).findViewById(R.id.file_status);
        View v = holder.getView(R.id.rightMessage);
        if (!item.getMessage().isSelf()) {
            fileIv = holder.getView(R.id.leftPanel).findViewById(R.id.iv_file_icon);
            nameTv = holder.getView(R.id.leftPanel).findViewById(R.id.tv_file_name);
            sizeTv = holder.getView(R.id.leftPanel).findViewById(R.id.tv_file_size);
            statusTv = holder.getView(R.id.leftPanel).findViewById(R.id.file_status);
            v = holder.getView(R.id.leftMessage);
        }
        if (fileIv != null) {
            fileIv.setImageDrawable(getFileIcon(elem.getFileName()));
        }
        updateFileStatus(item, statusTv);
        String fileName = elem.getFileName();
        // Only the part after the last slash is shown and used for the local path, for example
        // "docs/report.pdf" becomes "report.pdf"; names without a slash are kept as they are.
        if (!StringUtils.isEmpty(fileName) && fileName.contains("/")) {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        }
        holder.setViewText(nameTv, fileName);
        holder.setViewText(sizeTv, FileUtil.formatFileSize(elem.getFileSize()));

        if (v != null) {
            // fileName is reassigned above, so the listener needs this final copy.
            final String finalFileName = fileName;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only messages that finished sending react to clicks; any other status falls
                    // to default and does nothing.
                    switch (item.getMessage().status()) {
                        case SendSucc:
                            // The existence check uses the same name and uuid as the download
                            // target, so a finished download is found and opened on the next
                            // click.
                            if (FileUtil.isFileExists(getContext(), finalFileName, elem.getUuid()) && getPresenter() != null) {
                                getPresenter()
                                        .openWebPage(FileUtil.getFilePath(getContext(), finalFileName, elem.getUuid()));
                            } else {
                                if (getPresenter() != null) {
                                    TIMMessageExt messageExt = new TIMMessageExt(item.getMessage());
                                    // Status 1 is written before the row refresh so the label
                                    // reads downloading while getToFile runs.
                                    messageExt.setCustomInt(1);
                                    getPresenter().updateDownloadStatus(position);
                                }
                                // The download starts even without a presenter; only the status
                                // updates and opening the file depend on it.
                                elem.getToFile(FileUtil.getFilePath(getContext(), finalFileName, elem.getUuid()), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        // A failure records status 3 and refreshes the row so the
                                        // label shows it; the SDK code and message are logged.
                                        if (getPresenter() != null) {
                                            TIMMessageExt messageExt = new TIMMessageExt(item.getMessage());
                                            messageExt.setCustomInt(3);
                                            getPresenter().updateDownloadStatus(position);
                                            LogUtils.error(TAG, "getImage failed. code: " + i + " errmsg: " + s);
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        if (item != null && item.getMessage() != null){
                                            TIMMessageExt messageExt = new TIMMessageExt(item.getMessage());
                                            // Status 2 is set before updateDownloadStatus so the
                                            // refreshed row shows the file as downloaded.
                                            messageExt.setCustomInt(2);
                                        }
                                        if (getPresenter() != null) {
                                            getPresenter()
                                                    .openWebPage(FileUtil.getFilePath(getContext(), finalFileName, elem.getUuid()));
                                            getPresenter().updateDownloadStatus(position);
                                        }
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
        }
    }

    /**
     * Reads the custom int on each bind; 0 or any unlisted value shows not downloaded.
     */
    private void updateFileStatus(ChatMessageItem c, CustomTextView statusTv) {
        if (c != null && c.getMessage() != null){
            TIMMessageExt ext = new TIMMessageExt(c.getMessage());
            int customInt = ext.getCustomInt();
            LogUtils.info(TAG, "customInt:" + customInt);
            statusTv.setText(getStatusText(customInt));
        }
    }

    private String getStatusText(int customInt) {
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


    /**
     * Maps the type from FileListDelegate.getFileType to its icon; a type with no case here leaves
     * the drawable null.
     */
    private Drawable getFileIcon(String fileName) {
        FileListDelegate.FileType type = FileListDelegate.getFileType(fileName);
        Drawable drawable = null;
        switch (type){
            case PPT:
                drawable = getContext().getResources().getDrawable(R.drawable.file_type_ppt);
                break;
            case PDF:
                drawable = getContext().getResources().getDrawable(R.drawable.file_type_pdf);
                break;
            case DOC:
                drawable = getContext().getResources().getDrawable(R.drawable.file_type_doc);
                break;
            case XLS:
                drawable = getContext().getResources().getDrawable(R.drawable.file_type_xls);
                break;
            case TXT:
                drawable = getContext().getResources().getDrawable(R.drawable.file_type_txt);
                break;
            case UNKNOWN:
                drawable = getContext().getResources().getDrawable(R.drawable.file_type_unknown);
                break;
        }
        return drawable;
    }
}
