package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's GraphRequest: answers from the token's user; refuses a missing or expired token. */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String request;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String request, Callback callback) {
        this.accessToken = accessToken;
        this.request = request;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "GET me", response -> callback.onCompleted(response.object, response));
    }

    public static GraphRequest newDeleteObjectRequest(AccessToken accessToken, String id, Callback callback) {
        return new GraphRequest(accessToken, "DELETE " + id, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // Runs the request on the main thread too, unlike the real SDK's background execution.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(execute()));
    }

    private GraphResponse execute() {
        if (accessToken == null)
            return new GraphResponse(null, new FacebookRequestError("no access token"));
        if (accessToken.isExpired())
            return new GraphResponse(null, new FacebookRequestError("access token expired"));
        String fields = parameters.getString("fields");
        Log.i("Facebook", request + (fields == null ? "" : " fields=" + fields));
        // Without "fields" the object is null here; the real Graph API answers /me with id and
        // name.
        if (fields == null)
            return new GraphResponse(null, null);
        Map<String, Object> object = new HashMap<>();
        for (String field : fields.split(","))
            if (accessToken.user.containsKey(field))
                object.put(field, accessToken.user.get(field));
        return new GraphResponse(new JSONObject(object), null);
    }
}
