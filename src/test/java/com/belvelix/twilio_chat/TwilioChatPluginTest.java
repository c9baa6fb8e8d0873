package com.belvelix.twilio_chat;

import static org.junit.Assert.assertEquals;

import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.realtor.main.TestMainApplication;
import com.twilio.chat.ChatService;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The agent chat's twilio_chat plugin, as the app's Flutter engine loads it (GeneratedPluginRegistrant), called
 * on its method channels as the Dart side calls it, over the chat stand-in: a member's client lists its channel
 * with the agent, reads the agent's message, sends one (told to the channel's listeners) and counts what it has
 * not read until it marks all read; an unknown channel is an error, as is a token for another identity; shutdown
 * is answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class TwilioChatPluginTest {
    private static final String CLIENT = "com.belvelix.twilio_chat/twilio_chat_client:method";
    private static final String CHANNEL = "com.belvelix.twilio_chat/twilio_channel:method";
    private static final String EVENTS = "com.belvelix.twilio_chat/twilio_channel:event";

    /** The Dart side's call on a channel of the plugin: its answer once the main looper has run. */
    private static Object call(DartExecutor dart, String channel, String method, Map<String, Object> arguments) {
        List<Object> answers = new ArrayList<>();
        new MethodChannel(dart, channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add(result); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("not implemented"); }
        });
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(method + " answered " + answers, 1, answers.size());
        return answers.get(0);
    }

    /** An access token (a JWT) that grants the chat to this identity, as the chat's backend issues it. */
    private static String token(String identity) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(("{\"grants\":{\"identity\":\"" + identity + "\",\"chat\":{}}}")
                .getBytes(StandardCharsets.UTF_8)) + ".signature";
    }

    @Test
    public void aMemberReadsAndSendsMessagesOnItsChannelWithTheAgent() {
        DartExecutor dart = FlutterEngineCache.getInstance().get(FlutterEngineHelper.Companion.getEngineCacheKey())
                .getDartExecutor();
        // the backend's part: the member's channel with its agent, where the agent has written
        String sid = ChatService.createChannel("pcx-5001", "Maria Lopez", "5001", "agent-101");
        assertEquals(null, call(dart, CLIENT, "init", Map.of("initialToken", token("agent-101"))));
        call(dart, CHANNEL, "sendMessage", Map.of("channelSid", sid, "body", "Hi Jordan, I am your agent."));

        assertEquals("error create-client-error", call(dart, CLIENT, "init", Map.of("initialToken", "not a token")));
        assertEquals(null, call(dart, CLIENT, "init", Map.of("initialToken", token("5001"))));
        assertEquals(List.of(Map.of("sid", sid, "uniqueName", "pcx-5001", "friendlyName", "Maria Lopez",
                "attributes", Map.of("attribute1", "attribute1Value"))), call(dart, CLIENT, "getUserChannels", Map.of()));
        assertEquals(null, call(dart, CHANNEL, "init", Map.of()));
        List<Object> events = new ArrayList<>();
        new MethodChannel(dart, EVENTS).invokeMethod("listen", null);
        dart.setMessageHandler(EVENTS, (event, reply) -> events.add(event)); // the Dart side's end of the stream

        Map<?, ?> sent = (Map<?, ?>) call(dart, CHANNEL, "sendMessage",
                Map.of("channelSid", sid, "body", "Can we see 1450 S Pearl St on Saturday?"));
        assertEquals("5001", sent.get("author"));
        assertEquals(1L, sent.get("index"));
        Map<?, ?> added = (Map<?, ?>) ((List<?>) events.get(0)).get(0);
        assertEquals("messageAdded", added.get("eventType"));
        assertEquals(sent, ((Map<?, ?>) added.get("data")).get("message"));

        List<?> messages = (List<?>) call(dart, CHANNEL, "getMessages", Map.of("channelSid", sid));
        assertEquals(List.of("Hi Jordan, I am your agent.", "Can we see 1450 S Pearl St on Saturday?"),
                messages.stream().map(message -> ((Map<?, ?>) message).get("body")).toList());
        assertEquals(2L, call(dart, CHANNEL, "getMessageCount", Map.of("channelSid", sid)));
        assertEquals(2L, call(dart, CHANNEL, "getUnconsumedMessagesCount", Map.of("channelSid", sid)));
        assertEquals(true, call(dart, CHANNEL, "setAllMessagesConsumedWithResult", Map.of("channelSid", sid)));
        assertEquals(0L, call(dart, CHANNEL, "getUnconsumedMessagesCount", Map.of("channelSid", sid)));
        assertEquals("error channel-get-messages-error",
                call(dart, CHANNEL, "getMessages", Map.of("channelSid", "CH-unknown")));
        // a token for another identity is refused, and shutdown is answered
        assertEquals("error client-update-token", call(dart, CLIENT, "updateToken", Map.of("token", token("agent-101"))));
        assertEquals(null, call(dart, CLIENT, "shutdown", Map.of()));
    }
}
