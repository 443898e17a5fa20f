/*
 * Header row for a contact-list section, holding a display title and a drawable id for its icon;
 * the model puts one before the groups and one before the friends.
 */
package com.priletor.imgroupchat.contact.model;

import java.io.Serializable;

public class FriendShipSectionBean implements Serializable {
    private static final long serialVersionUID = 5345457940887098010L;
    private String sectionName;
    private int avrRes;

    public FriendShipSectionBean(String sectionName, int avrRes) {
        setSectionName(sectionName);
        setAvrRes(avrRes);
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getAvrRes() {
        return avrRes;
    }

    public void setAvrRes(int avrRes) {
        this.avrRes = avrRes;
    }
}
