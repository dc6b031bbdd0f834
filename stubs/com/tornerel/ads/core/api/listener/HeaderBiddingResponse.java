// Stand-in for the TorneRel mediation core (ad service SDK, not served): a header bid's price.
package com.tornerel.ads.core.api.listener;

public class HeaderBiddingResponse {
    private double ecpm;

    public static Builder Builder() {
        return new Builder();
    }

    public double getECPM() {
        return ecpm;
    }

    public static class Builder {
        private final HeaderBiddingResponse response = new HeaderBiddingResponse();

        public Builder setECPM(double ecpm) {
            response.ecpm = ecpm;
            return this;
        }

        public HeaderBiddingResponse build() {
            return response;
        }
    }
}
