package cn.alrebex.it.phone.visibleconversation.protocal;

import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

/**
 * Project: hk_ph  Filename: IVisibleConversationResult<br/>
 * Description: 接口返回结果接口
 */
public interface IVisibleConversationResult {
  /**
   *接口返回结果
   */
  void onResult(ProtocalResponseBean protocalResponseBean);
}
