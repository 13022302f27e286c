// Stand-in for MobTech's MobSDK: takes the user's privacy-policy answer.
package com.mob;

import com.mob.secverify.OperationCallback;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
