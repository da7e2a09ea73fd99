/*
 * Mutable holder of two public strings, _id and name, with no behaviour.
 */
package com.ixvonex.merchant.domain;

public class DeliveryAreaItem {

    public String _id;
    public String name;

}
