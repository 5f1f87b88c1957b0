/*
 * One page of lock operation log results: has_more, total and total_pages describe the paging, and
 * records holds the LockLogRecordItem entries. Fields are filled from JSON through the Moshi @Json
 * names, and there are no setters.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * 描述：获取锁操作日志返回数据Attribute
 */

public class GetLockLogInfoListRespAttribute {
    @Json(name = "has_more")
    private boolean hasMore;

    @Json(name = "total")
    private int total;

    @Json(name = "total_pages")
    private int totalPages;

    @Json(name = "records")
    private List<LockLogRecordItem> records;

    public boolean isHasMore() {
        return hasMore;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<LockLogRecordItem> getRecords() {
        return records;
    }
}
