/*
 * Holds a search request as one mutable group of three values: a tag for which fragment to search,
 * a flag for whether searching is on, and the query content, all three set together by the
 * constructor.
 */
package com.evmeren.xzt.event;

/**
 * <p>刷新搜索框</p>
 */
public class RefreshSearchEvent {

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;//来看搜索哪一个Fragment

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    private boolean isSearch = false;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    public RefreshSearchEvent(String tag, boolean isSearch, String content) {
        this.tag = tag;
        this.isSearch = isSearch;
        this.content = content;
    }
}
