/*
 * Describes one page of a paged list: its offset, limit, total count, an empty flag and the page
 * items. hasMore derives from these counts whether another page follows.
 */
package com.belvenor.oladanceearphone.model;

import java.util.List;

public class PageResult<T> {

    private long limit;
    private long offset;
    private long total;
    private boolean empty;
    private List<T> results;

    public long getLimit() {
        return limit;
    }

    /**
     * Takes an int and widens it into the long field. Values above the int range can't be set this
     * way, though the getters return long.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    /**
     * True when items remain past this page. For example, offset 20, limit 10 and total 35 give 30
     * < 35, so it returns true. A total of 0 always gives false.
     */
    public boolean hasMore() {
        return (0 < this.total) && (this.offset + this.limit < this.total);
    }
}
