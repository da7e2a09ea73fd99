package com.ixvonex.merchant.domain;

/**
 * One goods item of a category; prices are in cents, 0 in min_price/max_price means no bound.
 */
public class GoodsItem {
    public String _id;
    public String name;
    public String description;
    public String pic;
    public int price;
    public int min_price;
    public int max_price;
    public int stock;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }
}
