/*
 * Goods categories together with the allow_modify flag. The fields are public, and the accessors
 * only read or write them directly.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

public class GoodsCategoryList {

    public List<GoodsCategoryItem> categories;
    public boolean allow_modify;

    public List<GoodsCategoryItem> getCategories() {
        return categories;
    }

    public void setCategories(List<GoodsCategoryItem> categories) {
        this.categories = categories;
    }

    public boolean isAllow_modify() {
        return allow_modify;
    }

    public void setAllow_modify(boolean allow_modify) {
        this.allow_modify = allow_modify;
    }
}
