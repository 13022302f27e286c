package sdk.xinleim.bean;

/** A CMD that was queued by the server while this user was offline. */
public class OfflineSingleMessageBean {

    public static class OfflineSingle {
        private final String act;
        private final String param;

        public OfflineSingle(String act, String param) {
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
