/*
 * Serializable sign-in record for one signer of one training, with every id kept as a string. It
 * implements NextPageable but always reports no next page and a null query, so it stands as a
 * single, unpaged result.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

public class TrainSignStatusData implements NextPageable, Serializable {
    private static final long serialVersionUID = -2088670171832225157L;
    private String id;
    private String signerId;
    /**
     * 签到状态(0:未签到 1:已签到)
     */
    private int status;
    private String trainId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignerId() {
        return signerId;
    }

    public void setSignerId(String signerId) {
        this.signerId = signerId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    /**
     * True only for status 1; status 0 makes unSigned true instead, and any other value makes both
     * checks false.
     */
    public boolean signed() {
        return status == 1;
    }

    public boolean unSigned() {
        return status == 0;
    }

    @Override public boolean hasNextPage() {
        return false;
    }

    @Override public Map<String, String> getNext_query() {
        return null;
    }
}
