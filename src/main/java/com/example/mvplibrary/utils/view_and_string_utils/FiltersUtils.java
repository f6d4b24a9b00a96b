/*
 * Adds an input filter to an EditText that removes spaces from typed or pasted text.
 */
package com.example.mvplibrary.utils.view_and_string_utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入过滤
 */
public class FiltersUtils {

    /**
     * 禁止输入空格（保留原有过滤器）
     */
    public static void noInputSpaces(EditText editText) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            String s = source.subSequence(start, end).toString();
            // Returning null keeps the inserted text as it is. Otherwise the space-free copy
            // replaces it, so pasting "a b" inserts "ab".
            return s.contains(" ") ? s.replace(" ", "") : null;
        };
        InputFilter[] old = editText.getFilters();
        // Appends to the existing filters, such as a length limit, so they keep working. Calling
        // this twice adds a second copy.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }
}
