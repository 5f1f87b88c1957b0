/*
 * Tracks paging state for a list: the current page index and size, a loading flag set and cleared
 * around a request, and a public hasMore flag that callers set themselves.
 */
package cn.alrebex.it.hdhome.entity.device.camera;

/**
 * <p>
 * 分页的辅助类
 * <p>
 */

public class PageInfo {

    private int pageIdx = 0;
    public int pageSize = 0;
    public boolean hasMore;

    private boolean isLoading = false;

    public PageInfo(int pageIdx, int pageSize) {
        this.pageIdx = pageIdx;
        this.pageSize = pageSize;
    }


    /**
     * Resets only the page index to 0. The loading flag and hasMore keep their values.
     */
    public void refresh() {
        pageIdx = 0;
    }


    public void loaded() {
        this.isLoading = false;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void loading() {
        this.isLoading=true;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Advances the index by exactly one page. Call it after a page has loaded so the next request
     * asks for the following page.
     */
    public void toNext() {
        this.pageIdx++;
    }
}
