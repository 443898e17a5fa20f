/*
 * Wraps a single boolean that is fixed at construction and read through getFlag.
 */
package com.priletor.imgroupchat.contact.flag;

public class ContactFlag {
    boolean flag;
    public ContactFlag(boolean v){flag = v;}
    public boolean getFlag(){return flag;}
}
