/*
 * A serializable favourite-file item with plain setters and getters. Two getters compute values:
 * getImageRealUrl strips the query from the url, and getExtBean decodes the media details from
 * ext. The selection flag is transient, so it resets whenever the item is deserialized.
 * getViewType ties the item to FileListDelegate.
 */
package com.priletor.imgroupchat.fileedit.model;

import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.imgroupchat.fileedit.adapter.FileListDelegate;
import com.priletor.imgroupchat.fileedit.UrlUtils;

import java.io.Serializable;

/**
 * One favourite file: its type (1 image, 2 video, 3 file), where it is stored, name, size, when it was
 * added (seconds) and its media details (ext, an ExtBean as JSON); selected is the list's edit state.
 * The file list draws it with FileListDelegate.
 */
public class FileEditBean implements ItemData, Serializable {
    /**
     * A fixed id keeps stored copies readable only while it stays unchanged.
     */
    private static final long serialVersionUID = -7447520457815788315L;
    private long id;
    private int type;
    private String url;
    private String name;
    private long size;
    /**
     * The underscored name is kept. Its setter, setAdd_time, differs in form from its getter,
     * getAddTime.
     */
    private long add_time;
    private String ext;
    /**
     * Transient, so a deserialized item always starts unselected.
     */
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The image itself: the url without its query (which asks for a scaled copy). */
    public String getImageRealUrl() {
        // Computed from url on every call, never stored. It depends on UrlUtils.stripQuery for how
        // a url without a query is handled.
        return UrlUtils.stripQuery(url);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getAddTime() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /** The media details, or null when there are none. */
    public ExtBean getExtBean() {
        // Null or blank ext returns null without decoding. Otherwise ext is decoded again on every
        // call.
        return ext == null || ext.trim().isEmpty() ? null : ParamsCodec.decode(ext, ExtBean.class);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getViewType() {
        // The delegate's class name is the key the list uses to pick the delegate that draws this
        // item.
        return FileListDelegate.class.getName();
    }
}
