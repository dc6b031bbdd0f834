// Stand-in for the TorneRel mediation core (ad service SDK, not served): the user segment the app sets (its channel).
package com.tornerel.ads.core.api.segment;

public class Segment {
    private String channel;

    public static Builder Builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "Segment{channel=" + channel + "}";
    }

    public static class Builder {
        private final Segment segment = new Segment();

        public Builder setChannel(String channel) {
            segment.channel = channel;
            return this;
        }

        public Segment build() {
            return segment;
        }
    }
}
