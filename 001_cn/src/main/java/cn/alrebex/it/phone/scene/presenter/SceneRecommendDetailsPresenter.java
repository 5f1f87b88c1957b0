/*
 * Loads one scene template's details and turns them into a RecommendBean for display, and applies
 * a template to create a scene. Both methods show the loading dialog and call a new SceneManager.
 * The detail result is reshaped inside an RxTaskScheduler task: doWork builds the bean, then the
 * task's onSuccess or onFailed hides the dialog and reports to the view. Apply success hands the
 * resulting SceneInfoEntity to the view, and apply failures show a toast.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.RecommendBean;
import cn.alrebex.it.phone.scene.beans.SceneRecommendBean;
import cn.alrebex.it.phone.scene.beans.SceneTemplateDetailConditionBean;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateDetailResponse;

public class SceneRecommendDetailsPresenter extends BasePresenter<SceneRecommendDetailsPresenter.IView> {
    public interface IView extends IBaseView {
        void onSuccess(RecommendBean recommendBean);

        void onApplySuccess(SceneInfoEntity sceneInfo);
    }

    private static final String TAG = SceneRecommendDetailsPresenter.class.getSimpleName();


    public void getSceneTemplateDetail(int id) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        SceneManager sceneManager = new SceneManager();
        // The network call's own failure is handled in onFail below; failures while building the
        // bean reach the task's onFailed instead.
        sceneManager.getCustomSceneTemplateDetail(id, new ISceneCallback<CustomSceneTemplateDetailResponse>() {
            @Override
            public void onSuccess(final CustomSceneTemplateDetailResponse response) {
                // The bean is built in doWork, a task run through the scheduler rather than
                // directly in this callback, and its result is then passed to onSuccess.
                RxTaskScheduler.postIoMainTask(new RxTaskCallBack<RecommendBean>() {


                    @Override
                    public RecommendBean doWork() throws Exception {
                        RecommendBean recommendBean = new RecommendBean();
                        recommendBean.setScene_name(response.getScene_name());
                        recommendBean.setScene_type(response.getScene_type());
                        recommendBean.setScene_icon(response.getScene_icon());
                        recommendBean.setScene_desc(response.getScene_desc());
                        recommendBean.setScene_introduce(response.getScene_introduce());
                        // Each item of each condition group becomes one ConditionItem, appended in
                        // response order to the bean's template list.
                        if (response.getCondition_list().size() > 0) {
                            // A template with exactly one condition group counts as manual, and
                            // its items get no title name.
                            boolean isManual = response.getCondition_list().size() == 1;
                            for (SceneTemplateDetailConditionBean conditionBean : response.getCondition_list()) {
                                if (conditionBean.getList().size() > 0) {
                                    // Example: groups [trigger_type 0 with 2 items, trigger_type 1
                                    // with 1 item] give three items with showTitle true, false,
                                    // true, titled with the "when" text, the "when" text and the
                                    // "just execute" text.
                                    for (int j = 0; j < conditionBean.getList().size(); j++) {
                                        SceneRecommendBean.ConditionItem recommendBeanBase
                                                = new SceneRecommendBean.ConditionItem();
                                        //是否是第一条数据
                                        recommendBeanBase.setShowTitle(j == 0);
                                        recommendBeanBase.setCondition_url(conditionBean.getList().get(j).getCondition_url());
                                        recommendBeanBase.setCondition_name(conditionBean.getList().get(j).getCondition_name());
                                        recommendBeanBase.setCondition_type(conditionBean.getList().get(j).getCondition_type());
                                        if (!isManual) {
                                            // Trigger type 0 takes the "when" string, and every
                                            // other value takes the "just execute" string. Both
                                            // are read from the app context, so the text follows
                                            // its locale.
                                            recommendBeanBase.setTitleName(conditionBean.getTrigger_type() == 0 ? AppTrace.getContext().getString(R.string.trigger_condition_when) : AppTrace.getContext().getString(R.string.just_execute));
                                        }
                                        recommendBean.getTemplateList().add(recommendBeanBase);
                                    }
                                }
                            }
                        }
                        return recommendBean;
                    }

                    @Override
                    public void onSuccess(RecommendBean result) {
                        // The base callback's onSuccess runs before the view is updated.
                        super.onSuccess(result);
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        super.onFailed(error);
                        // Logs only the throwable's message. The user then sees the timeout error
                        // text whatever the cause was.
                        BHLog.e(TAG, error.getMessage());
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.showErrorView(AppTrace.getContext().getString(R.string.business_time_out));
                        }
                    }
                });

            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.showErrorView(AppTrace.getContext().getString(R.string.business_time_out));
                    // This log line is inside the view check, so failures that arrive after the
                    // view is gone are not logged.
                    BHLog.e(TAG, "errorCode:" + errorCode + ",msg=" + msg);
                }
            }
        });
    }

    //Apply scene template
    public void applySceneTemplate(long template_id) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        SceneManager sceneManager = new SceneManager();
        sceneManager.applyCustomSceneTemplate(template_id, new ISceneCallback<SceneInfoEntity>() {
            @Override
            public void onSuccess(SceneInfoEntity sceneInfoEntity) {
                // A null entity or a missing view leads to no calls, so the loading dialog is
                // neither hidden nor followed by onApplySuccess.
                if (sceneInfoEntity != null && mView != null) {
                    mView.hideLoadingDialog();
                    mView.onApplySuccess(sceneInfoEntity);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Logged before the view check, so every apply failure is recorded; the user sees
                // an error toast rather than the error view.
                BHLog.e(TAG, "errorCode:" + errorCode + "msg:" + msg);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    ToastUtil.toastError(R.string.business_time_out);
                }
            }
        });
    }
}
