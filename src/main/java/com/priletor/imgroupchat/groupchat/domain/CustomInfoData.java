/*
 * Custom message payload that carries a TrainItemBean as its data on top of the fields inherited
 * from BaseCustomData.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.imgroupchat.train.model.TrainItemBean;

public class CustomInfoData extends BaseCustomData {

    private static final long serialVersionUID = 7567560438949261434L;
    private TrainItemBean data;

    public TrainItemBean getData() {
        return data;
    }

    public void setData(TrainItemBean data) {
        this.data = data;
    }
}
