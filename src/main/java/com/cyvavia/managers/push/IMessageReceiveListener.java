package com.cyvavia.managers.push;

/**
 * Told by PushDelegate, on the main thread, that a message of a conversation arrived.
 */
public interface IMessageReceiveListener {
    void onReceive(String conversationID);
}
