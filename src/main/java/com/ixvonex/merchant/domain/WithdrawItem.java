/*
 * One withdrawal record: creation time, amount and status.
 */
package com.ixvonex.merchant.domain;

public class WithdrawItem {
    public long created_time;
    public int money; // 提现金额
    public String status; // 提现状态
}
