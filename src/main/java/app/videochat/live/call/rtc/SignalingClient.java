/*
 * Runs the call's signalling over HTTP requests to a server whose base address comes from the
 * default shared preferences. join posts to join/<room>, takes the assigned role from the reply,
 * reports it and starts polling. Each poll reply is dispatched message by message to Events, and
 * the next poll is scheduled only after that reply, and only while joined. Outgoing messages are
 * posted to the room's message path and are dropped unless joined. The closed flag set by leave
 * silences errors, and the joined flag stops sending and polling.
 */
package app.videochat.live.call.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import app.lib.http.HttpResponse;
import app.lib.http.requests.TextRequest;

import core.net.RequestQueueProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Talks to the signalling server over HTTP: joins a room, sends this side's messages to the other
 * member and polls for theirs. Every event is reported on the main thread.
 */
public class SignalingClient {
    public interface Events {
        void onConnectedToRoom(CallRole role);

        void onRemoteDescription(SessionDescription description);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        /** The other member left. */
        void onChannelClose();

        void onChannelError(String description);
    }

    public static final String SERVER_URL_KEY = "signaling_url";
    /**
     * Counted from each poll reply rather than from the request, so at most one poll is
     * outstanding at a time.
     */
    public static final long POLL_INTERVAL_MS = 500;

    public final Context context;
    public final Events events;
    public final String serverUrl;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String roomId;
    public CallRole role;
    /**
     * True from the join reply until leave() or a bye message; it gates send() and the poll loop.
     */
    public boolean joined;
    /** Set by leave(): no event reaches the activity afterwards. */
    public boolean closed;

    public SignalingClient(Context context, Events events) {
        this.context = context;
        this.events = events;
        // A missing setting falls back to a built-in address.
        this.serverUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL_KEY, "https://api.example/");
    }

    public void join(String roomId) {
        this.roomId = roomId;
        // Method 1 is a POST. The reply must be a JSON object with initiator and clientId, or the
        // handler throws and a channel error is reported.
        request(1, "join/" + roomId, null, response -> {
            JSONObject json = new JSONObject(response);
            role = new CallRole(json.getBoolean("initiator"), json.getString("clientId"));
            joined = true;
            // If leave() ran before this reply, it only set closed, because joined was still
            // false. With role and joined now set, calling it again sends bye and leave for the
            // room just joined, and no event is reported.
            if (closed) {
                leave();
                return;
            }
            events.onConnectedToRoom(role);
            poll();
        });
    }

    public void sendOfferSdp(SessionDescription description) {
        sendDescription("offer", description);
    }

    public void sendAnswerSdp(SessionDescription description) {
        sendDescription("answer", description);
    }

    private void sendDescription(String type, SessionDescription description) {
        try {
            // Produces {"type":"offer","sdp":"..."} or the answer equivalent, the shape onMessage
            // parses.
            send(new JSONObject().put("type", type).put("sdp", description.description));
        } catch (JSONException e) {
            events.onChannelError(e.getMessage());
        }
    }

    public void sendIceCandidate(IceCandidate candidate) {
        try {
            JSONObject message = toJson(candidate);
            // The type key is added to the candidate's own object, giving for example
            // {"label":0,"id":"0","candidate":"...","type":"candidate"}.
            send(message.put("type", "candidate"));
        } catch (JSONException e) {
            events.onChannelError(e.getMessage());
        }
    }

    /**
     * Tells the other member that these local candidates are gone.
     */
    public void sendIceCandidateRemovals(IceCandidate[] candidates) {
        try {
            JSONArray removed = new JSONArray();
            for (IceCandidate candidate : candidates) {
                removed.put(toJson(candidate));
            }
            // An empty array still sends a message, with an empty candidates list.
            send(new JSONObject().put("type", "remove-candidates").put("candidates", removed));
        } catch (JSONException e) {
            events.onChannelError(e.getMessage());
        }
    }

    /**
     * Says bye to the other member and leaves the room, at once or when the join answers; no event follows.
     */
    public void leave() {
        // closed is set first so that a join reply still in flight leaves the room instead of
        // reporting it.
        closed = true;
        if (!joined) {
            return;
        }
        joined = false;
        // Cancels the scheduled next poll; a poll already sent sees joined false in its reply and
        // stops.
        handler.removeCallbacksAndMessages(null);
        // bye goes through request directly because send() would drop it now that joined is false.
        request(1, "message/" + roomId + "/" + role.clientId, "{\"type\":\"bye\"}", response -> { });
        request(1, "leave/" + roomId + "/" + role.clientId, null, response -> { });
    }

    private void send(JSONObject message) {
        if (joined) {
            request(1, "message/" + roomId + "/" + role.clientId, message.toString(), response -> { });
        }
    }

    private void poll() {
        request(0, "poll/" + roomId + "/" + role.clientId, null, response -> {
            JSONArray messages = new JSONArray(response);
            // Checking joined means a bye, or a leave() from a handler, skips the rest of the
            // batch. For [candidate, bye, candidate], only the first two are handled.
            for (int i = 0; i < messages.length() && joined; i++) {
                onMessage(messages.getJSONObject(i));
            }
            if (joined) {
                // A failed or unparsable poll reply never reaches this line, so polling stops
                // after it and only the error is reported.
                handler.postDelayed(this::poll, POLL_INTERVAL_MS);
            }
        });
    }

    private void onMessage(JSONObject message) throws JSONException {
        String type = message.getString("type");
        Log.d("SignalingClient", "Received " + type);
        switch (type) {
            case "offer":
                events.onRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, message.getString("sdp")));
                break;
            case "answer":
                events.onRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, message.getString("sdp")));
                break;
            case "candidate":
                events.onRemoteIceCandidate(toCandidate(message));
                break;
            case "remove-candidates":
                JSONArray removed = message.getJSONArray("candidates");
                IceCandidate[] candidates = new IceCandidate[removed.length()];
                for (int i = 0; i < candidates.length; i++) {
                    candidates[i] = toCandidate(removed.getJSONObject(i));
                }
                events.onRemoteIceCandidatesRemoved(candidates);
                break;
            case "bye":
                // Cleared before the event, so the poll loop stops and send() drops anything the
                // handler tries to send.
                joined = false;
                events.onChannelClose();
                break;
            default:
                // An unknown type is reported, but the rest of the batch is still handled.
                events.onChannelError("Unexpected message: " + type);
        }
    }

    private static JSONObject toJson(IceCandidate candidate) throws JSONException {
        // label carries sdpMLineIndex and id carries sdpMid; toCandidate reads the same keys back.
        return new JSONObject().put("label", candidate.sdpMLineIndex).put("id", candidate.sdpMid)
                .put("candidate", candidate.sdp);
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    private interface ResponseHandler {
        void handle(String response) throws JSONException;
    }

    private void request(int method, String path, String body, ResponseHandler responseHandler) {
        TextRequest request = new TextRequest(method, serverUrl + path, response -> {
            try {
                // A JSONException thrown by any handler, including those raised inside onMessage,
                // ends up in the catch below.
                responseHandler.handle((String) response);
            } catch (JSONException e) {
                // Errors after leave() are dropped, keeping the rule that no event follows it.
                if (!closed) {
                    events.onChannelError("Bad message from the signalling server: " + e.getMessage());
                }
            }
        }, error -> {
            if (!closed) {
                events.onChannelError("Signalling server unreachable: " + error.getMessage());
            }
        });
        request.body = body;
        RequestQueueProvider.getRequestQueue(context).add(request);
    }
}
