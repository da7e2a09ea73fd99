/*
 * Event carrying one boolean, set in the constructor and read with isFlag.
 */
package com.ixvonex.merchant.event;

public class FlagEvent {
    private boolean flag = false;

    public FlagEvent(final boolean flag){
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

}
