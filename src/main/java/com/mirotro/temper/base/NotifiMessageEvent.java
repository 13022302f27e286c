package com.mirotro.temper.base;

/**
 * EventBus event for notices between screens; message says what happened (e.g. "unblack@...", "getpushmsg@...").
 */
public class NotifiMessageEvent {
    private String message;

    public NotifiMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
