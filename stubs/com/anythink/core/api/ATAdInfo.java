package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for AnyThink's description of a filled ad: here only the placement it was loaded for,
 * as no ad network is reached.
 */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("placementId", placementId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
