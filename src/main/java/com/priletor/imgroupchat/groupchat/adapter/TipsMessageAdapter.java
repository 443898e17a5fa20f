/*
 * Renders group system notices as a single line of text. Only GroupTips elements are drawn; any
 * other element type leaves the row untouched. getTipsSummary turns the tips type plus the
 * affected users into a localized sentence.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.view.View;

import com.priletor.core.BaseApplication;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.helper.MessageSummary;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;

import java.util.Iterator;
import java.util.Map;

public class TipsMessageAdapter extends BaseMessageAdapter<TIMElem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_tips_message;
    }

    @Override
    protected void bindContent(ViewHolder holder, ChatMessageItem item, int position, TIMElem tipsElem) {
        switch (tipsElem.getType()) {
            case GroupTips:
                holder.showView(R.id.systemMessage);
                // The text is built from the message's first element cast to a tips element, not
                // from the tipsElem parameter.
                holder.setText(R.id.systemMessage, getTipsSummary((TIMGroupTipsElem) item.getMessage().getElement(0)));
                break;
        }
    }

    @Override
    public View getExtraView() {
        return null;
    }

    /**
     * Join and ModifyMemberInfo list each changed member's display name followed by a space, then
     * a suffix. For example, members A and B joining give "A B " plus the add string, in the map's
     * iteration order. Quit prefixes the operator and Kick the first listed user. Both admin
     * changes share one string, group-info changes are delegated to MessageSummary, and unlisted
     * types return "". A null element returns null.
     */
    public String getTipsSummary(TIMGroupTipsElem e) {
        if (e == null) {
            return null;
        }
        String tips = "";
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> it = e.getChangedGroupMemberInfo().entrySet().iterator();

        switch (e.getTipsType()) {
            case Join:
                while (it.hasNext()) {
                    sb.append(getMemberDisplayName(it.next().getValue())).append(" ");
                }
                sb.append(BaseApplication.getAppContext().getString(R.string.summary_group_mem_add));
                tips = sb.toString();
                break;
            case Quit:
                tips = e.getOpUser() + BaseApplication.getAppContext().getString(R.string.summary_group_mem_quit);
                break;
            case Kick:
                sb.append(e.getUserList().get(0)).append(BaseApplication.getAppContext().getString(R.string.summary_group_mem_kick));
                tips = sb.toString();
                break;
            case SetAdmin:
            case CancelAdmin:
                tips = BaseApplication.getAppContext().getString(R.string.summary_group_admin_change);
                break;
            case ModifyGroupInfo:
                tips = MessageSummary.summarizeElement(e);
                break;
            case ModifyMemberInfo:
                while (it.hasNext()) {
                    sb.append(getMemberDisplayName(it.next().getValue())).append(" ");
                }
                sb.append(BaseApplication.getAppContext().getString(R.string.summary_group_mem_modify));
                tips = sb.toString();
                break;
        }
        return tips;
    }

    /**
     * Uses the group name card when it is non-empty and falls back to the user id.
     */
    private String getMemberDisplayName(TIMGroupMemberInfo item) {
        return item.getNameCard().equals("") ? item.getUser() : item.getNameCard();
    }
}
