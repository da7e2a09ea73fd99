/*
 * Dialog click handler that dials the service number currently shown in the fragment's phone text
 * view.
 */
package com.ixvonex.merchant.ui.fragment;

import android.content.DialogInterface;

import com.ixvonex.merchant.util.PhoneUtil;

class CallServiceListener implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    CallServiceListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button index triggers the call, and the number is read from the view only at click
        // time, with surrounding spaces trimmed.
        PhoneUtil.call(fragment.tv_service_phone.getText().toString().trim());
    }
}
