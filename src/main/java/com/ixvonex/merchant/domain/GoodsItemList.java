/*
 * Wrapper for a list of goods items and an item_source string, with plain getters and setters.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

/**
 * Description：
 * 菜品的List集合封装类
 */
public class GoodsItemList {

    public List<GoodsItem> items;
    public String item_source;

    public List<GoodsItem> getItems() {
        return items;
    }

    public void setItems(List<GoodsItem> items) {
        this.items = items;
    }

    public String getItem_source() {
        return item_source;
    }

    public void setItem_source(String item_source) {
        this.item_source = item_source;
    }

    @Override
    public String toString() {
        // Builds a debug string from the list's own toString followed by the source in single
        // quotes, for example GoodsItemList{items=[], item_source='...'}.
        return "GoodsItemList{" +
                "items=" + items +
                ", item_source='" + item_source + '\'' +
                '}';
    }
}
