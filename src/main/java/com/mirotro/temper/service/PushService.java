/*
 * Extends the Getui SDK push service without adding or overriding anything.
 */
package com.mirotro.temper.service;

public class PushService extends com.igexin.sdk.PushService {
}
