/*
 * Holds one transfer record: the object key, which is the table key, the local file path, and the
 * total and current sizes. OssInfoDao fills it through the constructor or the setters.
 */
package cn.alrebex.it.common.http.database.bean;

/**
 * An OSS transfer: the object key, the local file and how much of it is done.
 */
public class OssInfo {
    /**
     * Primary key in OssInfoDao. A null value means the object has no key yet.
     */
    private String objectKey;
    private String localPath;
    /**
     * Both sizes start at 0 unless set.
     */
    private long totalSize;
    private long currentSize;

    public OssInfo() {
    }

    public OssInfo(String objectKey, String localPath, long totalSize, long currentSize) {
        this.objectKey = objectKey;
        this.localPath = localPath;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }
}
