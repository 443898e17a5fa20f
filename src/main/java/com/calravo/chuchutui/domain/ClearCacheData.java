/*
 * Single-int bean for the parsed version file; version stays 0 when the JSON lacks the field, so
 * callers comparing versions then see 0.
 */
package com.calravo.chuchutui.domain;

import java.io.Serializable;

/**
 * The H5 version file (version/cctui_version.json); a new version means the web cache is stale.
 */
public class ClearCacheData implements Serializable {
    private static final long serialVersionUID = -3084219650383356216L;

    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
