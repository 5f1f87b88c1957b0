/*
 * Hands out access tokens per device serial as an RxJava Flowable, keeping each token in a
 * concurrent map. The work runs on each subscription: a cached token is emitted and the stream
 * completes. Otherwise a new TokenManager request runs, its token is stored under the serial and
 * emitted, or an error carrying the code is raised.
 */
package com.alrebex.dahua.manager;

import cn.alrebex.it.logger.BHLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DahuaTokenManager {

    private final static String TAG = DahuaTokenManager.class.getSimpleName();
    private static DahuaTokenManager sInstance;
    /**
     * Only getToken writes here, and nothing in this class removes entries, so a cached token is
     * returned for as long as this instance lives.
     */
    private Map<String, String> mTokenMap = new ConcurrentHashMap<>();

    private DahuaTokenManager() {
    }

    public static DahuaTokenManager getInstance() {
        if (sInstance == null) {
            synchronized (DahuaPlayManager.class) {
                if (sInstance == null) {
                    sInstance = new DahuaTokenManager();
                }
            }
        }
        return sInstance;
    }

    public Flowable<String> getToken(String sn) {
        Flowable<String> token = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<String> emitter) throws Exception {

                // The cache is checked again on every subscription. Two subscriptions for an
                // uncached serial both send a request, and the later put overwrites the earlier
                // one.
                if (mTokenMap.containsKey(sn)) {
                    emitter.
                            onNext(mTokenMap.get(sn));
                    emitter.
                            onComplete();
                } else {
                    new TokenManager().getThirdAccessToken(new TokenManager.IToken() {
                        @Override
                        public void onSuccess(String token) {
                            BHLog.i(TAG, "fresh token success");
                            mTokenMap.put(sn, token);
                            emitter.
                                    onNext(token);
                            emitter.
                                    onComplete();
                        }

                        @Override
                        public void onFail(int errorCode) {
                            BHLog.e(TAG, "fresh token error, errorCode=" + errorCode);
                            emitter.
                                    onError(new RuntimeException("code=" + errorCode));
                        }
                    });
                }
            }
        }, BackpressureStrategy.BUFFER).observeOn(Schedulers.io());
        return token;
    }


}
