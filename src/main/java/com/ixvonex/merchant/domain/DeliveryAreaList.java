/*
 * Wrapper that holds the list of delivery areas in its areas field.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

public class DeliveryAreaList {
    public List<AreaItem> areas;
}
