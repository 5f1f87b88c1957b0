/*
 * Callback contract through which XLLoginRequestManager hands back each finished HTTP response.
 */
package com.alrebex.iot.xllogin.protocal;

import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

public interface IXLLoginResult {

    void onResult(ProtocalResponseBean protocalResponseBean);
}
