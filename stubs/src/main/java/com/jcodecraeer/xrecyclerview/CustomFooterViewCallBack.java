/*
 * Stand-in for XRecyclerView's footer callback (com.jcodecraeer.xrecyclerview), which no registry
 * the build uses serves: told when a custom "load more" footer starts, finishes or has no more.
 */
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
