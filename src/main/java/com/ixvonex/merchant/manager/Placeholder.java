/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.ixvonex.merchant.manager;

class Placeholder {
}
