/*
 * Holds one download record: its URL, which is the table key, the target path and file name, and
 * the total and current byte counts. DownloadInfoDao builds it with the five-argument constructor
 * when reading rows and uses the setters to refill an existing object.
 */
package cn.alrebex.it.common.http.database.bean;

/**
 * A download of DownloadManager: where it comes from and goes, and how much of it is on disk, so an
 * interrupted download goes on from there.
 */
public class DownloadInfo {
    /**
     * Primary key in DownloadInfoDao. While it is null, the object counts as having no key.
     */
    private String url;
    private String filePath;
    private String fileName;
    /**
     * Both sizes start at 0 with the no-argument constructor and are stored in NOT NULL columns.
     */
    private long totalSize;
    private long currentSize;

    public DownloadInfo() {
    }

    public DownloadInfo(String url, String filePath, String fileName, long totalSize, long currentSize) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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
