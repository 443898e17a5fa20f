/*
 * Holds one page's data as EmoticonPageSetEntity cuts it: the emoticons, the grid's rows and
 * columns, and where the delete button sits. When the pager asks for this page's view,
 * instantiateItem hands the page itself to the set's PageViewCreator. rootView is only stored
 * here, for the creator or for callers that set it.
 */
package com.calravo.emoji.bean;

import android.view.View;
import android.view.ViewGroup;

import com.calravo.emoji.panel.callback.PageViewCreator;

import java.util.List;

/**
 * One page of a page set: the emoticons shown on it, its grid size and the view built for it.
 */
public class EmoticonPageEntity {

    /**
     * Where the delete button goes on a page: nowhere, right after the last emoticon, or in the
     * last cell of the grid.
     */
    public enum DelBtnStatus {
        /**
         * GONE is the builder's default. FOLLOW and LAST both make isShow true, so each of them
         * costs the page one cell.
         */
        GONE, FOLLOW, LAST;

        public boolean isShow() {
            return this != GONE;
        }
    }

    /**
     * A copy of one slice of the set's list, so it holds at most rows x columns items, or one
     * fewer when the delete button shows.
     */
    private final List<Object> emoticonList;
    private final int rowCount;
    private final int columnCount;
    private final DelBtnStatus delBtnStatus;
    private final PageViewCreator<EmoticonPageEntity> pageViewCreator;
    /**
     * Not final; stays null until setRootView is called.
     */
    private View rootView;

    public EmoticonPageEntity(List<Object> emoticonList, int rowCount, int columnCount, DelBtnStatus delBtnStatus,
                              PageViewCreator<EmoticonPageEntity> pageViewCreator) {
        this.emoticonList = emoticonList;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.delBtnStatus = delBtnStatus;
        this.pageViewCreator = pageViewCreator;
    }

    public View instantiateItem(ViewGroup container, int position) {
        // Without a creator there is no view to return.
        return pageViewCreator == null ? null : pageViewCreator.createView(container, position, this);
    }

    public List<Object> getEmoticonList() {
        return emoticonList;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
