// Stand-in for the TorneRel mediation core (ad service SDK, not served): a load or bid error.
package com.tornerel.ads.core.api.listener;

public class AdError {
    private final int code;
    private String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError INTERNAL_ERROR() {
        return new AdError(1, "Internal Error");
    }

    public static AdError INVALID_REQUEST() {
        return new AdError(2, "Invalid Request");
    }

    public AdError appendError(String error) {
        message = message + ", " + error;
        return this;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
