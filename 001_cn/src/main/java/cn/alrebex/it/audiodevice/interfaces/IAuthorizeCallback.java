/*
 * Reports the outcome of an authorization, passing any result details in an Android Bundle.
 */
package cn.alrebex.it.audiodevice.interfaces;

import android.os.Bundle;

public interface IAuthorizeCallback {
    public void onAuthorizeSuccess(Bundle bundle);

    public void onAuthorizeFailure(Bundle bundle);
}
