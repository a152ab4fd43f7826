/*
 * Input filter that rejects an edit outright when the resulting text would exceed a weighted
 * limit. By default each char counts once, plus Utils.cnCount extra. With isDev set, the UTF-8
 * byte count is used instead.
 */
package com.belvenor.oladanceearphone.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.LogUtils;
import com.belvenor.oladanceearphone.util.Utils;

import java.nio.charset.StandardCharsets;

public class NameLengthFilter implements InputFilter {
    /**
     * Limit compared against kept text plus inserted text. isDev selects byte counting and is
     * false unless the two-argument constructor sets it.
     */
    int MAX_EN;
    boolean isDev;
    public NameLengthFilter(int maxEn){
        MAX_EN = maxEn;
    }
    public NameLengthFilter(int maxEn,boolean isDev) {
        MAX_EN = maxEn;
        this.isDev = isDev;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Characters counted by Utils.cnCount weigh double. The dest is counted without the
        // dstart..dend range being replaced.
        String keptDest = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int destCount = keptDest.length() + Utils.cnCount(keptDest);
        int sourceCount = source.toString().length() + Utils.cnCount(source.toString());
        LogUtils.i("计算中文长度:dest:"+dest);
        LogUtils.i("计算中文长度:source:"+source);
        LogUtils.i("计算中文长度:sourceCount:"+sourceCount);
        LogUtils.i("计算中文长度:destCount:"+destCount);
        // In this mode each character costs from one to four bytes.
        if (isDev){
            // 设备名按 UTF-8 字节数计算
            destCount = keptDest.getBytes(StandardCharsets.UTF_8).length;
            sourceCount = source.toString().getBytes(StandardCharsets.UTF_8).length;
        }
        // Example: MAX_EN 10, destCount 9 and a pasted "ab" costing 2 gives 11, so the empty
        // string drops the whole insertion instead of truncating it. Returning source keeps the
        // edit as typed.
        if (destCount + sourceCount > MAX_EN) {
            return "";
        } else {
            return source;
        }
    }

}
