/*
 * A settings row that inflates a title, a switch icon and a CustomRelativeLayout container,
 * configures them from XML, and acts as an on/off toggle when clicked. The two-argument
 * constructor copies the divider color, orientation and width into the container and picks the
 * starting icon from the status attribute. A click flips status, swaps the icon between the on and
 * off resources and notifies the OnToggleListener. turnOn and turnOff change status and icon
 * without notifying the listener.
 */
package com.priletor.basebusiness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.basebusiness.R;

public class CustomSettingsItem extends RelativeLayout implements View.OnClickListener{
    /**
     * Current on/off state; true unless the status attribute says otherwise.
     */
    private boolean status = true;
    /**
     * Drawable resource ids for the two icon states; 0 when the attribute is absent.
     */
    private int toggleOnResId;
    private int toggleOffResId;
    private TextView titleView;
    private ImageView switchView;
    private OnToggleListener toggleListener;
    CustomRelativeLayout container;

    public CustomSettingsItem(Context context) {
        super(context);
    }

    public CustomSettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the layout's views become children of this item and
        // the findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.custom_setting_item, this, true);
        titleView = (TextView)findViewById(R.id.title_setting_item);
        switchView = (ImageView)findViewById(R.id.switch_setting_item);
        container = (CustomRelativeLayout) findViewById(R.id.fragment_person_rl);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingsItem, 0, 0);
        int showDivider = array.getInt(R.styleable.SettingsItem_personShowDividerRL, 0);
        float lineWidh = array.getDimension(R.styleable.SettingsItem_personDividerWidthRL, 0);
        int lineColor = array.getColor(R.styleable.SettingsItem_personDividerColorRL, Color.BLACK);
        String title = array.getString(R.styleable.SettingsItem_settingTitle);
        container.setLineColor(lineColor);
        // The divider settings go to the inner container, which draws the line; the container
        // still needs its own needDrawDivider attribute set to true before it draws anything.
        container.setLineOrientation(showDivider);
        container.setStokeWidth(lineWidh);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        int type = array.getInt(R.styleable.SettingsItem_type, 0);
        toggleOnResId = array.getResourceId(R.styleable.SettingsItem_toggle_on, 0);
        toggleOffResId = array.getResourceId(R.styleable.SettingsItem_toggle_off, 0);
        status = array.getBoolean(R.styleable.SettingsItem_status, true);
        // type 0 hides the icon and 1 shows it in the current state; other values leave the icon's
        // inflated visibility unchanged.
        if (type == 0) {
            switchView.setVisibility(GONE);
        } else if (type == 1) {
            switchView.setVisibility(VISIBLE);
            if (status) {
                switchView.setImageResource(toggleOnResId);
            } else {
                switchView.setImageResource(toggleOffResId);
            }
        }
        array.recycle();
        // The whole row is the click target, so tapping anywhere on it calls toggle.
        setOnClickListener(this);
    }

    public CustomSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        // Only stores the flag; the icon does not change until toggle, turnOn or turnOff runs.
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    /**
     * Makes the icon visible even if type 0 hid it, then reports the new state to the listener if
     * one is set.
     */
    private void updateIcon() {
        if (isStatus()) {
            switchView.setVisibility(VISIBLE);
            switchView.setImageResource(toggleOnResId);
            if (toggleListener != null) {
                toggleListener.onToggleOn();
            }
        } else {
            switchView.setVisibility(VISIBLE);
            switchView.setImageResource(toggleOffResId);
            if (toggleListener != null) {
                toggleListener.onToggleOff();
            }
        }
    }

    public void toggle() {
        setStatus(!isStatus());
        updateIcon();
    }

    /**
     * Unlike toggle, this does not call the listener.
     */
    public void turnOn() {
        setStatus(true);
        switchView.setVisibility(VISIBLE);
        switchView.setImageResource(toggleOnResId);
    }

    public void turnOff() {
        setStatus(false);
        switchView.setVisibility(VISIBLE);
        switchView.setImageResource(toggleOffResId);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        toggleListener = listener;
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the previous title stays.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    public void setItemBackgroundResource(int id) {
        container.setBackgroundResource(id);
    }

    public void setTextSize(int textSize) {
        titleView.setTextSize(textSize);
    }

    public CustomRelativeLayout getCustomRelativeLayout() {
        return container;
    }

    public interface OnToggleListener {
        void onToggleOn();
        void onToggleOff();
    }
}
