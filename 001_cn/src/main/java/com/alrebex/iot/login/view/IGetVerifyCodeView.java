/*
 * Callbacks a verification-code screen receives from its presenter: countdown ticks, the end of
 * the countdown, and whether sending the code succeeded.
 */
package com.alrebex.iot.login.view;

import cn.alrebex.it.common.ui.mvp.IBaseView;

public interface IGetVerifyCodeView extends IBaseView {
    /**
     * 验证码发送倒计时
     * @param secondsToFinish
     */
    void onCodeCountdown(long secondsToFinish);
    /**
     * 倒计时结束
     */
    void onCountdownFinish(boolean isEnd);
    /**
     * 发送验证码接口请求的结果
     * @param isSuccess
     */
    void onCodeSendResult(boolean isSuccess, String info);
}
