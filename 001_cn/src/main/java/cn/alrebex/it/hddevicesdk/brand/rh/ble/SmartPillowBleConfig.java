/*
 * Two scan filters, each matching exactly one advertised service UUID; despite the START/END names
 * they describe no range. RhPillowBleManager accepts hits matching either, but connects only for
 * MESH_PROVISIONING_FILTER.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import android.os.ParcelUuid;

import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.ScanFilter;

public class SmartPillowBleConfig {
    /*
     * UUIDs used for scan filtering.
     */
    public final static UUID MESH_PROVISIONING_BED_START_UUID =
        UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
    public final static UUID MESH_PROVISIONING_BED_END_UUID =
        UUID.fromString("0000FFF7-0000-1000-8000-00805f9b34fb");
    
    public static final ScanFilter MESH_PROVISIONING_FILTER = new
        ScanFilter.Builder()
        .setServiceUuid(new ParcelUuid(MESH_PROVISIONING_BED_START_UUID)).build();
    
    public static final ScanFilter MESH_PROXY_FILTER = new
        ScanFilter.Builder()
        .setServiceUuid(new ParcelUuid(MESH_PROVISIONING_BED_END_UUID)).build();
    
}
