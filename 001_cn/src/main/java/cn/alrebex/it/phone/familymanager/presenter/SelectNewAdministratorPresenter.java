/*
 * Backs the screen for handing family ownership to another member. It loads the member list, sends
 * and checks an SMS code for the current user's phone, and transfers ownership first in the cloud
 * and then on the router, using the token the cloud returns. Sending a code starts a 60-second
 * RxJava countdown whose ticks and end are reported to the view, and a failed send cancels it. The
 * countdown's Disposable sits in a field shared by the observer and cancelCountDown. Phone checks
 * run before any request, and invalid input ends in a toast with no view callback.
 */
package cn.alrebex.it.phone.familymanager.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.melvirel.protocol.Protocal;
import cn.alrebex.it.hdtoolkits.common.ObjectUtils;
import cn.alrebex.it.hdtoolkits.common.StringUtils;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.rx.RxJavaUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectNewAdministratorPresenter extends BasePresenterImpl<SelectNewAdministratorPresenter.ISelectNewAdministratorView> {

    private static final String TAG = SelectNewAdministratorPresenter.class.getSimpleName();

    // 倒计时：秒
    private static final int MAX_COUNTDOWN = 60;

    //验证码倒计时任务
    Disposable disposable;

    /**
     * 成员选择view接口
     */
    public interface ISelectNewAdministratorView extends IBaseView {

        /**
         * Shared error path for loading members and for both transfer steps.
         */
        void commonResponseErrors(int errorCode, String errorMsg);

        void getFamilyMembersSuccess(ArrayList<MemberBean> fmMemberBean);

        /**
         * 报验证码发送请求结果.
         *
         * @param isOnFailure true：请求失败，false：请求成功
         */
        void onCodeSendResult(boolean isOnFailure);

        /**
         * 4. 验证码倒计时间隔回调.
         *
         * @param second 剩余时间（秒）
         */
        void onCodeCountdown(long second);

        /**
         * 5. 验证码倒计时结束回调.
         *
         * @param isManual false：自动倒计数结束
         *                 true：手动停止倒计时
         */
        void onCountdownFinish(boolean isManual);

        /**
         * 6.-1 输入手机号请求获取验证码回调.
         */
        void trulyGetPhoneCodeSuccess();

        /**
         * 6.-2 输入手机号请求获取验证码失败.
         *
         * @param errorCode 错误码.
         * @param errorMsg errorMsg.
         */
        void trulyGetPhoneCodeErrors(int errorCode, String errorMsg);

        /**
         * 7.-1 输入验证码请求校验验证码回调.
         *
         * @param secretStr 密文（校验成功后会返回密文）
         */
        void trulyCheckPhoneCodeSuccess(String secretStr);

        /**
         * 7.-2 输入验证码请求校验验证码失败.
         *
         * @param errorCode 错误码.
         * @param errorMsg  errorMsg.
         */
        void trulyCheckPhoneCodeErrors(int errorCode, String errorMsg);

        /**
         * 8.-1 转交管理员回调.
         */
        void transferOwnerSuccess();

    }


    /**
     * Does nothing when there is no current user. An empty phone, or one that fails
     * RegexUtils.isMobileExact, gets a toast and no request is sent.
     */
    public void getPhoneCode(final Protocal.PHONE_CODE_TYPE type) {
        // 用户手机
        UserBean userBean = UserModel.getInstance().getCurrentUser();
        if (!ObjectUtils.isEmpty(userBean)) {
            final String phone = userBean.getPhone();
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.toastNormal(R.string.mobile_empty);
            } else if (!RegexUtils.isMobileExact(phone)) {
                ToastUtil.toastNormal(R.string.mobile_style_error);
            } else {
                // The countdown starts before the request goes out, so the view starts counting at
                // once; onFailure cancels it again.
                startCodeCountdown();
                mUrModel.getPhoneCode(phone, type, new ModelCallback<UserBean>() {
                    @Override
                    public void onResponse(String method, UserBean userBean) {
                        BHLog.i(TAG, "Get the phone verification code，getPhoneCode success！");
                        if (mView != null) {
                            // false here means the code was sent successfully.
                            mView.onCodeSendResult(false);
                            mView.trulyGetPhoneCodeSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.e(TAG, "Get the phone verification code，getPhoneCode onFailure errorCode:" + errorCode + " msg:" + msg);
                        if (mView != null) {
                            mView.onCodeSendResult(true);
                            // Disposes the running countdown and reports a manual finish before
                            // the error is shown.
                            cancelCountDown();
                            mView.trulyGetPhoneCodeErrors(errorCode, msg);
                        }
                    }

                });
            }
        }


    }

    /**
     * Applies the same phone checks as getPhoneCode, plus a check for a non-empty input code, but
     * reports problems with error toasts. No countdown is involved here.
     */
    public void checkPhoneCode(String inputCode, Protocal.PHONE_CODE_TYPE type) {
        // 用户手机
        UserBean userBean = UserModel.getInstance().getCurrentUser();
        if (!ObjectUtils.isEmpty(userBean)) {
            final String phone = userBean.getPhone();
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.toastError(R.string.edit_mobile);
            } else if (!RegexUtils.isMobileExact(phone)) {
                ToastUtil.toastError(R.string.mobile_style_error);
            } else if (StringUtils.isEmpty(inputCode)) {
                ToastUtil.toastError(R.string.code_empty);
            } else {
                BHLog.i(TAG, "Check verification code initAccessSrv() cloudChannelOnline");
                mUrModel.checkPhoneCode(phone, type, inputCode, new ModelCallback<String>() {
                    @Override
                    public void onResponse(String method, String data) {
                        BHLog.i(TAG, "checkPhoneCode onSuccess method=" + method);
                        if (mView != null) {
                            // data is the string the view receives as the secret returned after a
                            // successful check.
                            mView.trulyCheckPhoneCodeSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.i(TAG, "checkPhoneCode onFailure errorCode:" + errorCode + " msg:" + msg);
                        if (mView != null) {
                            mView.trulyCheckPhoneCodeErrors(errorCode, msg);
                        }
                    }
                });

            }
        }
    }

    /**
     * Requires a current family; if there is none, reading its id throws NullPointerException.
     */
    public void transferOwnerToCloud(long userId) {
        // 家庭ID
        FamilyBean currentFamily = mFmModel.getCurrentFamily();
        long familyId = currentFamily.getFamily_id();

        BHLog.i(TAG, " transferOwnerToCloud beginfamilyId=" + familyId);
        mFmModel.transferOwnerToCloud(userId, familyId, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String ownerToken) {
                BHLog.i(TAG, " transferOwnerToCloud onResponse");
                if (mView != null) {
                    // The view is told of success before the router step runs. A router failure is
                    // logged and then reported to the view as an error.
                    mView.transferOwnerSuccess();
                }
                // The owner token from the cloud reply is the only input the router step uses.
                transferOwnerToRouter(ownerToken);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.i(TAG, " transferOwnerToCloud onFailure" + "errorCode=" + errorCode + ",msg=" + msg);
                if (mView != null) {
                    mView.commonResponseErrors(errorCode, msg);
                }
            }
        });
    }

    public void transferOwnerToRouter(String ownerToken) {
        // 家庭ID
        FamilyBean currentFamily = mFmModel.getCurrentFamily();
        // The family id is read only for the log line; the router call receives just the token.
        long familyId = currentFamily.getFamily_id();

        BHLog.i(TAG, " transferOwnerToRouter beginfamilyId=" + familyId);
        mFmModel.transferOwnerToRouter(ownerToken, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String ownerToken) {
                // Router success is only logged, because transferOwnerToCloud has already told the
                // view of success.
                BHLog.i(TAG, " transferOwnerToRouter onResponse");
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, " transferOwnerToRouter onFailure" + "errorCode=" + errorCode + ",msg=" + msg);
                if (mView != null) {
                    mView.commonResponseErrors(errorCode, msg);
                }
            }
        });
    }

    /**
     * With no current family nothing is loaded and no dialog is shown.
     */
    public void getFamilyMembers() {
        FamilyBean currentFamily = getCurrentFamily();
        if (currentFamily != null) {
            long familyId = currentFamily.getFamily_id();

            mView.showLoadingDialog();
            BHLog.i(TAG, "Presenter fmGetMemberList. Start getting a list of family members : family_id=" + familyId);

            FamilyModel.getInstance().getFamilyMembers(familyId, new ModelCallback<List<MemberBean>>() {
                @Override
                public void onResponse(String method, List<MemberBean> memberBeen) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        BHLog.i(TAG, "fmGetMemberList onSuccess memberBeen=" + memberBeen);
                        // The cast requires the model to deliver an ArrayList; any other List type
                        // throws ClassCastException.
                        mView.getFamilyMembersSuccess((ArrayList<MemberBean>) memberBeen);
                    } else {
                        BHLog.e(TAG, "fmGetMemberList onResponse error because mView is null.");
                    }
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.commonResponseErrors(errorCode, msg);
                    }
                    BHLog.e(TAG, "Presenter fmGetMemberList onError mMsg=" + msg);
                }
            });
        }
    }

    /**
     * Uses the first non-empty value out of remark name, nickname and phone. For example, remark
     * "" with nickname "Tom" gives "Tom". If all three are empty, the phone value is returned as
     * it is.
     */
    public String getTextName(MemberBean member) {
        String memberName = member.getRemark_name();

        if (TextUtils.isEmpty(memberName)) {
            memberName = member.getNick_name();
        }
        if (TextUtils.isEmpty(memberName)) {
            memberName = member.getPhone();
        }

        return memberName;
    }

    //----------------------------计时器----------------------------

    private Observer<Long> countdownSubscriber;

    /**
     * 开始验证码倒计时.
     */
    private void startCodeCountdown() {
        // Each start replaces the observer, and onSubscribe overwrites the shared disposable field
        // with the new subscription.
        countdownSubscriber = null;
        //创建观察者
        countdownSubscriber = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that the other callbacks and cancelCountDown can check or end this
                // subscription.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                if (!disposable.isDisposed() && mView != null) {
                    // Each value from RxJavaUtils.observableCountdown is forwarded as the
                    // remaining seconds, as onCodeCountdown expects.
                    mView.onCodeCountdown(aLong);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged only while the subscription is still live.
                if (!disposable.isDisposed()) {
                    BHLog.e(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (disposable.isDisposed() && mView != null) {
                    mView.onCountdownFinish(false);
                }
            }
        };

        // MAX_COUNTDOWN, 60 seconds, sets the length of the countdown.
        RxJavaUtils.observableCountdown(MAX_COUNTDOWN).subscribe(countdownSubscriber);
    }


    /**
     * Does nothing without a view. With a view, onCountdownFinish(true) is reported even when no
     * countdown was running.
     */
    private void cancelCountDown() {
        if (mView != null) {
            // A non-null countdownSubscriber is taken as the sign that a subscription exists and
            // that disposable has been set.
            if (countdownSubscriber != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            mView.onCountdownFinish(true);
        }
    }

}
