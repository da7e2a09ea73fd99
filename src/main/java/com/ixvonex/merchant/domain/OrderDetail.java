/*
 * Full order record: receiver and contact, remark, price breakdown, courier, status, seq, delivery
 * method and fee, the paid, processed and confirm times, and the ordered goods.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

/**
 * Description：订单的详情
 */
public class OrderDetail {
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
    public int seq; // 订单号
    public String delivery_method;
    public int delivery_price; // 配送费
    public long confirm_time;
    public List<OrderItemGoods> items; // 订单商品列表

}
