/*
 * Serializable holder for four string identifiers (a training, a group type, a group and the group
 * owner), with plain getters and setters and a toString that prints every field in quotes.
 */
package com.priletor.imgroupchat.thirdparty.model;

import java.io.Serializable;

public class TrainShareMinpBean implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization keep reading streams written by this class
     * while its fields stay compatible.
     */
    private static final long serialVersionUID = -9162871689609971501L;

    String train_id;// 培训ID
    String group_type;// 群聊类型
    String group_id;// 群聊ID
    String master_id;// 群聊群主ID

    public String getTrain_id() {
        return train_id;
    }

    public void setTrain_id(String train_id) {
        this.train_id = train_id;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, because string concatenation turns
        // null into that text.
        return "TrainShareMinpBean{" +
                "train_id='" + train_id + '\'' +
                ", group_type='" + group_type + '\'' +
                ", group_id='" + group_id + '\'' +
                ", master_id='" + master_id + '\'' +
                '}';
    }
}
