/*
 * Supplies the ContactActivity itself wherever the contact screen's view contract is required.
 */
package com.priletor.imgroupchat.contact.di.module;

import com.priletor.imgroupchat.contact.view.ContactActivity;
import com.priletor.imgroupchat.contact.view.ContactContract;

public class ContactModule  {
    ContactContract.ContactActivityView provideView(ContactActivity activity){
        return activity;
    }
}
