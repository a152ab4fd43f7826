package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean;

/**
 * An index item whose letter comes from the pinyin (or Latin spelling) of its target text.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * Items that keep a fixed tag, such as pinned rows, answer false.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * The text the index letter is taken from.
     */
    public abstract String getTarget();
}
