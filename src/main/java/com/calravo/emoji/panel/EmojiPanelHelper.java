/*
 * Builds the emoticon page sets for an emoji panel and turns clicks on them into edits of a text
 * field. Each add method copies a static array from DefaultEmojis into a list. It then sets a grid
 * size, a page-view creator and a tab icon on a builder, and passes the built set to the
 * PageSetAdapter. Each page-view creator builds one EmojiconPageView per page entity, caches it on
 * the entity as its root view, and attaches an adapter for that kind of content.
 * createEmojiListener maps the delete flag and action type of a click to a backspace, a text
 * insertion or a big-emojicon callback.
 */
package com.calravo.emoji.panel;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calravo.emoji.R;
import com.calravo.emoji.adapter.PageSetAdapter;
import com.calravo.emoji.bean.BigEmojiconEntity;
import com.calravo.emoji.bean.Emojicon;
import com.calravo.emoji.bean.EmoticonPageEntity;
import com.calravo.emoji.bean.EmoticonPageSetEntity;
import com.calravo.emoji.panel.callback.EmoticonClickListener;
import com.calravo.emoji.panel.callback.EmoticonItemBinder;
import com.calravo.emoji.panel.callback.PageViewCreator;
import com.calravo.emoji.view.EmojiPanelView;
import com.calravo.emoji.view.EmojiconPageView;

import java.util.ArrayList;
import java.util.Collections;

public class EmojiPanelHelper {
    /**
     * 向表情面板中添加基础表情
     */
    public static void addEmojiPageSet(PageSetAdapter pageSetAdapter, Context context, final EmoticonClickListener listener) {
        // Collections.addAll copies the array's elements into a new list typed as Object, which is
        // the element type the builder and item binder work with.
        ArrayList<Object> emotionsList = new ArrayList<>();
        Collections.addAll(emotionsList, DefaultEmojis.emojicons);
        //初始化EmoticonPageSetEntity实例
        EmoticonPageSetEntity pageSet = new EmoticonPageSetEntity.Builder<>()
                .setRowCount(4)
                .setColumnCount(7)
                //设置一个表情集合的所有表情
                .setEmoticonList(emotionsList)
                //设置一个表情集合的所有表情的展现者
                .setPageViewCreator(createEmojiPageFactory(new EmoticonItemBinder<Object>() {
                    @Override
                    public void onBindView(int currentIndex, ViewGroup parent, com.calravo.emoji.adapter.EmojiconAdapter.ViewHolder holder, Object emoticonObj, boolean isDelBtnShow) {
                        // emoticonObj may be null, and casting null succeeds, so the check below
                        // decides what to do with an empty cell.
                        final Emojicon emojicon = (Emojicon) emoticonObj;
                        // A cell with no emoji and no delete flag gets no background, text or
                        // click listener.
                        if (emojicon != null || isDelBtnShow) {
                            //设置背景为表情背景
                            holder.background.setBackgroundResource(R.drawable.bg_emojicon);
                            if (isDelBtnShow) {
                                // The delete cell shows only the delete icon, so getEmoji is not
                                // called on an emojicon that may be null.
                                holder.content.setBackgroundResource(R.drawable.ic_emoji_delete);
                            } else {
                                holder.content.setText(emojicon.getEmoji());
                            }

                            //给表情绑定事件
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        // Action type 1 marks an ordinary emoji for
                                        // createEmojiListener. On the delete cell emojicon may be
                                        // null, which is harmless because that listener checks the
                                        // delete flag before anything else.
                                        listener.onEmoticonClick(emojicon, 1, isDelBtnShow);
                                    }
                                }
                            });
                        }

                    }
                }))
                //删除按钮放在最后
                .setDelBtnStatus(EmoticonPageEntity.DelBtnStatus.LAST)
                //设置表情集合的标志单元——即下方被选中的单元
                .setIconResId(R.drawable.ic_emoji)
                //构造出表情集合实体
                .build();
        //添加整套表情
        pageSetAdapter.addPageSet(pageSet);
    }

    /**
     * 向表情面板中添加颜文字
     */
    public static void addKaomojiPageSet(PageSetAdapter pageSetAdapter, Context context, final EmoticonClickListener listener) {
        // The 3x3 grid has no delete button status set. No binder is passed, so KaomojiAdapter's
        // own binding and the listener handed to it handle the cells.
        ArrayList<Object> emotionsList = new ArrayList<>();
        Collections.addAll(emotionsList, DefaultEmojis.kaomojis);
        //初始化EmoticonPageSetEntity实例
        EmoticonPageSetEntity pageSet = new EmoticonPageSetEntity.Builder<>()
                .setRowCount(3)
                .setColumnCount(3)
                //设置一个表情集合的所有表情
                .setEmoticonList(emotionsList)
                //设置一个表情集合的所有表情的展现者
                .setPageViewCreator(createCustomPageFactory(listener, null))
                //设置表情集合的标志单元——即下方被选中的单元
                .setIconResId(R.drawable.ic_ywz)
                //构造出表情集合实体
                .build();
        //添加整套表情
        pageSetAdapter.addPageSet(pageSet);
    }

    /**
     * 向表情面板中添加大表情
     */
    public static void addBigEmojiPageSet(PageSetAdapter pageSetAdapter, Context context, final EmoticonClickListener listener) {
        // Big emojicons use a 3x4 grid, and BigEmojiconAdapter receives the listener directly
        // rather than going through a binder.
        ArrayList<Object> emotionsList = new ArrayList<>();
        Collections.addAll(emotionsList, DefaultEmojis.bigEmojicons);
        //初始化EmoticonPageSetEntity实例
        EmoticonPageSetEntity pageSet = new EmoticonPageSetEntity.Builder<>()
                .setRowCount(3)
                .setColumnCount(4)
                //设置一个表情集合的所有表情
                .setEmoticonList(emotionsList)
                //设置一个表情集合的所有表情的展现者
                .setPageViewCreator(createListPageFactory(listener, null))
                //设置表情集合的标志单元——即下方被选中的单元
                .setIconResId(R.drawable.ic_emoji_bigimg)
                //构造出表情集合实体
                .build();
        //添加整套表情
        pageSetAdapter.addPageSet(pageSet);
    }


    //创建来自EmojiPanelView的表情点击监听器
    public static EmoticonClickListener createEmojiListener(final EditText editText, final EmojiPanelView.OnBigEmojiconClickListener bigListener) {
        // The EditText and optional bigListener are captured once. Every click from the panel is
        // then routed through this single object.
        return new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object emojicon, int actionType, boolean isDelBtn) {
                //如果单击是删除按钮
                if (isDelBtn) {
                    // The delete flag wins over everything else, so the emojicon argument is
                    // ignored even when it is null.
                    EmojiPanelHelper.deleteLastCharacter(editText);
                } else {
                    //非空判断
                    if (emojicon == null) {
                        return;
                    }

                    //根据actionType（2：大表情，1：普通表情）判断是大表情的实现还是普通表情的增加
                    if (actionType == 2) {
                        // Big emojicons are never inserted as text. They reach bigListener only
                        // when the object really is a BigEmojiconEntity and a listener was given,
                        // and otherwise the click is dropped.
                        if (emojicon instanceof BigEmojiconEntity && bigListener != null) {
                            bigListener.onBigEmojiconClick((BigEmojiconEntity) emojicon);
                        }
                    } else if (actionType == 1) {
                        String emojiStr = null;
                        // Only an Emojicon produces text. Any other object type sent with action
                        // type 1 leaves emojiStr null, so nothing is inserted.
                        if (emojicon instanceof Emojicon) {
                            Emojicon singleEmotion = (Emojicon) emojicon;
                            emojiStr = singleEmotion.getEmoji();
                        }
                        if (!TextUtils.isEmpty(emojiStr)) {
                            // The text goes in at the selection start, so with "ab|c" (start 2)
                            // inserting "X" gives "abXc". If a range is selected, the text lands
                            // before it and the selected text is kept.
                            int index = editText.getSelectionStart();
                            Editable editable = editText.getText();
                            editable.insert(index, emojiStr);
                        }
                    }
                }
            }
        };
    }

    //模拟退格键，删除文本编辑框中光标前的字符
    public static void deleteLastCharacter(EditText editText) {
        // Only a key-down event is passed straight to onKeyDown, and no key-up follows. The
        // EditText handles it the way it handles a hardware backspace press.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * 创建基础表情展示View
     */
    public static PageViewCreator<EmoticonPageEntity> createEmojiPageFactory(final EmoticonItemBinder<Object> binder) {
        return new PageViewCreator<EmoticonPageEntity>() {
            @Override
            public View createView(ViewGroup parent, int position, EmoticonPageEntity emoticonPageEntity) {
                View contentView = null;
                // The view is built once per page entity. Later calls, for example when the pager
                // recreates the page, return the cached view without building a new adapter.
                if (emoticonPageEntity.getRootView() == null) {
                    EmojiconPageView gv = new EmojiconPageView(parent.getContext());
                    gv.setNumColumns(emoticonPageEntity.getColumnCount());
                    // The root view is stored before the adapter is created. If the try block
                    // throws, a grid without an adapter stays cached on the entity, and later
                    // calls return it as it is.
                    emoticonPageEntity.setRootView(gv);
                    try {
                        // A null listener is passed here, so clicks on these cells come only from
                        // the OnClickListener that the binder sets.
                        com.calravo.emoji.adapter.EmojiconAdapter adapter = new com.calravo.emoji.adapter.EmojiconAdapter(parent.getContext(), emoticonPageEntity, null);
                        if (binder != null) {
                            // When binder is null, the adapter keeps whatever item binding it
                            // already has.
                            adapter.setItemBinder(binder);
                        }
                        gv.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                contentView = emoticonPageEntity.getRootView();
                return contentView;
            }
        };
    }

    /**
     * 创建颜文字展示View
     */
    public static PageViewCreator<EmoticonPageEntity> createCustomPageFactory(final EmoticonClickListener listener, final EmoticonItemBinder<Object> binder) {
        return new PageViewCreator<EmoticonPageEntity>() {
            @Override
            public View createView(ViewGroup parent, int position, EmoticonPageEntity emoticonPageEntity) {
                    View contentView = null;
                    if (emoticonPageEntity.getRootView() == null) {
                        EmojiconPageView gv = new EmojiconPageView(parent.getContext());
                        gv.setNumColumns(emoticonPageEntity.getColumnCount());
                        emoticonPageEntity.setRootView(gv);
                        try {
                            // The caching works as in createEmojiPageFactory, but KaomojiAdapter
                            // is given the click listener directly.
                            com.calravo.emoji.adapter.KaomojiAdapter adapter = new com.calravo.emoji.adapter.KaomojiAdapter(parent.getContext(), emoticonPageEntity, listener);
                            if (binder != null) {
                                adapter.setItemBinder(binder);
                            }
                            gv.getEmoticonsGridView().setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Whether the view was just built or cached, the same root view instance is
                    // returned for this entity.
                    contentView = emoticonPageEntity.getRootView();
                    return contentView;
            }
        };
    }

    /**
     * 创建大表情展示View
     */
    public static PageViewCreator<EmoticonPageEntity> createListPageFactory(final EmoticonClickListener listener, final EmoticonItemBinder<Object> binder) {
        return new PageViewCreator<EmoticonPageEntity>() {
            @Override
            public View createView(ViewGroup parent, int position, EmoticonPageEntity emoticonPageEntity) {
                View contentView = null;
                if (emoticonPageEntity.getRootView() == null) {
                    EmojiconPageView gv = new EmojiconPageView(parent.getContext());
                    gv.setNumColumns(emoticonPageEntity.getColumnCount());
                    emoticonPageEntity.setRootView(gv);
                    try {
                        // BigEmojiconAdapter gets the listener directly. The action type it
                        // reports to createEmojiListener is decided inside that adapter.
                        com.calravo.emoji.adapter.BigEmojiconAdapter adapter = new com.calravo.emoji.adapter.BigEmojiconAdapter(parent.getContext(), emoticonPageEntity, listener);
                       if(binder != null) {
                           adapter.setItemBinder(binder);
                       }

                        gv.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // After the first call this returns the cached grid, so any changes to the page
                // entity's column count are not applied to it.
                contentView = emoticonPageEntity.getRootView();
                return contentView;
            }
        };
    }

}
