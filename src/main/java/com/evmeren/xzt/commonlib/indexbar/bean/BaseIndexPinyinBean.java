/*
 * Holds the pinyin and index letter that IndexBar writes into each list item and that both
 * IndexBar and SuspensionDecoration read back.
 */
package com.evmeren.xzt.commonlib.indexbar.bean;

/**
 * 索引栏数据的基类：getTarget() 给出要转拼音的文字，IndexBar 据此填写拼音和索引字母，
 * SuspensionDecoration 按索引字母画悬停标题。
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    public abstract String getTarget();

    /**
     * Override to return false to keep a preset tag; such items are never converted and are sorted
     * ahead of all others.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    public boolean isShowSuspension() {
        return true;
    }

    /**
     * Returns the same value as getBaseIndexTag(); SuspensionDecoration draws no title when it is
     * null.
     */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    /**
     * Both setters return this so calls can be chained.
     */
    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }
}
