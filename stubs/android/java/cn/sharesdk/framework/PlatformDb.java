// Stand-in for ShareSDK's PlatformDb: the signed-in third-party account, exported as JSON {userID, unionid}.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {
    private final String userId;

    PlatformDb(String userId) {
        this.userId = userId;
    }

    public String exportData() {
        try {
            return new JSONObject().put("userID", userId).put("unionid", "union-" + userId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
