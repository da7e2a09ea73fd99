package com.ixvonex.merchant.domain;

import java.io.Serializable;

/**
 * One goods category. Serializable so it can be passed to the edit screen in an Intent.
 */
public class GoodsCategoryItem implements Serializable {
    public String _id;
    public String name;
    public int num; // 商品数量

    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
