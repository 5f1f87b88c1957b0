/*
 * Writes MsgBean objects into an ObjectBox store. The cursor reads each of the entity's twelve
 * string fields and hands them to the native cursor in three batches, then copies the id the store
 * returns back onto the object. Property ids come from the MsgBean_ metadata, and the nested
 * Factory lets the store build one of these cursors for a given transaction and native cursor
 * handle.
 */
package com.zalmevik.hismartsdk.service.message.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MsgBeanCursor extends Cursor<MsgBean> {
  /**
   * Resolved through MsgBean_, so loading this class also initialises that metadata class.
   */
  private static final MsgBean_.MsgBeanIdGetter ID_GETTER = MsgBean_.__ID_GETTER;

  /**
   * Per-property ids are read once from the metadata; put passes them so the store knows which
   * property each value fills.
   */
  private static final int __ID_msgId = MsgBean_.msgId.id;
  private static final int __ID_readStatus = MsgBean_.readStatus.id;
  private static final int __ID_formatId = MsgBean_.formatId.id;
  private static final int __ID_msgType = MsgBean_.msgType.id;
  private static final int __ID_content = MsgBean_.content.id;
  private static final int __ID_expireTime = MsgBean_.expireTime.id;
  private static final int __ID_startTime = MsgBean_.startTime.id;
  private static final int __ID_customerMsgId = MsgBean_.customerMsgId.id;
  private static final int __ID_msgLevel = MsgBean_.msgLevel.id;
  private static final int __ID_msgOwnerType = MsgBean_.msgOwnerType.id;
  private static final int __ID_msgOwnerId = MsgBean_.msgOwnerId.id;
  private static final int __ID_msgTypeCode = MsgBean_.msgTypeCode.id;

  public MsgBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MsgBean_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MsgBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(MsgBean entity) {
    // A null field is passed with property id 0 instead of its own id, which tells the store to
    // skip that slot, so the property stays unset rather than holding null text.
    String msgId = entity.getMsgId();
    int __id1 = msgId != null ? __ID_msgId : 0;
    String readStatus = entity.getReadStatus();
    int __id5 = readStatus != null ? __ID_readStatus : 0;
    String formatId = entity.getFormatId();
    int __id2 = formatId != null ? __ID_formatId : 0;
    String msgType = entity.getMsgType();
    int __id3 = msgType != null ? __ID_msgType : 0;
    // The first batch carries PUT_FLAG_FIRST and id 0, the middle batch flag 0, and only the last
    // batch passes the entity's id and PUT_FLAG_COMPLETE, so the three calls must stay in this
    // order.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, msgId, __id5, readStatus, __id2, formatId, __id3, msgType);

    String content = entity.getContent();
    int __id4 = content != null ? __ID_content : 0;
    String expireTime = entity.getExpireTime();
    int __id8 = expireTime != null ? __ID_expireTime : 0;
    String startTime = entity.getStartTime();
    int __id9 = startTime != null ? __ID_startTime : 0;
    String customerMsgId = entity.getCustomerMsgId();
    int __id10 = customerMsgId != null ? __ID_customerMsgId : 0;
    collect400000(cursor, 0, 0, __id4, content, __id8, expireTime, __id9, startTime, __id10, customerMsgId);

    String msgLevel = entity.getMsgLevel();
    int __id11 = msgLevel != null ? __ID_msgLevel : 0;
    String msgOwnerType = entity.getMsgOwnerType();
    int __id6 = msgOwnerType != null ? __ID_msgOwnerType : 0;
    String msgOwnerId = entity.getMsgOwnerId();
    int __id16 = msgOwnerId != null ? __ID_msgOwnerId : 0;
    String msgTypeCode = entity.getMsgTypeCode();
    int __id7 = msgTypeCode != null ? __ID_msgTypeCode : 0;
    // The completing call returns the stored id. Under the ObjectBox rule that id 0 marks a new
    // object, a fresh MsgBean gets its new id here, and writing it back lets a later put update
    // the same object.
    long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id11, msgLevel, __id6, msgOwnerType, __id16, msgOwnerId, __id7, msgTypeCode);
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<MsgBean> {
    @Override
    public Cursor<MsgBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new MsgBeanCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

}
