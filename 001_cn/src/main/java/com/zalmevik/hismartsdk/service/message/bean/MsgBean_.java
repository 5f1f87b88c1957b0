/*
 * Describes the MsgBean entity to ObjectBox. One shared instance owns a Property object for the
 * long id and one for each of the twelve string fields. The EntityInfo getters return these static
 * values together with the entity class, name, id, cursor factory and id getter. MsgBeanCursor
 * reads the property ids and the id getter from here when it writes objects.
 */
package com.zalmevik.hismartsdk.service.message.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MsgBean_ implements EntityInfo<MsgBean> {

  /**
   * Declared before the properties because each Property constructor receives it. Java runs static
   * initialisers in text order, so moving this line lower would hand them null.
   */
  public static final MsgBean_ __INSTANCE = new MsgBean_();

  /**
   * Arguments are owner, ordinal, property id, type, name, an id flag and the database name, and
   * only this property sets the id flag. Ordinals run 0 to 12 and property ids run 1 to 13.
   */
  public static final Property<MsgBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<MsgBean> msgId = new Property<>(__INSTANCE, 1, 2, String.class, "msgId");

  public static final Property<MsgBean> readStatus = new Property<>(__INSTANCE, 2, 3, String.class, "readStatus");

  public static final Property<MsgBean> formatId = new Property<>(__INSTANCE, 3, 4, String.class, "formatId");

  public static final Property<MsgBean> msgType = new Property<>(__INSTANCE, 4, 5, String.class, "msgType");

  public static final Property<MsgBean> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");

  public static final Property<MsgBean> expireTime = new Property<>(__INSTANCE, 6, 7, String.class, "expireTime");

  public static final Property<MsgBean> startTime = new Property<>(__INSTANCE, 7, 8, String.class, "startTime");

  public static final Property<MsgBean> customerMsgId = new Property<>(__INSTANCE, 8, 9, String.class, "customerMsgId");

  public static final Property<MsgBean> msgLevel = new Property<>(__INSTANCE, 9, 10, String.class, "msgLevel");

  public static final Property<MsgBean> msgOwnerType = new Property<>(__INSTANCE, 10, 11, String.class, "msgOwnerType");

  public static final Property<MsgBean> msgOwnerId = new Property<>(__INSTANCE, 11, 12, String.class, "msgOwnerId");

  public static final Property<MsgBean> msgTypeCode = new Property<>(__INSTANCE, 12, 13, String.class, "msgTypeCode");

  /**
   * Order follows the ordinals, with id first, so each property's ordinal is also its index in
   * this array.
   */
  @SuppressWarnings("unchecked")
  public static final Property<MsgBean>[] __ALL_PROPERTIES = new Property[]{
      id,
      msgId,
      readStatus,
      formatId,
      msgType,
      content,
      expireTime,
      startTime,
      customerMsgId,
      msgLevel,
      msgOwnerType,
      msgOwnerId,
      msgTypeCode
  };

  public static final Property<MsgBean> __ID_PROPERTY = id;

  public static final Class<MsgBean> __ENTITY_CLASS = MsgBean.class;

  public static final CursorFactory<MsgBean> __CURSOR_FACTORY = new MsgBeanCursor.Factory();

  /**
   * Package-private so MsgBeanCursor can reuse this same instance in its getId.
   */
  @Internal
  static final MsgBeanIdGetter __ID_GETTER = new MsgBeanIdGetter();

  public static final int __ENTITY_ID = 5;

  public static final String __DB_NAME = "MsgBean";

  public static final String __ENTITY_NAME = "MsgBean";

  @Override
  public Class<MsgBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public CursorFactory<MsgBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Property<MsgBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<MsgBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<MsgBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Internal
  static final class MsgBeanIdGetter implements IdGetter<MsgBean> {
    @Override
    public long getId(MsgBean object) {
      return object.getId();
    }
  }

}
