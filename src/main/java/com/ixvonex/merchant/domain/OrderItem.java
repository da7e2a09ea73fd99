/*
 * Order row for lists with the same fields as OrderDetail except confirm_time. It and
 * OrderItemGoods are Serializable, so an order can pass through Java serialization, for example as
 * a Serializable extra.
 */
package com.ixvonex.merchant.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Description：订单列表里面的每一个条目的数据
 */
public class OrderItem implements Serializable {

    public String _id;
    public String receiving_name;
    public String receiving_address;
    public String receiving_mobile;
    public String contact; // 下单人
    public long processed_time;
    public String remark; // 订单备注
    public int total_price;
    public long paid_time;
    public String courier_name; // 配送员名字
    public int discount_price;// 享受的折扣优惠
    public String status; // 订单状态
    public int seq;
    public String delivery_method; // 配送方式
    public int delivery_price; // 配送费
    public List<OrderItemGoods> items; // 订单商品列表
}
