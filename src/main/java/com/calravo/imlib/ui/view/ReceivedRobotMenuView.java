/*
 * Renders a received robot menu: a title from the message text, one tappable entry per menu item,
 * and an extra entry labelled "转人工客服" when isHasOnlineCustomer is true. Taps go through
 * actionListener. Its canLoadMore answer, read at tap time, decides whether a menu tap sends a
 * ReplyRobotMessage built from the item or a plain TextMessage of the item name. It also decides
 * whether the extra entry calls onLoadMore or sends its own label as text.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.ReceiveRobotMessage;
import com.calravo.imlib.core.message.ReplyRobotMessage;
import com.calravo.imlib.core.message.TextMessage;

import java.util.List;

/**
 * 接收到的智能导航菜单
 */
public class ReceivedRobotMenuView extends BaseMessageView<ReceiveRobotMessage> {

    public TextView titleText;
    public LinearLayout menuLayout, menuContainer;
    private List<ReceiveRobotMessage.RobotMenuModule.RobotMenu> menus;
    private Context viewContext;

    public ReceivedRobotMenuView(Context context, ViewGroup parent) {
        super(context, parent);
        viewContext = context;
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.im_row_received_menu, parent, false);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        titleText = (TextView) holder.findView(R.id.tvTitle);
        menuLayout = (LinearLayout) holder.findView(R.id.ll_layout);
        menuContainer = (LinearLayout) holder.findView(R.id.ll_robot_menu_container);
    }

    @Override
    protected View getLongPressTarget() {
        // Long presses go to menuContainer, while the entries themselves are added to menuLayout.
        return menuContainer;
    }

    @Override
    public void bindMessage(ReceiveRobotMessage message, long time) {
        super.bindMessage(message, time);

        if (message == null) {
            return;
        }
        // Entries from an earlier bind are removed before rebuilding.
        menuLayout.removeAllViews();
        menus = message.getMenus();
        titleText.setText(message.getText());
        // Returning here happens after the title is set and also skips the extra entry, which is
        // only built after the loop.
        if (null == menus) {
            return;
        }
        // 创建菜单
        for (int i = 0; i < menus.size(); ++i) {
            // Id, shop id and name are captured as finals per item, so each listener replies for
            // its own entry.
            final int menuId = menus.get(i).getId();
            final int shopId = menus.get(i).getShopId();
            final String name = menus.get(i).getName();
            TextView tvMenu = new TextView(viewContext);
            tvMenu.setText(name);
            tvMenu.setTextSize(14);
            tvMenu.setTextColor(viewContext.getResources().getColorStateList(R.color.im_menu_msg_text_color));
            tvMenu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        // canLoadMore is asked on every tap, not at bind time, so the same entry
                        // can send a different kind of message as the listener's state changes.
                        if (actionListener.canLoadMore()) {
                            ReplyRobotMessage replyRobotMessage = ReplyRobotMessage.obtain(menuId, shopId, name);
                            actionListener.showMessage(replyRobotMessage);
                        } else {
                            actionListener.showMessage(TextMessage.obtain(name));
                        }
                    }
                }
            });
            tvMenu.setPadding(0, DisplayUtils.dip2px(viewContext, 5), 0, DisplayUtils.dip2px(viewContext, 5));
            menuLayout.addView(tvMenu);
        }

        if (message.isHasOnlineCustomer()) {
            final TextView textView = new TextView(viewContext);
            textView.setText("转人工客服");
            textView.setTextSize(14);
            textView.setTextColor(viewContext.getResources().getColorStateList(R.color.im_menu_msg_text_color));
            textView.setPadding(0, DisplayUtils.dip2px(viewContext, 5), 0, DisplayUtils.dip2px(viewContext, 5));
            menuLayout.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        if (actionListener.canLoadMore()) {
                            actionListener.onLoadMore();
                        } else {
                            actionListener.showMessage(TextMessage.obtain(textView.getText().toString()));
                        }
                    }
                }
            });
        }
    }
}
