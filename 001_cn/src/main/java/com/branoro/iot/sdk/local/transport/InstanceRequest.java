/*
 * Parses a reply datagram by creating a new instance of the given ResponseModel class and
 * returning what that instance's parse gives, cast to V, or null when no class was given.
 */
package com.branoro.iot.sdk.local.transport;

import com.branoro.iot.sdk.common.Datagram;
import com.branoro.iot.sdk.local.model.ResponseModel;

public class InstanceRequest<V extends ResponseModel> extends ResponseParser {

    private final Class<V> type;

    public InstanceRequest(Class<V> type) {
        this.type = type;
    }


    @Override
    protected Object parse(Datagram responseMessage) throws IllegalAccessException, InstantiationException {
        return execute(responseMessage);
    }


    protected V execute(Datagram responseMessage) throws IllegalAccessException, InstantiationException {
        if (type != null) {
            // Needs an accessible no-arg constructor; otherwise the reflective exception
            // propagates.
            return (V) type.newInstance().parse(responseMessage);
        }
        return null;
    }

}
