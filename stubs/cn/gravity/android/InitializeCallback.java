package cn.gravity.android;

import org.json.JSONObject;

/**
 * Stand-in for GravityEngine's answer to a user registration: the server's response, or why it
 * failed, each with the request that was sent.
 */
public interface InitializeCallback {
    void onFailed(String errorMsg, JSONObject reqJson);

    void onSuccess(JSONObject responseJson, JSONObject reqJson);
}
