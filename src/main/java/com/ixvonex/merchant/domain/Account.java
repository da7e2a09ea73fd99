/*
 * Merchant account with balance, minimum withdrawal, real name, ID photos, bank card and Alipay
 * details; the nested photo and bank objects start non-null.
 */
package com.ixvonex.merchant.domain;

public class Account {
    public String _id;
    public String name;
    public Integer balance; // 余额
    public int min_withdraw_money; // 最小提现额
    public String realname;
    public IdCardPhoto id_card_photo = new IdCardPhoto();
    public Bank bank = new Bank();
    public String alipay;
    public String status; // 账户认证状态
    public String shop_id; // 一个账户对应店铺
    public String alipay_name; // 支付宝名称
}
