// Stand-in for the FreddyChen IM transport's classes: the CMD frame the app reads (from, body.act, body.param).
package com.freddy.im.protobuf;

public final class Probufxinleimmessage {

    public static final class FPMessage {
        private final String from;
        private final Body body;

        /**
         * A plain constructor builds it here; generated protobuf messages come from newBuilder()
         * or parseFrom().
         */
        public FPMessage(String from, Body body) {
            this.from = from;
            this.body = body;
        }

        public String getFrom() {
            return from;
        }

        public Body getBody() {
            return body;
        }
    }

    public static final class Body {
        private final String act;
        private final String param;

        public Body(String act, String param) {
            this.act = act;
            this.param = param;
        }

        public String getAct() {
            return act;
        }

        public String getParam() {
            return param;
        }
    }
}
