/*
 * Retry policy in the shape Flowable.retryWhen expects: each upstream error is answered by a
 * delayed timer that triggers a resubscription, until the retry budget is used up and the error is
 * passed on.
 */
package cn.alrebex.it.hdtoolkits.rx;

import cn.alrebex.it.logger.BHLog;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class RetryFunction2 implements Function<Flowable<Throwable>, Publisher<?>> {

    public static final String TAG = RetryFunction2.class.getSimpleName();
    private final int mMaxRetry;
    private final int mRetryDelayMillis;
    /**
     * Counts errors seen by this instance and only ever increments, so one instance applied to
     * several streams shares a single budget.
     */
    private int mRetryCount;

    public RetryFunction2() {
        super();
        // Defaults are 5 retries spaced 2000 ms apart.
        this.mMaxRetry = 5;
        this.mRetryDelayMillis = 1000 * 2;
    }

    public RetryFunction2(int maxRetries, int retryDelayMillis) {
        this.mMaxRetry = maxRetries;
        this.mRetryDelayMillis = retryDelayMillis;
    }

    @Override
    public Publisher<?> apply(@NonNull Flowable<Throwable> throwableFlowable) {
        // concatMap handles errors one at a time in order, so counting and delays never
        // interleave.
        return throwableFlowable.concatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Throwable throwable) {
                // Pre-increment gives errors 1 through mMaxRetry a retry; with the defaults the
                // 6th error makes the count 6 > 5 and is re-emitted as the final error.
                if (++mRetryCount <= mMaxRetry) {
                    // When this Observable calls onNext, the original Observable will be retried
                    BHLog.e(TAG, "RetryFunction: apply, this retry times is " + mRetryCount);
                    return Flowable.timer(mRetryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Flowable.error(throwable);
            }
        });
    }
}
