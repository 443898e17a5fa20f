/*
 * Renders a training sign-in card: the theme in quotes and a button whose text, background and
 * click behaviour depend on whether the message's custom integer equals 1. Only an unsigned card
 * reports taps, passing the message, the training id as a string and the position to onTrainSign.
 */
package com.priletor.imgroupchat.groupchat.adapter.delegate;

import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.domain.CustomInfoData;
import com.tencent.imsdk.ext.message.TIMMessageExt;

public class TrainSignDelegate extends CustomDataDelegate<CustomInfoData> {

    @Override
    public int getLayoutId() {
        return R.layout.item_custom_trainsign_layout;
    }

    @Override
    public void bind(ViewHolder viewHolder, final ChatMessageItem item, final int position,final CustomInfoData data) {
        if (item != null&&item.getMessage() != null&& data != null && data.getData() != null) {
            // The theme is wrapped in curly quotation marks, e.g. Safety is shown as “Safety”.
            viewHolder.setText(R.id.tv_train_theme, "“" + data.getData().getTheme() + "”");
            // A custom integer of 1 means signed; any other value, 0 included, is treated as not
            // signed.
            boolean isSigned = new TIMMessageExt(item.getMessage()).getCustomInt() == 1;
            if(isSigned){
                viewHolder.setTextRes(R.id.tv_signin, R.string.chat_ts_signed);
                viewHolder.getView(R.id.tv_signin).setBackgroundResource(R.drawable.group_im_shape_signed_btn_bg);
                // A signed card takes no taps.
                viewHolder.getView(R.id.tv_signin).setOnClickListener(null);
            }else {
                // Only the unsigned state gets a click listener; a reused holder that turns signed
                // has its listener cleared.
                viewHolder.setTextRes(R.id.tv_signin, R.string.chat_ts_sign);
                viewHolder.getView(R.id.tv_signin).setBackgroundResource(R.drawable.group_im_shape_signin_btn_bg);
                viewHolder.getView(R.id.tv_signin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去签到
                        if(getListener() != null) {
                            // Appending "" turns the id into its string form, e.g. 42 becomes
                            // "42".
                            getListener().onTrainSign(item.getMessage(), data.getData().getId() + "",position);
                        }
                    }
                });
            }

        }
    }

    @Override
    public View getExtraView() {
        return null;
    }

}
