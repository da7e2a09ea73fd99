/*
 * Event carrying a boolean flag and a message string, both fixed at construction. The constructor
 * takes the flag first, then the message.
 */
package com.ixvonex.merchant.event;

public class ResultEvent {
    String message;
    boolean flag;

    public String getMessage() {
        return message;
    }

    public boolean isFlag() {
        return flag;
    }

    public ResultEvent(final boolean flag, final String message) {
        this.message = message;
        this.flag = flag;
    }
}
