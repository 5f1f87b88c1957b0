/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), whose support-library builds are not
 * on Maven Central: the refresh layout as its listeners see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Ends the running refresh after the given delay in milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * Ends the running load of more items after the given delay in milliseconds.
     */
    RefreshLayout finishLoadMore(int delayed);
}
