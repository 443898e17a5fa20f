/*
 * Floating copy/delete menu shown above a message. showAt measures the menu, centres it
 * horizontally over the target and shows it. Each tap goes to the MenuListener and then closes the
 * popup. Callers change which actions are visible after showAt, because showAt first makes both
 * actions visible.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.imlib.R;

public class MessageMenuPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;
    private TextView copyView;
    private TextView deleteView;
    private MenuListener listener;

    public MessageMenuPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.im_menu_item, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the menu close it. The transparent
        // background keeps the look of the menu layout.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        copyView = (TextView) contentView.findViewById(R.id.tv_copy);
        deleteView = (TextView) contentView.findViewById(R.id.tv_delete);

        copyView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Without a listener, taps do nothing and the menu stays open.
        if (listener != null) {
            if (view.getId() == R.id.tv_copy) {
                listener.onCopy();
                dismiss();
            } else if (view.getId() == R.id.tv_delete) {
                listener.onDelete();
                dismiss();
            }
        }
    }

    public void showAt(View target) {
        showActions();
        // Calling showAt on a menu that is already open closes it instead, so the method acts as a
        // toggle.
        if (!isShowing()) {
            // UNSPECIFIED in both directions measures the layout at its natural size before it is
            // placed.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();

            int[] location = new int[2];
            target.getLocationOnScreen(location);
            // 如果上方不够位置显示，则在下方显示
            if (location[1] - DisplayUtils.dip2px(context, 48) - height < 0) {
                location[1] += DisplayUtils.dip2px(context, 27);
            }

            // Gravity 0 means plain screen coordinates. x centres the menu: a target at x=100 that
            // is 200 wide, with a menu 120 wide, gives 100+100-60=140. y puts the menu's bottom
            // edge at the target's top, or at the shifted y.
            showAtLocation(target, 0, location[0] + target.getWidth() / 2 - width / 2, location[1] - height);
        } else {
            dismiss();
        }
    }

    public void showActions() {
        copyView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
    }

    public void hideCopyAction() {
        copyView.setVisibility(View.GONE);
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void onCopy();

        void onDelete();
    }
}
