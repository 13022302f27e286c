/*
 * Supplies an initSucess callback that does nothing when called.
 */
package com.mirotro.temper.comm;

public class OnOssInitSucessListener implements OssInitListenr {
    @Override
    public void initSucess() {
    }
}
