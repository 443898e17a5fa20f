/*
 * Hands out ascending int ids to string keys in first-seen order and keeps both directions in two
 * hash maps, so a viewType can be turned back into its key.
 */
package com.calravo.core.recyclerview;

import java.util.HashMap;
import java.util.Map;

public class HashViewTypeRegistry implements ViewTypeRegistry {

    private Map<String, Integer> typeToId;
    private Map<Integer, String> idToType;
    private int nextId;
    private boolean clearable;

    public HashViewTypeRegistry() {
        typeToId = new HashMap<>();
        idToType = new HashMap<>();
    }

    @Override
    public int getTypeId(String key) {
        if (clearable) {
            typeToId.clear();
            idToType.clear();
        }
        Integer id = typeToId.get(key);
        if (id == null) {
            // Ids start at 0 and go up by one per new key. A key seen before returns its earlier
            // id.
            id = Integer.valueOf(nextId++);
            typeToId.put(key, id);
            idToType.put(id, key);
        }
        return id;
    }

    @Override
    public String getTypeKey(int viewType) {
        // An id that was never handed out gives null.
        return idToType.get(viewType);
    }
}
