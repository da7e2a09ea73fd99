/*
 * An EditText that removes characters matching an emoji pattern as soon as they are entered and
 * reports each such edit to an optional listener. The pattern is compiled once at construction and
 * applied in afterTextChanged.
 */
package com.ixvonex.merchant.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlainEditText extends EditText implements TextWatcher {
    /**
     * Three alternatives: two ranges matched as whole surrogate pairs and one single-character
     * range, so removing a match never leaves half a pair behind.
     */
    private String emojiRegex = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
    private Pattern emojiPattern;
    private ErrorInputListener errorListener;

    public PlainEditText(Context context) {
        super(context);
        initialize();
    }

    public PlainEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PlainEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(21)
    public PlainEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        addTextChangedListener(this);
        emojiPattern = Pattern.compile(emojiRegex);
    }

    public void setOnErrorDataInput(ErrorInputListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }

    /**
     * When any match exists, the listener fires first, then every match is removed and the
     * remainder trimmed. For example, a space, an emoji, "a" and a space become "a". The replace
     * re-triggers this watcher, but the cleaned text no longer matches, so it stops.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Matcher matcher = emojiPattern.matcher(s.toString());
        if (matcher.find()) {
            if (errorListener != null) {
                errorListener.onInvalidInput();
            }
            String result = matcher.replaceAll("");
            result = result.trim();
            s.replace(0, s.length(), result);
        }
    }

    public interface ErrorInputListener {
        void onInvalidInput();
    }
}
