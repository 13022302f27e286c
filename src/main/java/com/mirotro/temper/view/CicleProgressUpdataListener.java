/*
 * Receives each animated progress value, in percent, during a ring animation.
 */
package com.mirotro.temper.view;

public interface CicleProgressUpdataListener {
    void onProgress(float progress);
}
