/*
 * Holds a list of bill items in a single bills field.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

public class BillItemList {
    public List<BillItem> bills;
}
