/*
 * Stand-in for Flutter's engine: the engine's messenger. It routes each message by channel name inside the process
 * and offers Dart's side of the channels: calling a platform method, listening to and cancelling
 * an event channel, and receiving the methods the platform side calls.
 */
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();

    /**
     * Delivers to Dart's handler of the channel; with none, the message is dropped.
     */
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = dartHandlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, callback == null ? reply -> { } : callback);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    /**
     * Dart calls a method on the channel. With no platform handler nothing answers, and false
     * is returned.
     */
    public boolean invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        BinaryMessageHandler handler = platformHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMessage(new MethodCall(method, arguments), reply -> {
            if (reply == MethodChannel.NOT_IMPLEMENTED) {
                result.notImplemented();
            } else {
                result.success(reply);
            }
        });
        return true;
    }

    /**
     * Dart listens to the event channel; each event goes to events.
     */
    public void listen(String channel, Object arguments, EventChannel.EventSink events) {
        dartHandlers.put(channel, (message, reply) -> events.success(message));
        invokeMethod(channel, "listen", arguments, reply -> { });
    }

    public void cancel(String channel, Object arguments) {
        dartHandlers.remove(channel);
        invokeMethod(channel, "cancel", arguments, reply -> { });
    }

    /**
     * Dart's handler of the methods the platform side calls on the channel.
     */
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, (message, reply) -> handler.onMethodCall((MethodCall) message, reply::reply));
    }
}
