/*
 * A FrameLayout that shows an icon with a numeric badge. Callers can set the badge directly, or
 * let it follow a long value stored under a SharedPreferences key. During initialisation the view
 * registers itself as a preference listener. When the watched key changes and
 * changeNumberImmediate is true, refreshMessageNumber reads the stored value, hides the badge for
 * zero or less, and caps the text at "99+". setWatchSPKey must be called before
 * refreshMessageNumber, because the refresh reads the first watched key.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.BaseApplication;
import com.priletor.microshop.R;
import com.calravo.core.utils.prefs.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示图片和数字的View
 */
public class ImageNumberView extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener{

    private ImageView iconView;
    private TextView numberView;
    private ImageView numberBgView;
    private RelativeLayout numberContainer;
    /**
     * Holds at most one key, because setWatchSPKey clears the list before adding.
     */
    private List<String> watchKeys = new ArrayList<>();
    /**
     * When false, preference changes are ignored. refreshMessageNumber still works when called
     * directly.
     */
    private boolean changeNumberImmediate = true;

    public ImageNumberView(Context context) {
        super(context);
        initView(context);
    }

    public ImageNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化构建View
     * @param context
     */
    private void initView(Context context) {
        inflate(context, R.layout.biz_message_number_view, this);
        iconView = (ImageView) findViewById(R.id.message_icon);
        numberView = (TextView) findViewById(R.id.message_number);
        numberBgView = (ImageView) findViewById(R.id.message_number_bg);
        numberContainer = (RelativeLayout) findViewById(R.id.message_number_container);
        // Registration is skipped in the layout editor preview.
        if (!isInEditMode()) {
            SharedPreferences prefs = PreferenceUtils.getPrefs(context);
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * 设置图标
     *
     * @param resId
     */
    public void setIcon(int resId) {
        // Negative ids are ignored. The background is cleared first so only the resource image
        // shows, which is the reverse of the Drawable overload.
        if (iconView != null && resId >= 0) {
            iconView.setBackgroundDrawable(null);
            iconView.setImageResource(resId);
        }
    }

    /**
     * 设置图标
     *
     * @param bgDrawable
     */
    public void setIcon(Drawable bgDrawable) {
        if (bgDrawable != null) {
            // Clears the source image and shows the drawable as the icon's background, so the two
            // setIcon overloads replace each other's effect.
            iconView.setImageResource(0);
            ViewUtils.setBackground(iconView, bgDrawable);
        }
    }

    /**
     * 设置背景
     *
     * @param iconResId
     */
    public void setNumberBg(int iconResId) {
        // The background goes on the number text view itself, not on numberBgView.
        if (numberView != null && iconResId >= 0) {
            numberView.setBackgroundResource(iconResId);
        }
    }

    /**
     * 设置背景
     *
     * @param backgroundView
     */
    public void setNumberBg(Drawable backgroundView) {
        if (backgroundView != null) {
            numberView.setBackgroundDrawable(backgroundView);
        }
    }

    /**
     * 设置消息数量字体的颜色
     *
     * @param color
     */
    public void setNumberTextColor(int color) {
        numberView.setTextColor(color);
    }

    /**
     * 设置消息的数量
     *
     * @param number 消息数量
     */
    public void setNumber(long number) {
        if (numberView != null) {
            // Worked cases: 0 or -5 hides the badge and leaves the old text, 150 shows "99+", and
            // 7 shows "7".
            if (number <= 0) {
                setMessageVisible(false);
            } else if (number > 99) {
                setMessageVisible(true);
                numberView.setText("99+");
            } else {
                setMessageVisible(true);
                numberView.setText(number + "");
            }
        }
    }

    /**
     * 设置消息数量
     *
     * @param number
     */
    public void setNumber(String number) {
        // Only the text changes. Visibility and the 99+ cap are left to the caller.
        if (numberView != null) {
            numberView.setText(number);
        }
    }

    /**
     * 获取当前消息的数量
     *
     * @return 消息总数
     */
    public int getMessageNumber() {
        int number;
        int oldNumber = 0;
        if (numberView != null) {
            try {
                // Text that is not a plain integer, such as "99+" or an empty string, fails to
                // parse, so the method returns 0.
                oldNumber = Integer.parseInt(numberView.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        number = oldNumber;
        return number;
    }

    /**
     * 设置消息是否显示
     *
     * @param visible true表示可见，false表示不可见
     */
    public void setMessageVisible(boolean visible) {
        // Visibility is set on the whole badge container. GONE also removes it from layout.
        if (visible) {
            numberContainer.setVisibility(View.VISIBLE);
        } else {
            numberContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 数字变化是否立即显示在UI上
     * @param change
     */
    public void setChangeNumberImmediate(boolean change) {
        changeNumberImmediate = change;
    }

    /**
     * 设置需要监控的sharedPreference数值
     * @param key sharedPreference的key
     */
    public void setWatchSPKey(String key) {
        // Replaces any earlier key instead of adding to it.
        watchKeys.clear();
        watchKeys.add(key);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to keys other than the watched one are ignored.
        if (changeNumberImmediate && watchKeys != null && watchKeys.contains(key)) {
            refreshMessageNumber();
        }
    }

    /**
     * 根据设置的watchKey值刷新显示数字
     */
    public void refreshMessageNumber() {
        long number = 0;
        // The list must hold a key by this point. An empty key string leaves the number at 0,
        // which hides the badge.
        String key = watchKeys.get(0);
        if (!TextUtils.isEmpty(key)) {
            number = PreferenceUtils.getLong2(BaseApplication.getAppContext(), key, 0L);
        }

        // Negative stored values are clamped to 0 and so treated as no messages.
        if (number < 0) {
            number = 0;
        }

        // Stored 120 shows "99+", 5 shows "5", and -3 clamps to 0 and hides the badge.
        if (number <= 0) {
            setMessageVisible(false);
            setNumber(0);
        } else if (number > 99) {
            setMessageVisible(true);
            setNumber("99+");
        } else {
            setMessageVisible(true);
            setNumber(number+"");
        }
    }


    /**
     * 获取text number 的view
     * @return
     */
    public TextView getViewNumber() {
        return numberView;
    }

    /**
     * 获取number 的布局
     * @return
     */
    public RelativeLayout getMessageNumberContainer() {
        return numberContainer;
    }

    /**
     * 获取图片
     *
     * @return
     */
    public ImageView getViewIcon() {
        return iconView;
    }
}
