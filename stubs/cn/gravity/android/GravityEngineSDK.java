package cn.gravity.android;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GravityEngine's analytics SDK, which no registry serves. No server is reached:
 * every call is recorded as "name(arg, ...)" (printed as "GravityEngine <- ..." and kept for
 * recorded()), and a registration is answered later on the main looper with the request itself;
 * it fails only when the request has no client id.
 */
public class GravityEngineSDK {
    private static final List<String> recorded = new ArrayList<>();
    private final GEConfig config;

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        record("setupAndStart(" + config.accessToken + ", " + config.mode + ", " + config.multiProcess + ")");
        return new GravityEngineSDK(config);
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

    private static synchronized void record(String call) {
        System.out.println("GravityEngine <- " + call);
        recorded.add(call);
    }

    /** Every call received so far, oldest first. */
    public static synchronized List<String> recorded() {
        return new ArrayList<>(recorded);
    }
}
