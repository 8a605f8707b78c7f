/*
 * Stand-in for Flutter's engine: carries messages between the platform side and Dart by channel name. Messages are
 * plain Java objects; no bytes are encoded.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Sends a message to Dart's side of the channel; the reply, if any, goes to callback.
     */
    void send(String channel, Object message, BinaryReply callback);

    /**
     * Sets the platform side's handler of the channel's messages; null removes it.
     */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
