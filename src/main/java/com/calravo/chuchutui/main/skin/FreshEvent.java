/*
 * Wraps a raw JSON query string and, on request, extracts the string array stored under its module
 * key.
 */
package com.calravo.chuchutui.main.skin;

import com.alibaba.fastjson.JSONObject;
import com.calravo.core.utils.strings.StringUtils;

import java.io.Serializable;

public class FreshEvent implements Serializable {

    private static final long serialVersionUID = -1067609749435781670L;
    private String queryContent;

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }

    public FreshEvent(String queryContent) {
        this.queryContent = queryContent;
    }

    /**
     * Returns null when StringUtils reports the query empty, when parsing yields null, or when
     * there is no module array. Otherwise it copies the array, so {"module":["home","mine"]} gives
     * ["home","mine"]. The elements must be strings, because copying into a String[] rejects other
     * types.
     */
    public String[] getModuleName() {
        String[] sourceStrArray = null;
        if (!StringUtils.isEmpty(queryContent)) {
            JSONObject dataJson = JSONObject.parseObject(queryContent);
            if (dataJson == null || dataJson.getJSONArray("module") == null) {
                return sourceStrArray;
            }
            sourceStrArray = dataJson.getJSONArray("module").toArray(new String[]{});
        }
        return sourceStrArray;
    }
}
