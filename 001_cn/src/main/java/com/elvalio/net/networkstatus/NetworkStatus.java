/*
 * Three constants naming connectivity states, carried by the status listener callback.
 */
package com.elvalio.net.networkstatus;

public enum NetworkStatus {
    OFF,WIFI,MOBILE;
}
