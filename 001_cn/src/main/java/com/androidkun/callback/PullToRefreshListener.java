/*
 * Declares two no-argument callbacks, one for refreshing and one for loading more.
 */
package com.androidkun.callback;

/**
 * 加载回调
 * <br>
 */
public interface PullToRefreshListener
{
    void onRefresh();

    void onLoadMore();
}
