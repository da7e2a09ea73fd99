/*
 * Verification status plus the submitted data in the inner Data class: Alipay name and account,
 * bank card, and delivery method.
 */
package com.ixvonex.merchant.domain;

/**
 * Description：商户信息认证实体类
 */
public class VerifyData {

    public class Data {
        public String alipay_name;
        public String alipay;
        public Bank bank; // 银行卡信息
        public String delivery_method; // 配送方式
    }
    public String status;
    public Data verify_data;
}
