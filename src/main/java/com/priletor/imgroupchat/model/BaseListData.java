/*
 * Holds one page's rows and the server's next-page query. hasNextPage decides from the query
 * alone, so a page with no rows can still report that more follow.
 */
package com.priletor.imgroupchat.model;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of a list answer: its rows and, when more pages follow, the query that fetches the next
 * page (given by the server, sent back as is).
 */
public abstract class BaseListData<T> implements NextPageable, Serializable {
    private static final long serialVersionUID = 2170416233452866745L;
    private List<T> rows;
    private Map<String, String> next_query;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    @Override
    public Map<String, String> getNext_query() {
        return next_query;
    }

    public void setNext_query(Map<String, String> next_query) {
        this.next_query = next_query;
    }

    /**
     * A null or empty query means this is the last page: {"page":"2"} gives true, while {} or null
     * gives false.
     */
    @Override
    public boolean hasNextPage() {
        return next_query != null && !next_query.isEmpty();
    }
}
