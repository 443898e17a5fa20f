/*
 * Holds one page of comments of any item type T. The paging interface gets hasNextPage from
 * has_next and getNext_query from next_query, both exactly as deserialized.
 */
package com.priletor.microshop.productdetail.fragment.model.comment;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of product comments; next_query holds the parameters of the next page and is laid over
 * the request parameters by ProductCommentModel.
 */
public class ProductCommentData<T> implements NextPageable, Serializable {

    private static final long serialVersionUID = 2742105663214950839L;

    private List<T> list;
    /**
     * When this is false, paging stops whatever next_query holds.
     */
    private boolean has_next;
    /**
     * Null when the response carries none; getNext_query hands it back unchanged, with no copy or
     * empty default.
     */
    private Map<String, String> next_query;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isHas_next() {
        return has_next;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public void setNext_query(Map<String, String> next_query) {
        this.next_query = next_query;
    }

    @Override
    public boolean hasNextPage() {
        return has_next;
    }

    @Override
    public Map<String, String> getNext_query() {
        return next_query;
    }
}
