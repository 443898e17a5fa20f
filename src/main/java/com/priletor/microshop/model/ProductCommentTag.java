/*
 * A mutable, non-serializable holder for one comment filter tag: its id, display text and whether
 * it is currently selected.
 */
package com.priletor.microshop.model;

/**
 * A filter tag above the comment list, such as "全部(10)"; id 0 is all comments, 1 those with
 * images.
 */
public class ProductCommentTag {

    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter is spelled isselected, so code that looks up bean getters by name will not find
     * it as isSelected.
     */
    public boolean isselected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
