package cn.alrebex.it.common.http;

/**
 * Progress of a transfer.
 */
public interface IProcessInfo {

    /**
     * The name of the file being transferred.
     */
    String getFileName();

    /**
     * Percent done, 0..100.
     */
    int getProcess();
}
