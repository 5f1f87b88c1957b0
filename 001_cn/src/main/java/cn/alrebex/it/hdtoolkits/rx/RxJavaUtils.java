package cn.alrebex.it.hdtoolkits.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RxJavaUtils {

    /** Counts down on the main thread, once a second: seconds, seconds - 1, ... 0, then completes. */
    public static Observable<Long> observableCountdown(final int seconds) {
        final int count = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(tick -> count - tick)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
