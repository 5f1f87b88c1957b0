/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): told when the user pulls the content
 * up past its end to load more. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
