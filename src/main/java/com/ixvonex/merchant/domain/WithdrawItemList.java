/*
 * Withdrawal records; the accessors are named WithdrawBills but read and write the withdraws
 * field.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

public class WithdrawItemList {
    public List<WithdrawItem> withdraws;

    public void setWithdrawBills(List<WithdrawItem> withdraws) {
        this.withdraws = withdraws;
    }

    public List<WithdrawItem> getWithdrawBills() {
        return this.withdraws;
    }
}
