package cn.alrebex.it.hdtoolkits.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a task's doWork off the main thread and hands its result (or failure) to the task on the
 * main thread: onStart, then onSuccess and onComplete, or onFailed.
 */
public class RxTaskScheduler {

    /** doWork on an I/O thread. */
    public static <T> void postIoMainTask(BaseRxTask<T> task) {
        post(task, Schedulers.io());
    }

    /** doWork on the single logic thread, one task after another. */
    public static <T> void postLogicMainTask(BaseRxTask<T> task) {
        post(task, Schedulers.single());
    }

    private static <T> void post(final BaseRxTask<T> task, Scheduler workScheduler) {
        // the result travels in a one-element array: doWork may return null, which Rx refuses
        Observable.fromCallable(() -> new Object[]{task.doWork()})
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        task.onStart(d);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object[] result) {
                        task.onSuccess((T) result[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        task.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        task.onComplete();
                    }
                });
    }
}
