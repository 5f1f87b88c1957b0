/* Stand-in for the QQ Music app's third-party API contract (com.tencent.qqmusic.third.api.contract):
 * the API its service answers on. The QQ Music app is not installed here, so no service is ever
 * bound and asInterface has nothing to wrap. */
package com.tencent.qqmusic.third.api.contract;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IQQMusicApi extends IInterface {
    Bundle execute(String action, Bundle params) throws RemoteException;

    void executeAsync(String action, Bundle params, IQQMusicApiCallback callback) throws RemoteException;

    abstract class Stub {
        /** The API behind a bound service's binder: only a binder that is one. */
        public static IQQMusicApi asInterface(IBinder binder) {
            return binder instanceof IQQMusicApi ? (IQQMusicApi) binder : null;
        }
    }
}
