/*
 * An AP config runner: createActivator supplies its parameters and listener, and the other two
 * start and stop it.
 */
package com.dradafen.sdk.activate.ap;

import com.dradafen.sdk.activate.ActivateParameters;

/**
 * 职责 AP配网接口
 */
public interface IApActivator {

    void startActivate();

    void stopActivate();

    void createActivator(ActivateParameters parameters, IApActivateListener listener);
}
