package com.talmetec.android.sdk.net;

/**
 * A page (or timer flag) and when it was entered.
 */
public class PageBean {
    public String page;
    public long time;

    public PageBean(String page, long time) {
        this.page = page;
        this.time = time;
    }
}
