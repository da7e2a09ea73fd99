/*
 * One ordered product: id, name, quantity and price.
 */
package com.ixvonex.merchant.domain;

import java.io.Serializable;

/**
 * Description：订单里面的商品详情
 */
public class OrderItemGoods implements Serializable {
    public String _id;
    public String name;
    public int num; // 数量
    public int price;

}
