// Stand-in for SecVerify's VerifyException: why one-click login failed.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(String message) {
        super(message);
    }
}
