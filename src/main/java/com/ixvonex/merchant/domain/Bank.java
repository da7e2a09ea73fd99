/*
 * Bank card details: province, city, bank name, holder and card number.
 */
package com.ixvonex.merchant.domain;

public class Bank {
    public String province;
    public String city;
    public String name;
    public String owner;
    public String card_no;
}
