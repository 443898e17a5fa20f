/*
 * Shows a file message in the right or left bubble, depending on whether the current user sent it,
 * and reports taps on the bubble to the listener. The payload's inner data goes to a
 * CustomFileView together with the message's custom integer read through TIMMessageExt.
 */
package com.priletor.imgroupchat.groupchat.adapter.delegate;

import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.domain.CustomFileMsgData;
import com.priletor.imgroupchat.view.CustomFileView;
import com.tencent.imsdk.ext.message.TIMMessageExt;

public class CustomFileDelegate extends CustomDataDelegate<CustomFileMsgData> {

    @Override
    public int getLayoutId() {
        return R.layout.item_custom_file_delegate;
    }

    @Override
    public void bind(ViewHolder viewHolder, final ChatMessageItem item, final int position,final CustomFileMsgData data){
        if (item != null&&data != null&&data.getData() != null) {
            boolean isMyMsg = item.getMessage().isSelf();
            TIMMessageExt messageExt = new TIMMessageExt(item.getMessage());
            // The message's custom integer is passed to CustomFileView.bind unchanged, alongside
            // the file data.
            int customInt = messageExt.getCustomInt();
            if(isMyMsg){
                //发送文件
                ((CustomFileView) viewHolder.getView(R.id.custom_right_file_view)).bind(data.getData(),customInt);
            }else {
                //接收文件
                ((CustomFileView) viewHolder.getView(R.id.custom_left_file_view)).bind(data.getData(),customInt);
            }

            // The listener sits on the whole bubble, not only the file view, and passes the URL,
            // the file name, the message and the adapter position.
            getMessageView(viewHolder, isMyMsg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener().onFileClick(data.getData().getUrl(), data.getData().getFileName(), item.getMessage(), position);
                }
            });
        }



    }

    /**
     * Own messages use the right-hand bubble; all others use the left-hand one.
     */
    private View getMessageView(ViewHolder viewHolder, boolean isMyMsg){
		return isMyMsg ? viewHolder.getView(R.id.rightMessage) : viewHolder.getView(R.id.leftMessage);
	}

    @Override
    public View getExtraView() {
        return null;
    }

}
