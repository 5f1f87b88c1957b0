package com.chenenyu.router.template;

import java.util.Map;

/**
 * Template that loads interceptors.
 */
public interface TargetInterceptors {

    /**
     * Load interceptors.
     *
     * @param map target - interceptor names.
     */
    void handle(Map<Class<?>, String[]> map);
}
