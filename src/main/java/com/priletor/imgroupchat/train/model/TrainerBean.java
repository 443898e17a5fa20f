/*
 * Serializable holder of a trainer's id and name. The setters take the underscore field names and
 * the getters use camel case; there are no checks or defaults.
 */
package com.priletor.imgroupchat.train.model;

import java.io.Serializable;

/** A trainer of a training: the IM identifier and name of a group owner or admin. */
public class TrainerBean implements Serializable {
    private static final long serialVersionUID = 6201364883733393170L;
    private String trainer_id;
    private String trainer_name;

    public String getTrainerId() {
        return trainer_id;
    }

    public void setTrainer_id(String trainer_id) {
        this.trainer_id = trainer_id;
    }

    public String getTrainerName() {
        return trainer_name;
    }

    public void setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
    }
}
