/*
 * Shows a dialog that previews a chat message of one of four kinds (text, image, video or file)
 * before the user confirms or cancels. init inflates the layout, caches its views and then wires
 * three click handlers. bindData stores the bean, hides all four kind-specific layouts and reveals
 * the one matching the bean's type. Tapping the content area opens a full viewer for images,
 * videos or cached files. Tapping confirm hands the bean's message object to the commit listener,
 * and both confirm and cancel dismiss the dialog, which clears the two listeners.
 */
package com.priletor.imgroupchat.filepreview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.browser.x5.view.X5BrowserActivity;
import com.priletor.core.player.PlayerActivity;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.filepreview.model.FilePreviewBean;
import com.priletor.imgroupchat.ui.ShowBigImageActivity;
import com.priletor.imgroupchat.utils.FileUtil;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;

/**
 * Desc: 预览文件Dialog
 */

public class FilePreviewDialog extends Dialog {
    public static final String TAG = FilePreviewDialog.class.getSimpleName();

    /**
     * Context given at construction; used to start the viewer activities and, cast to Activity, to
     * show the toast when a file has no cached copy.
     */
    Context context;

    /**
     * After bindData runs for a known type, only one of these four layouts is visible; all four
     * are hidden at the start of each bind.
     */
    RelativeLayout textLayout;
    RelativeLayout imageLayout;
    RelativeLayout videoLayout;
    RelativeLayout fileLayout;
    FrameLayout contentLayout;

    CustomTextView cancelView;
    CustomTextView commitView;

    CustomTextView contentText;

    CustomImageView imageIcon;

    CustomImageView videoIcon;
    ImageView videoPlayIcon;

    CustomTextView fileNameText;

    /**
     * Optional callbacks set by the caller; dismiss nulls both, so a reused dialog needs them set
     * again before it is shown.
     */
    View.OnClickListener cancelListener;
    FilePreviewDialog.OnCommitListener commitListener;

    /**
     * Last bound bean; while it is null, confirm skips the callback and content taps do nothing.
     */
    FilePreviewBean bean;

    public FilePreviewDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    void init(Context context) {
        this.context = context;

        // Inflated with a null parent because setContentView below gives the view its parent.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_file_preview, null);
        cancelView = rootView.findViewById(R.id.tv_dialog_cancel);
        commitView = rootView.findViewById(R.id.tv_dialog_commit);
        contentLayout = rootView.findViewById(R.id.fl_content);

        textLayout = rootView.findViewById(R.id.rl_text);
        imageLayout = rootView.findViewById(R.id.rl_image);
        videoLayout = rootView.findViewById(R.id.rl_video);
        fileLayout = rootView.findViewById(R.id.rl_file);

        contentText = rootView.findViewById(R.id.tv_content_text);
        imageIcon = rootView.findViewById(R.id.iv_image_icon);
        videoIcon = rootView.findViewById(R.id.iv_video_icon);
        videoPlayIcon = rootView.findViewById(R.id.iv_video_play);
        fileNameText = rootView.findViewById(R.id.filename);

        setContentView(rootView);

        // Runs after the lookups above, since the handlers are attached to those view fields.
        bindListeners();
    }

    void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback runs before dismiss, because dismiss nulls it.
                if(cancelListener != null) {
                    cancelListener.onClick(v);
                }
                FilePreviewDialog.this.dismiss();
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the message object, not the bean, and runs only when both a
                // listener and a bean are present; the dialog is dismissed either way.
                if(commitListener != null && bean != null) {
                    commitListener.onCommit(bean.getMessageObj());
                }
                FilePreviewDialog.this.dismiss();
            }
        });

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });
    }

    public void setBean(FilePreviewBean bean) {
        this.bean = bean;
    }

    /**
     * Returns without change when the bean or its message object is null, so the earlier content
     * stays shown. Otherwise every layout is hidden first so a rebind with a different type does
     * not leave the old one visible; a type other than 1, 2, 3 or 5 leaves all four hidden.
     */
    public void bindData(FilePreviewBean bean) {
        if(bean == null || bean.getMessageObj() == null) {
            return;
        }

        setBean(bean);
        ViewUtils.setGone(textLayout, true);
        ViewUtils.setGone(imageLayout, true);
        ViewUtils.setGone(videoLayout, true);
        ViewUtils.setGone(fileLayout, true);

        // 5: text, 1: picture, 2: video, 3: file
        switch (bean.getType()) {
            case 5:
                showTextContent();
                break;
            case 1:
                showImageContent();
                break;
            case 2:
                showVideoContent();
                break;
            case 3:
                showFileContent();
                break;
        }
    }

    private void showTextContent() {
        ViewUtils.setGone(textLayout, false);
        contentText.setText(bean.getContentText());
    }

    private void showImageContent() {
        ViewUtils.setGone(imageLayout, false);
        // Image and video previews both load the bean's image URL as a thumbnail; the video URL is
        // used only when the content is tapped.
        ImageLoader.getInstance().display(imageIcon, bean.getImgUrl());
    }

    private void showVideoContent() {
        ViewUtils.setGone(videoLayout, false);
        ImageLoader.getInstance().display(videoIcon, bean.getImgUrl());
    }

    private void showFileContent() {
        ViewUtils.setGone(fileLayout, false);
        fileNameText.setText(bean.getFileName());
    }

    public void setOnClickCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnClickCommitListener(FilePreviewDialog.OnCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    /**
     * Dispatches on the same type codes as bindData; with no bean bound or an unknown type, the
     * tap does nothing.
     */
    void onContentClick() {
        if (bean == null) {
            return;
        }

        switch (bean.getType()) {
            case 1:
                previewImage();
                break;
            case 2:
                previewVideo();
                break;
            case 3:
                openFile();
                break;
            case 5:
                previewUnsupported();
                break;
        }
    }

    void previewImage() {
        ShowBigImageActivity.start(context, bean.getImgUrl());
    }

    void previewVideo() {
        PlayerActivity.start(context, bean.getVideoUrl());
    }

    void previewUnsupported() {

    }

    /**
     * Looks for a local copy by the bean's file name. A non-blank path is opened in the browser
     * activity, while a blank or null path shows the file_no_download_nopreview toast, whose cast
     * needs the dialog to have been created with an Activity context.
     */
    void openFile() {
        String filePath = FileUtil.findCachedFile(getContext(), bean.getFileName());

        if (!StringUtils.isBlank(filePath)) {
            X5BrowserActivity.start(context, filePath);
        } else {
            ToastUtils.showToast((Activity) context, R.string.file_no_download_nopreview);
        }
    }

    @Override
    public void dismiss() {
        // Listeners are cleared after the superclass dismiss; the bean is kept, so a dialog shown
        // again still holds its content but has no callbacks until they are set again.
        super.dismiss();
        this.cancelListener = null;
        this.commitListener = null;
    }

    /**
     * Callback for the confirm button; its argument is the bound bean's message object.
     */
    public interface OnCommitListener {
        void onCommit(Object object);
    }
}
