/*
 * Drives the emoji keyboard widgets on a plain Robolectric activity. It covers the emoji grid
 * editing an EmojiEditText, PanelSwitchUtil switching between sub-panels and the soft keyboard,
 * and KeyboardHelper closing the panel when the keyboard appears. setUpScreen must run first in
 * every test: it builds a vertical layout with the edit text, the emoji trigger, and a
 * PanelLinearLayout 700 px tall that holds the emoji panel and a function panel. The tests then
 * click views or feed in layout heights, and read back text, visibility and listener calls.
 */
package com.calravo.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calravo.emoji.adapter.PageSetAdapter;
import com.calravo.emoji.bean.BigEmojiconEntity;
import com.calravo.emoji.keyboard.helper.KeyboardHelper;
import com.calravo.emoji.panel.DefaultEmojis;
import com.calravo.emoji.util.KeyboardUtil;
import com.calravo.emoji.util.PanelSwitchUtil;
import com.calravo.emoji.view.EmojiEditText;
import com.calravo.emoji.view.EmojiPanelView;
import com.calravo.emoji.view.EmojiconPageView;
import com.calravo.emoji.view.PanelLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmojiPanelTest {

    /**
     * Views built by setUpScreen and shared by the tests; they are null until it runs.
     */
    private Activity activity;
    private EmojiEditText edit;
    private PanelLinearLayout panel;
    private EmojiPanelView emojiPanel;
    private LinearLayout funcPanel;
    private ImageView emojiTrigger;

    private void setUpScreen() {
        // setup() brings the activity to the resumed state before any view is added.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        edit = new EmojiEditText(activity);
        emojiTrigger = new ImageView(activity);
        panel = new PanelLinearLayout(activity);
        emojiPanel = new EmojiPanelView(activity);
        funcPanel = new LinearLayout(activity);
        root.addView(edit);
        root.addView(emojiTrigger);
        // The emoji panel fills the panel container, and the function panel is added after it with
        // default params.
        panel.addView(emojiPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panel.addView(funcPanel);
        // A fixed 700 px height, the same height cell() later lays the grid out at.
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700));
        activity.setContentView(root);
    }

    /** Cell index of the pager's page, laid out in a 480 x 700 grid. */
    private View cell(int page, int index) {
        ViewPager pager = (ViewPager) emojiPanel.findViewById(R.id.view_epv);
        // Switches without a smooth scroll. Idling the main looper then lets the pager create the
        // page before its entity is read.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        EmojiconPageView pageView = (EmojiconPageView) ((PageSetAdapter) pager.getAdapter()).getPageEntity(page).getRootView();
        GridView grid = pageView.getEmoticonsGridView();
        // A GridView only makes its child views during layout, so the grid is measured and laid
        // out at 480 x 700 before a child is taken.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 700);
        // index counts the grid's child views from 0, so cell 27 is the 28th child, the last of a
        // 4 x 7 page.
        return grid.getChildAt(index);
    }

    @Test
    public void emojiPanelEditsTheTextAndHandsOnBigEmoji() {
        setUpScreen();
        final List<BigEmojiconEntity> big = new ArrayList<>();
        emojiPanel.attachEditText(edit, new EmojiPanelView.OnBigEmojiClickListener() {
            @Override
            public void onBigEmojiClick(BigEmojiconEntity entity) {
                big.add(entity);
            }
        });
        // Runs the work posted while attaching, before any cell is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        cell(0, 0).performClick();
        cell(0, 1).performClick();
        // Two surrogate pairs, four chars in total, so the first two cells were inserted in click
        // order.
        assertEquals("\uD83D\uDE04\uD83D\uDE0A", edit.getText().toString());
        // the last cell of a 4 x 7 page is the delete button: one whole emoji goes
        cell(0, 27).performClick();
        assertEquals("\uD83D\uDE04", edit.getText().toString());

        // pages: emoji (27 a page), kaomoji (9), big emoji (12)
        int emojiPages = (DefaultEmojis.emojicons.length + 26) / 27;
        // The same rounding with 9 to a page; emojiPages + kaomojiPages is then the index of the
        // first big-emoji page.
        int kaomojiPages = (DefaultEmojis.kaomojis.length + 8) / 9;
        cell(emojiPages, 0).performClick();
        assertEquals("\uD83D\uDE04" + DefaultEmojis.kaomojis[0].getEmoji(), edit.getText().toString());
        // Cell 2 of the first big-emoji page must pass the third entry of bigEmojicons, as the
        // same object, to the listener.
        cell(emojiPages + kaomojiPages, 2).performClick();
        assertEquals(1, big.size());
        assertSame(DefaultEmojis.bigEmojicons[2], big.get(0));
        assertEquals("https://im-resource.example/face/3.png", big.get(0).getIconUrl());
    }

    @Test
    public void triggerSwitchesBetweenPanelAndKeyboard() {
        setUpScreen();
        ImageView funcTrigger = new ImageView(activity);
        final List<Boolean> switches = new ArrayList<>();
        // The panel starts hidden, as it is before the first tap on a trigger.
        panel.setVisibility(View.GONE);
        // Each SubPanelAndTrigger pairs a sub-panel with the view whose click opens it. The
        // listener receives true or false for every switch.
        PanelSwitchUtil.attach(panel, edit, new PanelSwitchUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean show) {
                switches.add(show);
            }
        }, new PanelSwitchUtil.SubPanelAndTrigger(emojiPanel, emojiTrigger), new PanelSwitchUtil.SubPanelAndTrigger(funcPanel, funcTrigger));

        // First tap: the outer panel is shown with only the emoji sub-panel visible.
        emojiTrigger.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, emojiPanel.getVisibility());
        assertEquals(View.GONE, funcPanel.getVisibility());
        // Tapping the other trigger while the panel is open swaps the sub-panels without hiding
        // the outer panel.
        funcTrigger.performClick();
        assertEquals(View.GONE, emojiPanel.getVisibility());
        assertEquals(View.VISIBLE, funcPanel.getVisibility());
        // the open panel's trigger again: back to the keyboard
        funcTrigger.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(edit.hasFocus());
        // Three switches were reported, and the third is false, for the return to the keyboard.
        assertEquals(3, switches.size());
        assertFalse(switches.get(2));

        emojiTrigger.performClick();
        // Closes the panel from the state the emoji trigger left it in.
        PanelSwitchUtil.hidePanelAndKeyboard(panel);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void keyboardComingUpClosesTheOpenPanel() {
        setUpScreen();
        final List<Boolean> shown = new ArrayList<>();
        // attach returns the helper, so the test can feed layout heights to it directly instead of
        // resizing a window.
        KeyboardHelper helper = KeyboardUtil.attach(activity, panel, new KeyboardHelper.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                shown.add(isShowing);
            }
        });
        // The panel's height is expected to be capped at this dimension when a taller keyboard is
        // reported.
        int max = activity.getResources().getDimensionPixelSize(R.dimen.max_panel_height);
        // A height of max + 100 counts as the keyboard showing. The hidden panel stays hidden, and
        // its height is set to max rather than to the reported height.
        helper.onLayoutChanged(max + 100);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(max, panel.getLayoutParams().height);
        // a panel opened while the keyboard is still going down stays open
        panel.setVisibility(View.VISIBLE);
        // The same showing height again leaves the panel the test just made visible open.
        helper.onLayoutChanged(max + 100);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // 0 reports the keyboard gone. Only changes reach the listener, so the repeated showing
        // height adds no second true.
        helper.onLayoutChanged(0);
        assertEquals(java.util.Arrays.asList(true, false), shown);
    }
}
