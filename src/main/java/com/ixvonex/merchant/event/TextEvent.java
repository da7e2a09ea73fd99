/*
 * Event holding one text string, which stays null when the no-argument constructor is used.
 */
package com.ixvonex.merchant.event;

public class TextEvent {
    private String text;

    public TextEvent() {
        super();
    }

    public TextEvent(final String info) {
        this.text = info;
    }
}
