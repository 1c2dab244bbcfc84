/*
 * Android calls filter for each edit of the field. It builds the text the edit would produce and
 * matches it against one pattern to accept, rewrite or drop the edit.
 */
package com.brivenix.worker.utlis;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入: 只收数字和一个小数点, 小数点后最多两位, 不以多余的 0 开头
 */
public class CashierInputFilter implements InputFilter {

    /**
     * The whole pattern is optional, so empty text matches. For example, "0.5" and "12." match,
     * but "01" and "1.234" do not.
     */
    private static final Pattern MONEY = Pattern.compile("((0|[1-9]\\d*)(\\.\\d{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The would-be text is dest before the replaced range, then the new characters, then dest
        // after the range.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            // Returning null keeps the edit exactly as typed.
            return null;
        }
        // 删除总是允许; 先输入小数点时补成 "0."
        if (end == start) {
            return null;
        }
        // For example, a lone "." typed into an empty field becomes "0.", which matches.
        if (".".equals(result)) {
            return "0.";
        }
        // An empty replacement drops the inserted characters and leaves the field unchanged.
        return "";
    }
}
