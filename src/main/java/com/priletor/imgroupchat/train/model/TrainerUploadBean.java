/*
 * Serializable trainer entry with snake_case id and name fields, filled from a group member
 * wrapper.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.calravo.core.utils.strings.StringUtils;

import java.io.Serializable;

public class TrainerUploadBean implements Serializable{
    private static final long serialVersionUID = 681674424566944018L;
    String trainer_id;
    String trainer_name;

    public String getTrainer_id() {
        return trainer_id;
    }

    public void setTrainer_id(String trainer_id) {
        this.trainer_id = trainer_id;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public void setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
    }

    /**
     * Copies the member's user id, and uses the nickname as the name unless StringUtils finds it
     * blank, in which case the user id serves as the name too. A null wrapper or null member info
     * leaves both fields as they were.
     */
    public void setWrapper(GroupMemberWrapper mWrapper) {
        if (mWrapper != null && mWrapper.getMemberInfo() != null) {
            setTrainer_id(mWrapper.getMemberInfo().getUser());
            setTrainer_name(StringUtils.isBlank(mWrapper.getNickName()) ? mWrapper.getMemberInfo().getUser() : mWrapper.getNickName());
        }
    }
}
