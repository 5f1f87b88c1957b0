/* Stand-in for the QQ Music app's third-party API contract (com.tencent.qqmusic.third.api.contract),
 * not on Maven Central: the callback of an asynchronous call. The QQ Music app is not installed
 * here, so nothing ever calls back. */
package com.tencent.qqmusic.third.api.contract;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IQQMusicApiCallback extends IInterface {
    void onReturn(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements IQQMusicApiCallback {
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
