/*
 * Cuts one list of emoticons into fixed-size pages when the set is built. The Builder collects the
 * grid size, the delete-button placement, the view creator, the toolbar icon and the list. The
 * constructor then slices the list into EmoticonPageEntity objects that all share those settings.
 * Pages are made once, so later changes to the source list are not seen. PageSetAdapter reads
 * getPageCount and getPageEntityList to place the pages in the pager.
 */
package com.calravo.emoji.bean;

import com.calravo.emoji.panel.callback.PageViewCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of emoticons (emoji, kaomoji, big emoji) cut into pages, with the icon of its toolbar button.
 */
public class EmoticonPageSetEntity<T> {

    private final List<EmoticonPageEntity> pageEntityList;
    private final int iconResId;

    /**
     * Package-private: sets are only made through Builder.build.
     */
    EmoticonPageSetEntity(Builder<T> builder) {
        this.iconResId = builder.iconResId;
        this.pageEntityList = new ArrayList<>();
        // Each page holds rows x columns cells; a shown delete button takes one of them.
        int perPage = builder.rowCount * builder.columnCount - (builder.delBtnStatus.isShow() ? 1 : 0);
        List<T> list = builder.emoticonList;
        // With no list, or a grid with no free cell (a 1 x 1 grid with a delete button gives 0),
        // the set has no pages. This check also keeps the loop from stepping by 0 forever.
        if (list != null && perPage > 0) {
            for (int start = 0; start < list.size(); start += perPage) {
                // Example: 23 emoticons in a 3 x 7 grid with a delete button give 20 per page, so
                // the pages hold items 0-19 and 20-22.
                int end = Math.min(start + perPage, list.size());
                // Copied out of the subList view, so each page keeps its own slice even if the
                // builder's list changes later.
                pageEntityList.add(new EmoticonPageEntity(new ArrayList<Object>(list.subList(start, end)),
                        builder.rowCount, builder.columnCount, builder.delBtnStatus, builder.pageViewCreator));
            }
        }
    }

    public List<EmoticonPageEntity> getPageEntityList() {
        return pageEntityList;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }

    public int getIconResId() {
        return iconResId;
    }

    public static class Builder<T> {
        private int rowCount;
        private int columnCount;
        private List<T> emoticonList;
        private PageViewCreator<EmoticonPageEntity> pageViewCreator;
        /**
         * GONE unless it is set, so a builder that never calls setDelBtnStatus fills every cell
         * with emoticons.
         */
        private EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private int iconResId;

        public Builder() {
        }

        public Builder<T> setRowCount(int rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        public Builder<T> setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder<T> setEmoticonList(List<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder<T> setPageViewCreator(PageViewCreator<EmoticonPageEntity> pageViewCreator) {
            this.pageViewCreator = pageViewCreator;
            return this;
        }

        public Builder<T> setDelBtnStatus(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder<T> setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        /**
         * The slicing happens here, so every setter must be called before build. rowCount and
         * columnCount default to 0, which gives a set with no pages.
         */
        public EmoticonPageSetEntity<T> build() {
            return new EmoticonPageSetEntity<>(this);
        }
    }
}
