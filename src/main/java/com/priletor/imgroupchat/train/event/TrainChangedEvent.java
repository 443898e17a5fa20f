/*
 * An empty marker that TrainCreatePresenter posts on the default EventBus after a successful save.
 * It carries no data.
 */
package com.priletor.imgroupchat.train.event;

public class TrainChangedEvent {
}
