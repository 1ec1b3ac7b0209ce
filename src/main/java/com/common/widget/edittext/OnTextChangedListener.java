package com.common.widget.edittext;

/**
 * Told after every change of a ClearEditText's text.
 */
public interface OnTextChangedListener {
    void onTextChanged();
}
