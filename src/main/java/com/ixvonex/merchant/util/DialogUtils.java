/*
 * Returns AlertDialog builders, not dialogs, for picking one entry from a list. Callers may adjust
 * them and must call create or show themselves.
 */
package com.ixvonex.merchant.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.List;

public class DialogUtils {

    public static AlertDialog.Builder newBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder createItemsDialog(Context context, String title,
                                                        String[] items,
                                                        DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = newBuilder(context);

        builder.setItems(items, onClickListener);

        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // This button has a fixed label and no listener, so pressing it only dismisses the dialog.
        // Tapping an item calls onClickListener with that item's index.
        builder.setPositiveButton("取消", null);

        return builder;
    }

    public static AlertDialog.Builder createListDialog(Context context, String title,
                                                       List<String> items,
                                                       DialogInterface.OnClickListener onClickListener) {
        // items must not be null. Its order sets the index passed to the listener.
        return createItemsDialog(context, title, items.toArray(new String[items.size()]), onClickListener);
    }
}
