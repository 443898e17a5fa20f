package com.priletor.imgroupchat.groupchat.model;

import com.priletor.imgroupchat.groupchat.helper.GroupChatPresenter;

/**
 * The chat screen's model: the loaded messages of one conversation, the playing position and the
 * file, download and training requests; its work is the helper's GroupChatPresenter (a model despite
 * its name), which this type names for the presenter and its injector.
 */
public class GroupChatModel extends GroupChatPresenter {
}
