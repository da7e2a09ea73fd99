/*
 * Puts the bank name chosen in a picker dialog into BindBankActivity's tv_bankName.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;

import java.util.List;

/**
 * Listener for bank picker item selection
 */
class BankPickerClickListener implements DialogInterface.OnClickListener {

    final BindBankActivity activity;
    final List bankNames;

    BankPickerClickListener(BindBankActivity activity, List bankNames) {
        this.activity = activity;
        this.bankNames = bankNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes bankNames, so the list must match the dialog's item order; the element is
        // cast to CharSequence.
        activity.tv_bankName.setText((CharSequence) bankNames.get(which));
    }
}
