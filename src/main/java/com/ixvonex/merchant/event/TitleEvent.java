/*
 * Event carrying one title string, set at construction and read with getTitle.
 */
package com.ixvonex.merchant.event;

public class TitleEvent {
    private String title;

    public TitleEvent(final String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
