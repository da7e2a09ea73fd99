/*
 * Connects a pull-to-refresh frame to AccountFragment. A pull is allowed only when the content can
 * be pulled down, and starting a refresh hands the pulling frame to fragment.refresh.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AccountPtrHandler implements PtrHandler {

    final AccountFragment fragment;

    AccountPtrHandler(final AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        fragment.refresh(frame);
    }
}
