// Stand-in for MobTech SecVerify one-click login (a plain service stand-in): the SIM's number is system property
// secverify.phone (unset = no SIM, so both calls fail). verify() answers with token = that number, a one-time
// opToken and the carrier, on the main thread.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

import java.util.UUID;

public class SecVerify {
    public static void preVerify(OperationCallback<Void> callback) {
        String phone = phone();
        post(() -> {
            if (phone == null) {
                callback.onFailure(new VerifyException("No SIM card"));
            } else {
                callback.onComplete(null);
            }
        });
    }

    public static void verify(VerifyCallback callback) {
        String phone = phone();
        post(() -> {
            if (phone == null) {
                callback.onFailure(new VerifyException("No SIM card"));
            } else {
                callback.onComplete(new VerifyResult(phone, UUID.randomUUID().toString(), operator(phone)));
            }
        });
    }

    private static String phone() {
        String phone = System.getProperty("secverify.phone");
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }

    /** Mainland carriers by number prefix. */
    private static String operator(String phone) {
        String p = phone.length() >= 11 ? phone.substring(phone.length() - 11, phone.length() - 8) : "";
        if (!p.isEmpty() && "130 131 132 145 155 156 166 175 176 185 186".contains(p)) {
            return "CUCC";
        }
        if (!p.isEmpty() && "133 149 153 173 177 180 181 189 190 191 193 199".contains(p)) {
            return "CTCC";
        }
        return "CMCC";
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
