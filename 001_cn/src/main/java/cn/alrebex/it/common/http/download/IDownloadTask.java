/*
 * Contract for a download task with start, exit and delete controls and boolean-returning listener
 * add/remove calls.
 */
package cn.alrebex.it.common.http.download;

import cn.alrebex.it.common.http.IProcessListener;

/**
 * 下载任务
 */
public interface IDownloadTask {
    void start();

    void exit();

    void delete();

    boolean addListener(IProcessListener listener);

    boolean removeProcessListener(IProcessListener listener);
}
