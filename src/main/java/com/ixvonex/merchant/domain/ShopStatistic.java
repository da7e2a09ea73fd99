/*
 * Shop order totals: count, total, discount, delivery fee and goods price. A nested ShopStatistic
 * of the same shape covers unconfirmed orders. The type is recursive, so a nested level can carry
 * its own unconfirmed child, and a missing child stays null. Accessors read and write the public
 * fields directly, and the totals are stored as given, with no sums computed here.
 */
package com.ixvonex.merchant.domain;

/**
 * 店铺订单统计
 */
public class ShopStatistic {
    /**
     * Null unless set, so check it before reading its counts.
     */
    public ShopStatistic unconfirmed; // 未确认订单的统计
    public int count; // 订单数量
    public int total; // 总价格
    public int discount_price; // 折扣优惠
    public int delivery_price; // 配送费用
    public int items_price; // 商品价格

    public ShopStatistic getUnconfirmed() {
        return unconfirmed;
    }

    public void setUnconfirmed(ShopStatistic unconfirmed) {
        this.unconfirmed = unconfirmed;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDelivery_price(int delivery_price) {
        this.delivery_price = delivery_price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public void setItems_price(int items_price) {
        this.items_price = items_price;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public int getDelivery_price() {
        return delivery_price;
    }

    public int getItems_price() {
        return items_price;
    }
}
