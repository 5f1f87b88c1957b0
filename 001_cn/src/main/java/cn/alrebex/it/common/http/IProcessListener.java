package cn.alrebex.it.common.http;

/**
 * Listens to a transfer: its start, its progress, and its end with a result code (200 when it
 * succeeded) and the file path or the error.
 */
public interface IProcessListener {

    void onStart();

    void onProgress(IProcessInfo processInfo);

    void onComplete(int resultCode, String info);
}
