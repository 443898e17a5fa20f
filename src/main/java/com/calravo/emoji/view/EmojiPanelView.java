/*
 * The constructor inflates view_emoji_panel and wires the pager so that every page change calls
 * showPosition. Pages appear only after attachEditText. It turns the edit text and the big emoji
 * listener into one EmoticonClickListener through EmojiPanelHelper, and adds the emoji, kaomoji
 * and big emoji sets in that order. It then builds the toolbar from those sets and sets the
 * adapter. showPosition ties the pager position to the toolbar highlight and the page dots, using
 * the adapter's position lookups. bindEditText runs the same setup under another name.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calravo.emoji.R;
import com.calravo.emoji.adapter.PageSetAdapter;
import com.calravo.emoji.bean.BigEmojiconEntity;
import com.calravo.emoji.bean.EmoticonPageSetEntity;
import com.calravo.emoji.panel.EmojiPanelHelper;
import com.calravo.emoji.panel.callback.EmoticonClickListener;

/**
 * The emoji panel of the chat screens: pages of emoji, kaomoji and big emoji, a row of dots for
 * the pages of the current set and a toolbar with one button per set. Attached to an EditText,
 * emoji and kaomoji taps edit its text; big emoji taps go to the caller's listener.
 */
public class EmojiPanelView extends LinearLayout {

    /**
     * Big emoji taps, as the chat screens receive them.
     */
    public interface OnBigEmojiClickListener {
        void onBigEmojiClick(BigEmojiconEntity entity);
    }

    /**
     * Big emoji taps, as EmojiPanelHelper hands them on.
     */
    public interface OnBigEmojiconClickListener {
        /**
         * Kept separate from OnBigEmojiClickListener; attachEditText adapts one to the other.
         */
        void onBigEmojiconClick(BigEmojiconEntity entity);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final LinearLayout toolbarLayout;
    /**
     * Created with the view and kept for its lifetime. The same adapter backs the pager, the
     * toolbar and the dots.
     */
    private final PageSetAdapter pageSetAdapter = new PageSetAdapter();

    public EmojiPanelView(Context context) {
        this(context, null);
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_emoji_panel, this);
        viewPager = (ViewPager) findViewById(R.id.view_epv);
        indicatorLayout = (LinearLayout) findViewById(R.id.view_eiv);
        toolbarLayout = (LinearLayout) findViewById(R.id.ly_tool);
        // Covers later page changes only; showPosition(0) in attachEditText draws the first page
        // directly.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public void attachEditText(EmojiEditText editText, final OnBigEmojiClickListener bigEmojiClickListener) {
        // A null caller listener stays null, so the helper gets no callback for big emoji.
        OnBigEmojiconClickListener bigListener = bigEmojiClickListener == null ? null : new OnBigEmojiconClickListener() {
            @Override
            public void onBigEmojiconClick(BigEmojiconEntity entity) {
                bigEmojiClickListener.onBigEmojiClick(entity);
            }
        };
        EmoticonClickListener listener = EmojiPanelHelper.createEmojiListener(editText, bigListener);
        // Sets are added only while the adapter is empty, so calling again does not duplicate
        // pages, toolbar buttons or the pager's adapter.
        if (pageSetAdapter.getCount() == 0) {
            // The order of these calls fixes the order of the pages and of the toolbar buttons.
            EmojiPanelHelper.addEmojiPageSet(pageSetAdapter, getContext(), listener);
            EmojiPanelHelper.addKaomojiPageSet(pageSetAdapter, getContext(), listener);
            EmojiPanelHelper.addBigEmojiPageSet(pageSetAdapter, getContext(), listener);
            buildToolbar();
            // Set after every set is added, so the pager's first getCount already includes all
            // pages.
            viewPager.setAdapter(pageSetAdapter);
            showPosition(0);
        }
    }

    public void bindEditText(EmojiEditText editText, OnBigEmojiClickListener bigEmojiClickListener) {
        attachEditText(editText, bigEmojiClickListener);
    }

    private void buildToolbar() {
        toolbarLayout.removeAllViews();
        for (final EmoticonPageSetEntity pageSet : pageSetAdapter.getPageSetEntityList()) {
            View button = LayoutInflater.from(getContext()).inflate(R.layout.item_emoji_toolbtn, toolbarLayout, false);
            ((ImageView) button.findViewById(R.id.iv_icon)).setImageResource(pageSet.getIconResId());
            // The tag holds the set, so showPosition can match a button to the current set by
            // identity.
            button.setTag(R.id.id_tag_pageset, pageSet);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps to the set's first page without animation. The set came from the
                    // adapter's own list, so the lookup finds it.
                    viewPager.setCurrentItem(pageSetAdapter.getPageSetStartPosition(pageSet), false);
                }
            });
            toolbarLayout.addView(button);
        }
    }

    /**
     * Marks the current set's toolbar button and shows one dot per page of the set.
     */
    private void showPosition(int position) {
        EmoticonPageSetEntity current = pageSetAdapter.getPageSetEntity(position);
        // Null when the position is past the last page, for example while the adapter is still
        // empty.
        if (current == null) {
            return;
        }
        for (int i = 0; i < toolbarLayout.getChildCount(); i++) {
            View button = toolbarLayout.getChildAt(i);
            // Only the current set's button gets the checked color; every other button gets the
            // bar background.
            button.setBackgroundColor(ContextCompat.getColor(getContext(),
                    button.getTag(R.id.id_tag_pageset) == current ? R.color.emoji_toolbar_checked : R.color.emoji_toolbar_bg));
        }
        int pageCount = current.getPageCount();
        // The page's index inside its set. For example, position 4 in a set that starts at 3
        // selects the second dot.
        int selected = position - pageSetAdapter.getPageSetStartPosition(current);
        indicatorLayout.removeAllViews();
        // A set with a single page shows no dots, but the old dots are still cleared.
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(i == selected ? R.drawable.indicator_point_select : R.drawable.indicator_point_nomal);
                // Padding is in raw pixels, not dp.
                dot.setPadding(4, 4, 4, 4);
                indicatorLayout.addView(dot);
            }
        }
    }
}
