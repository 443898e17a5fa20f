/*
 * Shows a small floating menu of six message actions above an anchor view and reports taps to one
 * MenuActionListener. The constructor inflates the layout and wires every item to this class's
 * onClick, which calls the matching listener method and then dismisses the popup. Callers set the
 * listener, adjust item visibility with showAllItems and the hide/show methods, then call toggleAt
 * with the anchor; calling toggleAt again while it is showing closes it. Visibility changes stay
 * on the instance, so each show reflects whatever was last set.
 */
package com.priletor.imgroupchat.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priletor.imgroupchat.R;
import com.calravo.core.utils.display.DisplayUtils;

public class GroupMenuPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View menuView;
    /**
     * Receives item taps; while it is null, taps are ignored and the popup stays open.
     */
    private MenuActionListener menuListener;

    private TextView collectView;
    private TextView deleteView;
    private TextView revokeView;
    private TextView copyView;
    private TextView forwardView;
    private TextView saveToPhotoView;

    /**
     * One callback per menu item; onClick invokes exactly one of these per tap and dismisses the
     * popup right after it returns.
     */
    public interface MenuActionListener {
        void onCollect();

        void onDelete();

        void onRevoke();

        void onCopy();

        void onForward();

        void onSaveToPhoto();
    }

    public GroupMenuPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the size comes from the wrap-content settings below
        // rather than from the layout root's own params.
        menuView = inflater.inflate(R.layout.group_im_menu_item, null);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a touch outside the content, or the back key,
        // close the popup; the transparent background keeps the area around the inflated layout
        // see-through.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        collectView = (TextView) menuView.findViewById(R.id.tv_collect);
        deleteView = (TextView) menuView.findViewById(R.id.tv_delete);
        revokeView = (TextView) menuView.findViewById(R.id.tv_revoke);
        copyView = (TextView) menuView.findViewById(R.id.tv_copy);
        forwardView = (TextView) menuView.findViewById(R.id.tv_forward);
        saveToPhotoView = (TextView) menuView.findViewById(R.id.tv_save_to_photo);

        collectView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        revokeView.setOnClickListener(this);
        copyView.setOnClickListener(this);
        forwardView.setOnClickListener(this);
        saveToPhotoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener no branch runs, so the popup is not dismissed either.
        if (menuListener != null) {
            if (v.getId() == R.id.tv_collect) {
                menuListener.onCollect();
                dismiss();
            } else if (v.getId() == R.id.tv_delete) {
                menuListener.onDelete();
                dismiss();
            } else if (v.getId() == R.id.tv_revoke) {
                menuListener.onRevoke();
                dismiss();
            } else if (v.getId() == R.id.tv_copy) {
                menuListener.onCopy();
                dismiss();
            } else if (v.getId() == R.id.tv_forward){
                menuListener.onForward();
                dismiss();
            } else if (v.getId() == R.id.tv_save_to_photo){
                menuListener.onSaveToPhoto();
                dismiss();
            }
        }
    }

    public void toggleAt(View anchor) {
        if (!isShowing()) {
            // Measured before showing because the position below needs the popup's width to center
            // it and its height to put its bottom edge at the anchor's top.
            menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupWidth = menuView.getMeasuredWidth();
            int popupHeight = menuView.getMeasuredHeight();
            int[] locations = new int[2];
            // Fills locations[0] and locations[1] with the anchor's left and top in screen pixels;
            // locations[1] may be rewritten below.
            anchor.getLocationOnScreen(locations);

            // not enough room above the anchor: shift the popup down
            if (locations[1] - DisplayUtils.dip2px(context, 48.0F) - popupHeight < 0) {
                // Example: with the anchor top at 100 px, a popup 200 px high and 48 dp equal to
                // 144 px, 100 - 144 - 200 is negative, so y becomes 100 plus 27 dp in pixels.
                locations[1] = locations[1] + DisplayUtils.dip2px(context, 27.0F);
            }

            // x centers the popup over the anchor: anchor left 300, anchor width 200 and popup
            // width 120 give 300 + 100 - 60 = 340; y puts the popup's bottom at locations[1].
            showAtLocation(anchor, Gravity.NO_GRAVITY, locations[0] + anchor.getWidth() / 2 - popupWidth / 2, locations[1] - popupHeight);
        } else {
            // A second call while showing closes the popup, which makes this method a toggle.
            dismiss();
        }
    }

    /**
     * The only way to make the collect and revoke items visible again, since they have no show
     * method of their own; call it before hiding per-message items so earlier hides do not carry
     * over.
     */
    public void showAllItems() {
        collectView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
        revokeView.setVisibility(View.VISIBLE);
        copyView.setVisibility(View.VISIBLE);
        forwardView.setVisibility(View.VISIBLE);
        saveToPhotoView.setVisibility(View.VISIBLE);
    }

    public void hideCollectItem() {
        collectView.setVisibility(View.GONE);
    }

    public void hideRevokeItem() {
        revokeView.setVisibility(View.GONE);
    }

    public void showCopyItem(){
        copyView.setVisibility(View.VISIBLE);
    }

    public void hideCopyItem() {
        copyView.setVisibility(View.GONE);
    }

    public void showForwardItem(){
        forwardView.setVisibility(View.VISIBLE);
    }

    public void hideForwardItem(){
        forwardView.setVisibility(View.GONE);
    }

    public void showSaveToPhotoItem(){
        saveToPhotoView.setVisibility(View.VISIBLE);
    }

    public void hideSaveToPhotoItem(){
        saveToPhotoView.setVisibility(View.GONE);
    }

    public void setMenuListener(MenuActionListener menuListener) {
        this.menuListener = menuListener;
    }

}
