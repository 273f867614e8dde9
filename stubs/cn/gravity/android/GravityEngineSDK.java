package cn.gravity.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for GravityEngine's analytics SDK, which no registry serves. No server is reached:
 * every call is recorded in the device log (tag GravityEngine) as "name(arg, ...)", and a
 * registration is answered later on the main looper with the request itself; it fails only when
 * the request has no client id.
 */
public class GravityEngineSDK {
    private GravityEngineSDK() {
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        record("setupAndStart(" + config.accessToken + ", " + config.mode + ", " + config.multiProcess + ")");
        return new GravityEngineSDK();
    }

    public void initialize(String accessToken, String clientId, String userName, String distinctId,
                           final InitializeCallback callback, boolean enableSync) {
        record("initialize(" + accessToken + ", " + clientId + ", " + userName + ", " + distinctId + ", " + enableSync + ")");
        final JSONObject req = new JSONObject();
        try {
            req.put("client_id", clientId);
            req.put("user_name", userName);
            req.put("distinct_id", distinctId);
            req.put("enable_sync", enableSync);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (clientId == null || clientId.isEmpty()) {
                    callback.onFailed("client_id is empty", req);
                    return;
                }
                try {
                    callback.onSuccess(new JSONObject(req.toString()), req);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void trackRegisterEvent() {
        record("trackRegisterEvent()");
    }

    public void trackAdShowEvent(String adUnionType, String adUnitId, String adSourceId, String adUnitFormat,
                                 String networkFirmId, float adSourcePrice) {
        record("trackAdShowEvent(" + adUnionType + ", " + adUnitId + ", " + adSourceId + ", " + adUnitFormat + ", "
                + networkFirmId + ", " + adSourcePrice + ")");
    }

    public void trackAdPlayEndEvent(String adUnionType, String adUnitId, String adSourceId, String adUnitFormat,
                                    String networkFirmId, float adSourcePrice, int playDuration, boolean playOver) {
        record("trackAdPlayEndEvent(" + adUnionType + ", " + adUnitId + ", " + adSourceId + ", " + adUnitFormat + ", "
                + networkFirmId + ", " + adSourcePrice + ", " + playDuration + ", " + playOver + ")");
    }

    public void trackPayEvent(int payAmount, String payType, String orderId, String payReason, String payMethod) {
        record("trackPayEvent(" + payAmount + ", " + payType + ", " + orderId + ", " + payReason + ", " + payMethod + ")");
    }

    private static void record(String call) {
        Log.i("GravityEngine", call);
    }
}
