package com.elvalio.net.bean;

/**
 * The kinds of request RequestFactory builds; listeners register by kind.
 */
public enum RequestType {
    User,
    VOICE_LIST,
    DEVICE,
    DEVICE_ALL,
    FOOD,
    SUPERAPP,
    DEVICE_AC,
    DEVICE_EGG,
    DEVICE_WATERPURIFIER,
    DEVICE_HEATER,
    DEVICE_SMARTCOOKER,
    HEALTH_RECIPE,
    DEVICE_SEC,
    BIND_DEVICE_NEW,
    DEVICE_SHARE,
    DEVICE_UNBIND_NEW
}
