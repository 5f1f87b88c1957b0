package reactive;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import reactive.function.ValueCallback;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the small reactive library the air-conditioner vendor SDK ships: a one-shot timer that
 * hands 0 to its subscriber after the delay, through RxJava's timer.
 */
public final class TimerSource {

    private final long delay;
    private final TimeUnit unit;

    private TimerSource(long delay, TimeUnit unit) {
        this.delay = delay;
        this.unit = unit;
    }

    public static TimerSource timer(long delay, TimeUnit unit) {
        return new TimerSource(delay, unit);
    }

    public Disposable subscribe(ValueCallback<Long> callback) {
        return Observable.timer(delay, unit).subscribe(callback::onValue);
    }
}
