package com.tencent.imsdk.ext.group;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupPendencyGetParam (group_ext): which page of join requests to get. */
public class TIMGroupPendencyGetParam {
    long numPerPage;

    /** At most this many requests; 0 for all. */
    public void setNumPerPage(long numPerPage) {
        this.numPerPage = numPerPage;
    }
}
