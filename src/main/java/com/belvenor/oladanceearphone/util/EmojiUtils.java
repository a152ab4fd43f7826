package com.belvenor.oladanceearphone.util;

import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;

import java.nio.charset.StandardCharsets;

/**
 * Text lengths for the input counters. An emoji outside the basic plane counts as one
 * character, as in TencentEmojiUtils' normal length, which the save checks use.
 */
public class EmojiUtils {

    public static int getLengthWithEmoji(String text) {
        return TencentEmojiUtils.getNormalLength(text);
    }

    /**
     * The first max characters, never cutting an emoji in half.
     */
    public static String isEmojiSub(String text, int max) {
        if (getLengthWithEmoji(text) <= max) {
            return text;
        }
        return text.substring(0, text.offsetByCodePoints(0, max));
    }

    /**
     * Shows "length/max" in characters.
     */
    public static void showNormalContentLen(String text, TextView tvLen, int max) {
        TencentEmojiUtils.showNormalContentLen(text, tvLen, max);
    }

    /**
     * Shows "length/max" in UTF-8 bytes, the unit in which the earbuds limit their name.
     */
    public static void showContentLenUTF(String text, TextView tvLen, int max) {
        int len = text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
        tvLen.setText(len + "/" + max);
    }
}
