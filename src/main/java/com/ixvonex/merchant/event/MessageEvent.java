/*
 * Event carrying one message string, fixed when it is constructed.
 */
package com.ixvonex.merchant.event;

public class MessageEvent {
    String message;

    public String getMessage() {
        return message;
    }

    public MessageEvent(final String message) {

        this.message = message;
    }
}
