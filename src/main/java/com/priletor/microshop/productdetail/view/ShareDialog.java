/*
 * Share popup built on a plain Dialog. The constructor inflates the layout and routes clicks on
 * four views to this class. onClick reports the chosen action to a ShareListener and then closes
 * the dialog. The QRData from the constructor or setData is read at click time, so the listener
 * receives the latest value. setShareInfo and setShareContent fill the two text views.
 */
package com.priletor.microshop.productdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.activity.domain.QRData;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.strings.StringUtils;

/**
 * 分享弹窗
 */
public class ShareDialog implements View.OnClickListener {

    /**
     * Created once in the constructor; show and every click use this same instance.
     */
    private Dialog dialog;
    private View wechatContainer;
    private View momentContainer;
    private View dismissView;
    private CustomTextView shareInfoText;
    private CustomTextView shareContentText;
    private RelativeLayout dialogContainer;
    private QRData data;
    private Context context;

    public ShareDialog(Context context, QRData data) {
        this.context = context;
        this.data = data;
        // initDialog must run before bindClickListeners, because the listeners are set on views
        // that initDialog looks up.
        initDialog(context);
        bindClickListeners();

    }

    public void setData(QRData data) {
        this.data = data;
    }

    private void bindClickListeners() {
        wechatContainer.setOnClickListener(this);
        momentContainer.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        dialogContainer.setOnClickListener(this);
    }

    private void initDialog(Context context) {
        dialog = new Dialog(context, R.style.biz_share_style);
        View view = LayoutInflater.from(context).inflate(R.layout.biz_layout_of_share_dialog, null);
        dialog.setContentView(view);

        wechatContainer = view.findViewById(R.id.wechat_container);
        momentContainer = view.findViewById(R.id.moment_container);
        dismissView = view.findViewById(R.id.dismiss_dialog);
        shareContentText = (CustomTextView) view.findViewById(R.id.tv_share_content);
        shareInfoText = (CustomTextView) view.findViewById(R.id.tv_share_info);
        dialogContainer = (RelativeLayout) view.findViewById(R.id.dialog_container);


        // Outside taps do not cancel the dialog. Closing goes through the dismiss view or the
        // container, and both also call the listener's onDismiss.
        dialog.setCanceledOnTouchOutside(false);

        // Width fills the screen and height wraps the content. setAttributes pushes the changed
        // params to the window.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void show() {
        dialog.show();
    }

    private ShareListener listener;

    /**
     * A null listener is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setListener(ShareListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }


    @Override
    public void onClick(View v) {
        // Every branch notifies the listener if one is set, then dismisses only if the dialog is
        // still showing.
        int id = v.getId();
        if (id == R.id.wechat_container) {
            if (listener != null) {
                listener.onWechatShare(data);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (id == R.id.moment_container) {
            if (listener != null) {
                listener.onMomentShare(data);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (id == R.id.dismiss_dialog) {
            if (listener != null) {
                listener.onDismiss();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (id == R.id.dialog_container) {
            if (listener != null) {
                listener.onDismiss();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void setShareInfo(Spanned info) {
        if (shareInfoText != null) {
            shareInfoText.setText(info);
        }
    }

    /**
     * Content that StringUtils.isEmpty reports as empty is skipped, leaving the text from the
     * layout or a previous call.
     */
    public void setShareContent(String content) {
        if (!StringUtils.isEmpty(content) && shareContentText != null) {
            shareContentText.setText(content);
        }
    }

    /**
     * Called from onClick. The two share methods receive the dialog's current QRData, which is
     * whatever the constructor or the last setData supplied.
     */
    public interface ShareListener {
        void onWechatShare(QRData data);

        void onMomentShare(QRData data);

        void onDismiss();
    }
}
