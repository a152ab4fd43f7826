package com.tencent.qcloud.tuicore.util;

import android.widget.TextView;

import java.text.BreakIterator;

/**
 * Text lengths that count an emoji as one character. The iOS length counts what the user sees as
 * one character (as the iOS app does, so both apps accept the same names); the normal length
 * counts code points.
 */
public class TencentEmojiUtils {

    public static int getIOSLength(String text) {
        if (text == null) {
            return 0;
        }
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text);
        int count = 0;
        while (iterator.next() != BreakIterator.DONE) {
            count++;
        }
        return count;
    }

    public static int getNormalLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    /**
     * Shows "length/max" with the iOS length.
     */
    public static void showContentLen(String text, TextView countView, int max) {
        showIosContentLen(text, countView, max);
    }

    public static void showIosContentLen(String text, TextView countView, int max) {
        countView.setText(getIOSLength(text) + "/" + max);
    }

    public static void showNormalContentLen(String text, TextView countView, int max) {
        countView.setText(getNormalLength(text) + "/" + max);
    }
}
