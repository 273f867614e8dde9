package com.anythink.core.api;

/**
 * Stand-in for AnyThink's ad error: why a load or a show failed.
 */
public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return desc;
    }
}
