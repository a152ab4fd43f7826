/* Stand-in for the SmartRefreshLayout 1.x library (not served here): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/** What a refresh/load-more listener is handed: the layout that started it. */
public interface RefreshLayout {
    void autoRefresh();

    /** Ends the running refresh after delayMillis. */
    void finishRefresh(int delayMillis);

    /** Ends the running load-more after delayMillis. */
    void finishLoadMore(int delayMillis);

    /** true: pulling up only shows that everything is loaded, and no load-more starts. */
    void setNoMoreData(boolean noMoreData);
}
