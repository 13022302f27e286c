package com.mirotro.temper.utils;

import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * The request "sign" header: lower-case hex MD5 of "<url path>?k1=v1&k2=v2..." over the
 * (already sorted) body fields, values as plain decoded text.
 */
public class SignUtils {

    public static String getSignOk(Map<String, ?> params, String url) {
        StringBuilder sb = new StringBuilder(URI.create(url).getPath()).append('?');
        boolean first = true;
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
