/*
 * Holds the placement id, keyword, extra text and debug flag for one bid request. A nested Builder
 * fills it through chained setters, each of which returns the same builder, before build() is
 * called.
 */
package app.bid.request;

public final class BidRequest {

    public String placementId;
    public String bidKeyword;
    public String extra;
    public boolean debug;

    public static class Builder {

        private String placementId;
        private String bidKeyword;
        private String extra;
        private boolean debug;

        /**
         * Each call copies the current builder values into a new instance, so later setter calls
         * don't change requests already built. Unset strings stay null and debug stays false.
         */
        public BidRequest build() {
            BidRequest c = new BidRequest();
            c.placementId = placementId;
            c.extra = extra;
            c.bidKeyword = bidKeyword;
            c.debug = debug;
            return c;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setBidKeyword(String bidKeyword) {
            this.bidKeyword = bidKeyword;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }
    }
}
