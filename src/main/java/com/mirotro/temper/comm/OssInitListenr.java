/*
 * Declares one callback, initSucess, taking no arguments and returning nothing.
 */
package com.mirotro.temper.comm;

public interface OssInitListenr {
    void initSucess();
}
