package com.melnelio.dwjx.event;

/**
 * Posted on the EventBus by CommentListFragment after a comment was posted.
 */
public class CommentAddedEvent {
}
