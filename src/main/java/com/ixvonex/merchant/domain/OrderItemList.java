/*
 * Wrapper that holds a list of orders in its orders field.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

public class OrderItemList {
    public List<OrderItem> orders; // 订单的集合封装类

    public List<OrderItem> getOrders() {
        return orders;
    }
}
