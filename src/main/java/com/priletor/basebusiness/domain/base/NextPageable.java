/*
 * Contract for paged results: whether another page exists, and the query map for it.
 */
package com.priletor.basebusiness.domain.base;

import java.util.Map;

public interface NextPageable {
    boolean hasNextPage();
    Map<String, String> getNext_query();
}
