/*
 * List of shop types, each with a name and a type string.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

public class ShopTypes {
    public List<ShopType> types;

    public class ShopType {
        public String name;
        public String type;
    }
}
