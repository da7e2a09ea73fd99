/*
 * An EditText for amounts that forces single-line decimal-number input and trims anything past two
 * digits after the first dot as the user types. It converts the text to and from whole cents
 * through MoneyUtils.
 */
package com.ixvonex.merchant.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixvonex.merchant.util.MoneyUtils;

public class MoneyEditText extends EditText implements TextWatcher {

    public MoneyEditText(Context context) {
        super(context);
        initEditText();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditText();
    }

    @TargetApi(21)
    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initEditText();
    }

    private void initEditText() {
        addTextChangedListener(this);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * Returns cents as MoneyUtils computes them from the raw text, the same unit setMoney()
     * accepts.
     */
    public int getMoney() {
            return MoneyUtils.parseToCents(getText().toString());
    }

    public void setMoney(int money) {
        setText(MoneyUtils.formatCents(money));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }

    /**
     * Counts the characters after the first dot. For "12.345" the dot is at 2 and the length is 6,
     * so len is 3 and everything from index 5 is deleted, leaving "12.34". The delete re-triggers
     * this watcher, which then finds len 2 and stops.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        int separatorPosition = content.indexOf(".");
        if (separatorPosition >= 0) {
            int len = content.length() - separatorPosition - 1;
            if (len > 2) {
                s.delete(separatorPosition + 3, s.length());
            }
        }
    }
}
