/*
 * Marker event with no payload, told apart from other events by its type.
 */
package com.ixvonex.merchant.event;

public class LoginEvent {
}
