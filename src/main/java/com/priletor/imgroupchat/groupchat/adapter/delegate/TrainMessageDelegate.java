/*
 * Binds a training payload to a CustomTrainView and shows its share icon only when
 * FeatureSwitch.isEnabled() returns true. When a tap on the icon is not throttled and a listener
 * exists, the inner training data is passed to onTrainShare.
 */
package com.priletor.imgroupchat.groupchat.adapter.delegate;

import android.view.View;

import com.priletor.basebusiness.util.ClickThrottle;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.feature.FeatureSwitch;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.domain.CustomInfoData;
import com.priletor.imgroupchat.view.CustomTrainView;

public class TrainMessageDelegate extends CustomDataDelegate<CustomInfoData> {

    @Override
    public int getLayoutId() {
        return R.layout.item_custom_train_layout;
    }

    @Override
    public void bind(ViewHolder viewHolder, ChatMessageItem item, final int position,final CustomInfoData data) {
        // The item is not used here; only the payload and its inner data are checked.
        if (data != null && data.getData() != null) {
            ((CustomTrainView) viewHolder.getView(R.id.train_view)).bind(data);
            if(FeatureSwitch.isEnabled()) {
                // The icon's visibility goes through ViewUtils.setGone, with false here and true
                // in the disabled branch.
                ViewUtils.setGone(viewHolder.getView(R.id.train_view).findViewById(R.id.iv_share), false);
                viewHolder.getView(R.id.train_view).findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click counts only when ClickThrottle.isThrottled(1000) returns false.
                        if(!ClickThrottle.isThrottled(1000)) {
                            if(getListener() != null) {
                                getListener().onTrainShare(data.getData());
                            }
                        }
                    }
                });
            }else {
                ViewUtils.setGone(viewHolder.getView(R.id.train_view).findViewById(R.id.iv_share), true);
            }
        }
    }

    @Override
    public View getExtraView() {
        return null;
    }

}
