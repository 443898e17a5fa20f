/*
 * Supplies the cells of one emoji page to a grid. getView reuses views through ViewHolder, sets
 * each cell's height from the parent's height, then binds it, either through an external
 * EmoticonItemBinder or through bindView, which subclasses override. Positions beyond the emoticon
 * list return null items, which makes them the padding and delete cells. Clicks go to the
 * EmoticonClickListener with an action code and a flag that marks the delete cell.
 */
package com.calravo.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravo.emoji.R;
import com.calravo.emoji.bean.EmoticonPageEntity;
import com.calravo.emoji.bean.Emojicon;
import com.calravo.emoji.panel.callback.EmoticonClickListener;
import com.calravo.emoji.panel.callback.EmoticonItemBinder;

import java.util.List;

/**
 * The cells of one emoji page. The page's emoticons come first; with the delete button LAST the
 * grid is filled up with empty cells and the delete button takes the last cell, with FOLLOW it comes
 * right after the last emoticon. Cell heights split the page's height between its rows.
 */
public class EmojiconAdapter extends BaseAdapter {

    protected final Context context;
    protected final EmoticonPageEntity pageEntity;
    protected final EmoticonClickListener clickListener;
    /**
     * The emoticon list as returned by the page entity. Counts and items always follow this list.
     */
    protected final List<Object> data;
    /**
     * When set, it takes over all binding, and bindView is no longer called.
     */
    private EmoticonItemBinder<Object> itemBinder;

    public EmojiconAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener clickListener) {
        this.context = context;
        this.pageEntity = pageEntity;
        this.clickListener = clickListener;
        this.data = pageEntity.getEmoticonList();
    }

    public void setItemBinder(EmoticonItemBinder<Object> itemBinder) {
        this.itemBinder = itemBinder;
    }

    @Override
    public int getCount() {
        // Example: a LAST page with 3 rows and 7 columns always has 21 cells, and its delete cell
        // is at 20. A FOLLOW page with 15 emoticons has 16 cells, and its delete cell is at 15.
        // Any other status shows just the emoticons.
        switch (pageEntity.getDelBtnStatus()) {
            case LAST:
                return pageEntity.getRowCount() * pageEntity.getColumnCount();
            case FOLLOW:
                return data.size() + 1;
            default:
                return data.size();
        }
    }

    public boolean isDelBtn(int position) {
        // Only the final cell can be the delete cell, and only when the page's delete status
        // reports isShow.
        return pageEntity.getDelBtnStatus().isShow() && position == getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Padding cells and the delete cell lie past the end of the list and return null.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected int getItemLayoutId() {
        return R.layout.item_emojicon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int rows = pageEntity.getRowCount();
        // The height is set only after the parent has been laid out. Before that the cell keeps
        // its layout's own height. Example: parent height 300 with padding 10 top and 10 bottom
        // over 4 rows gives 280 / 4 = 70.
        if (rows > 0 && parent.getHeight() > 0) {
            int height = (parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom()) / rows;
            if (convertView.getLayoutParams() != null) {
                // Changing the existing params changes the height in place. A view without params
                // keeps its height.
                convertView.getLayoutParams().height = height;
            }
        }
        boolean isDelBtn = isDelBtn(position);
        Object emoticon = getItem(position);
        if (itemBinder != null) {
            itemBinder.onBindView(position, parent, holder, emoticon, isDelBtn);
        } else {
            bindView(holder, emoticon, isDelBtn);
        }
        return convertView;
    }

    /**
     * The binding used without an item binder: the emoticon's text, a tap inserts it (action 1).
     */
    protected void bindView(ViewHolder holder, final Object emoticon, final boolean isDelBtn) {
        if (holder.content != null) {
            holder.content.setText(emoticon instanceof Emojicon ? ((Emojicon) emoticon).getEmoji() : null);
        }
        // Empty padding cells get no listener. The delete cell does get one, and it passes a null
        // emoticon with isDelBtn true.
        holder.itemView.setOnClickListener(emoticon == null && !isDelBtn ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEmoticonClick(emoticon, 1, isDelBtn);
                }
            }
        });
    }

    /**
     * Holds the cell's subviews. A field is null when the inflated layout has no view with that
     * id; bindView checks content for this.
     */
    public static class ViewHolder {
        public final View itemView;
        public final View background;
        public final TextView content;
        public final ImageView image;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            View bg = itemView.findViewById(R.id.bg_emoji);
            // Layouts without bg_emoji fall back to their ly_root view as the background.
            this.background = bg != null ? bg : itemView.findViewById(R.id.ly_root);
            this.content = (TextView) itemView.findViewById(R.id.tv_content);
            this.image = (ImageView) itemView.findViewById(R.id.iv_emoticon);
        }
    }
}
