package cn.alrebex.it.hdtoolkits.rx;

import io.reactivex.disposables.Disposable;

/**
 * A {@link BaseRxTask} whose callbacks do nothing until overridden; only doWork must be written.
 */
public abstract class RxTaskCallBack<T> implements BaseRxTask<T> {

    @Override
    public void onStart(Disposable disposable) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onFailed(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
