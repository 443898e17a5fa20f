/*
 * Binds one FileEditBean to a row of the file list. convert shows the selection checkbox only in
 * edit mode and picks the image, video or document layout from the bean's numeric type. It then
 * sets the upload-time label and the row tap handler. Edit mode and selection are read from the
 * FileEditPresenter and taps are passed back to it, so the delegate keeps no state of its own.
 * getFileType maps a file name's extension to a FileType, which selects the document icon.
 */
package com.priletor.imgroupchat.fileedit.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priletor.core.widget.recyclerview.ItemViewDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.fileedit.model.ExtBean;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;
import com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter;
import com.priletor.imgroupchat.utils.DateUtils;
import com.priletor.imgroupchat.utils.FileUtil;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.strings.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FileListDelegate extends ItemViewDelegate<FileEditBean, FileEditPresenter> {

    /**
     * Document kinds known to getFileType; UNKNOWN covers blank names and every other extension.
     */
    public enum FileType {
        PPT,
        PDF,
        DOC,
        XLS,
        TXT,
        UNKNOWN
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fileedit_item;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public void convert(ViewHolder holder, final FileEditBean bean, final int position) {

        // Without a presenter the row renders as if edit mode were off, so the checkbox stays
        // hidden.
        boolean isEditMode = false;
        if (getPresenter() != null) {
            isEditMode = getPresenter().isEditMode();
        }

        CheckBox cb_isSel = (CheckBox) holder.getView(R.id.cb_issel);
        if (isEditMode) {

            cb_isSel.setVisibility(View.VISIBLE);

        } else {
            cb_isSel.setVisibility(View.GONE);
        }

        // The checked state is set from the bean on every bind because rows are recycled. A click
        // does not rely on the checkbox's own state: it asks the presenter to flip the bean's
        // flag, and the presenter then refreshes the list.
        cb_isSel.setChecked(bean.isSelected());
        cb_isSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, and setItemSelected uses it to
                // index the adapter's data list.
                getPresenter().setItemSelected(position, !bean.isSelected());

            }
        });

        // Both containers are hidden first, so a recycled row never keeps the layout of its
        // previous type; types other than 1, 2 and 3 show neither container.
        holder.getView(R.id.rl_video_image).setVisibility(View.GONE);
        holder.getView(R.id.rl_file).setVisibility(View.GONE);

        switch (bean.getType()) {

            // Type 1 shows only the image view and loads the bean's url into it; both video views
            // are hidden.
            case 1:

                holder.getView(R.id.rl_video_image).setVisibility(View.VISIBLE);

                holder.getView(R.id.iv_img_icon).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_video_icon).setVisibility(View.GONE);
                holder.getView(R.id.iv_video_tip).setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage((SimpleDraweeView) holder.getView(R.id.iv_img_icon), bean.getUrl());

                break;
            // Type 2 shows the video icon and tip over the thumbnail area and hides the image
            // view.
            case 2:

                holder.getView(R.id.rl_video_image).setVisibility(View.VISIBLE);

                holder.getView(R.id.iv_img_icon).setVisibility(View.GONE);
                holder.getView(R.id.iv_video_icon).setVisibility(View.VISIBLE);

                holder.getView(R.id.iv_video_tip).setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage((SimpleDraweeView) holder.getView(R.id.iv_video_icon), "");

                // Without ext data, this branch sets no figure or placeholder on the video icon.
                ExtBean extBean = bean.getExtBean();
                if (extBean != null) {
                    ImageLoader.getInstance().displayImageWithPlaceholder((SimpleDraweeView) holder.getView(R.id.iv_video_icon), extBean.getFigure(), R.drawable.chat_item_image_background);
                }


                holder.getView(R.id.iv_video_tip).setVisibility(View.VISIBLE);

                break;
            case 3:

                holder.getView(R.id.rl_file).setVisibility(View.VISIBLE);

                // A document row needs its name both to choose the icon and to split into base
                // name and extension.
                String name = bean.getName();
                if (name != null) {
                    FileType fileType = getFileType(name);
                    int defaultFileTypeRes = R.drawable.file_type_unknown;
                    int fileTypeRes;
                    if (fileType == FileType.PPT) {
                        fileTypeRes = R.drawable.file_type_ppt;
                    } else if (fileType == FileType.DOC) {
                        fileTypeRes = R.drawable.file_type_doc;
                    } else if (fileType == FileType.PDF) {
                        fileTypeRes = R.drawable.file_type_pdf;
                    } else if (fileType == FileType.TXT) {
                        fileTypeRes = R.drawable.file_type_txt;
                    } else if (fileType == FileType.XLS) {
                        fileTypeRes = R.drawable.file_type_xls;
                    } else {
                        fileTypeRes = defaultFileTypeRes;
                    }

                    ImageLoader.getInstance().displayResource((SimpleDraweeView) holder.getView(R.id.iv_file_type), fileTypeRes);
                    holder.setText(R.id.filename, "");
                    holder.setText(R.id.filetype, "");
                    holder.setText(R.id.filesize, "");

                    String nameStr, typeStr;
                    // Splits at the last dot. For example, "report.final.pdf" gives name
                    // "report.final" and type "PDF", and "notes." gives "notes" with an empty
                    // type. "README" has no dot, so it keeps the whole name with an empty type.
                    int pos = name.lastIndexOf(".");
                    if (pos != -1) {
                        nameStr = name.substring(0, name.lastIndexOf("."));
                        if (pos + 1 < name.length()) {
                            typeStr = name.substring(name.lastIndexOf(".") + 1).toUpperCase();
                        } else {
                            typeStr = "";
                        }
                    } else {
                        nameStr = name;
                        typeStr = "";
                    }

                    holder.setText(R.id.filename, nameStr);
                    holder.setText(R.id.filetype, typeStr);
                    holder.setText(R.id.filesize, FileUtil.formatFileSize(bean.getSize()));

                } else {
                    // A type 3 bean with a null name returns here, so neither the upload-time
                    // label nor the row click listener is set on this row.
                    return;
                }

                break;
            default:
                break;
        }

        TextView tv_uplaodtime = (TextView) holder.getView(R.id.tv_uploadtime);
        // The label is a fixed Chinese "upload time" prefix followed by the bean's add time as
        // formatted by DateUtils.
        tv_uplaodtime.setText("上传时间：" + DateUtils.formatDateTime(bean.getAddTime()));

        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap opens the preview only outside edit mode; in edit mode only the checkbox
                // changes selection.
                if (getPresenter() != null) {
                    if (!getPresenter().isEditMode()) {
                        getPresenter().previewFile(bean);
                    }
                }
            }
        });

    }

    /**
     * Matching is by case-sensitive suffix, so "a.pdf" is PDF but "A.PDF" is UNKNOWN. The short
     * and x-suffixed Office extensions, such as ".doc" and ".docx", map to the same type.
     */
    public static FileType getFileType(String name) {

        if (StringUtils.isBlank(name)) {
            return FileType.UNKNOWN;
        }

        if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            return FileType.PPT;
        } else if (name.endsWith(".pdf")) {
            return FileType.PDF;
        } else if (name.endsWith(".txt")) {
            return FileType.TXT;
        } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return FileType.DOC;
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return FileType.XLS;
        } else {
            return FileType.UNKNOWN;
        }
    }
}
