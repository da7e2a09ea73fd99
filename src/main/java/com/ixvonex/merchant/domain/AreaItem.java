/*
 * One delivery area entry: its id and display name.
 */
package com.ixvonex.merchant.domain;

public class AreaItem {
    public String _id;
    public String name; // 地址区域的名称
}
