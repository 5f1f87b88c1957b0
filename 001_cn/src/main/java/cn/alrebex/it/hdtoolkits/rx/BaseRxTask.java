/*
 * Callback contract for one background task: doWork returns a value or throws, and the other
 * methods report start, success, failure and completion.
 */
package cn.alrebex.it.hdtoolkits.rx;

import io.reactivex.disposables.Disposable;

public interface BaseRxTask<T> {

    /**
     * 任务启动
     */
    void onStart(Disposable disposable);

    /**
     * 任务执行
     */
    T doWork() throws Exception;

    /**
     * 任务成功
     */
    void onSuccess(T t);

    /**
     * 任务失败
     */
    void onFailed(Throwable throwable);

    /**
     * 任务完成
     */
    void onComplete();
}
