/*
 * Holds one push message: type names the kind and data carries its payload as a string.
 */
package com.ixvonex.merchant.domain;

/**
 * Push payload, e.g. {"type":"new_order","data":"<order no>"}.
 */
public class PushItem {
    public String type;
    public String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
