/*
 * Holds one global switch, ENABLED, a boxed Boolean set to true.
 */
package com.branoro.iot.sdk.local.codec;

public class FeatureFlags {
    public static final Boolean ENABLED = true;
}
