/*
 * No-op listener; subclass it to receive progress values from CircularProgressView animations.
 */
package com.mirotro.temper.view;

public class MyCicleProgressUpdateCallback implements CicleProgressUpdataListener {

    @Override
    public void onProgress(float integer) {

    }
}
