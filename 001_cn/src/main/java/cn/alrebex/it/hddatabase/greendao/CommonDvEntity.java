/*
 * Represents one COMMON_DV_ENTITY row keyed by device_uuid, with family_id, common_id, order and
 * app_visible as plain mutable fields. CommonDvEntityDao builds it through the five-argument
 * constructor in column order and reads it back through the getters. equals compares all five
 * fields, and toString prints them.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.text.TextUtils;

public class CommonDvEntity {

    private String device_uuid;
    private long   family_id;
    private long   common_id;
    private int    order;
    private int    app_visible;

    /**
     * Argument order matches the DAO's cursor columns 0 to 4.
     */
    public CommonDvEntity( String device_uuid, long family_id, long common_id, int order, int app_visible ) {
        this.device_uuid = device_uuid;
        this.family_id = family_id;
        this.common_id = common_id;
        this.order = order;
        this.app_visible = app_visible;
    }

    public CommonDvEntity() {
    }

    @Override
    public boolean equals( Object obj ) {
        boolean isEq = false;
        if( null != obj && obj instanceof CommonDvEntity ) {
            CommonDvEntity commonDvEntity = ( CommonDvEntity ) obj;
            // This object's device_uuid must be non-empty, and that check comes first, so equals
            // on the uuid is never called on null. After that, all five values must match: the
            // same uuid and ids with order 1 against 2 gives false.
            if( !TextUtils.isEmpty( device_uuid ) &&  device_uuid.equals(commonDvEntity.getDevice_uuid())
                    && family_id == commonDvEntity.getFamily_id()
                    && common_id == commonDvEntity.getCommon_id()
                    && order == commonDvEntity.getOrder()
                    && app_visible == commonDvEntity.getApp_visible() ) {
                isEq = true;
            }
        }
        return isEq;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid( String device_uuid ) {
        this.device_uuid = device_uuid;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id( long family_id ) {
        this.family_id = family_id;
    }

    public long getCommon_id() {
        return common_id;
    }

    public void setCommon_id( long common_id ) {
        this.common_id = common_id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder( int order ) {
        this.order = order;
    }

    public int getApp_visible() {
        return app_visible;
    }

    public void setApp_visible( int app_visible ) {
        this.app_visible = app_visible;
    }

    @Override
    public String toString() {
        return "CommonDvEntity{" +
                "device_uuid='" + device_uuid + '\'' +
                ", family_id=" + family_id +
                ", common_id=" + common_id +
                ", order=" + order +
                ", app_visible=" + app_visible +
                '}';
    }
}
