// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), a JCenter-era library not on Maven
// Central: told how a custom load-more footer should look.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {

    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
