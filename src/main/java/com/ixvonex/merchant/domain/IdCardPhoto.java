/*
 * Two ID card photo references: front_side and with_self.
 */
package com.ixvonex.merchant.domain;

public class IdCardPhoto {
    public String front_side;
    public String with_self;
}
