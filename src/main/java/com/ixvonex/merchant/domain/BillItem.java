/*
 * One bill entry: creation time, type, amount and fee.
 */
package com.ixvonex.merchant.domain;

public class BillItem {
    public long created_time;
    public String type;
    public int money;
    public int fee; // 手续费
}
