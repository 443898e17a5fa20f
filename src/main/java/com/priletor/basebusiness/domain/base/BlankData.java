/*
 * A page payload with no content: it always reports that there is no next page and returns a null
 * next-page query.
 */
package com.priletor.basebusiness.domain.base;

import java.io.Serializable;
import java.util.Map;

public class BlankData implements NextPageable, Serializable {

    private static final long serialVersionUID = 6486613962924778896L;

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        return null;
    }
}
