/*
 * Lists the locally stored manual scenes for the execute screen. A non-empty result goes to
 * onGetSceneListSuccess, while a null or empty one calls onNoData. Nothing is loaded when no view
 * is attached.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.phone.scene.biz.SceneInfoBiz;

import java.util.List;

/**
 * 场景执行界面presenter
 */
public class ExecuteScenePresenter extends BasePresenter<ExecuteScenePresenter.IView>
{
    private static final String TAG = ExecuteScenePresenter.class.getSimpleName();

    public ExecuteScenePresenter()
    {
    }

    /**
     * 场景执行界面回调接口
     */
    public interface IView extends IBaseView
    {
        void onGetSceneListSuccess(List<SceneInfoEntity> sceneInfoList);

        void onNoData();
    }

    /**
     * 拉取场景列表，到本地查询
     */
    public void getSceneList()
    {
        // The lookup runs synchronously on the calling thread.
        if (mView != null)
        {
            SceneInfoBiz sceneInfoBiz = new SceneInfoBiz();
            List<SceneInfoEntity> sceneInfoList = sceneInfoBiz.loadAllManual();
            if(sceneInfoList != null && sceneInfoList.size() > 0)
            {
                ((IView)mView).onGetSceneListSuccess(sceneInfoList);
            }else
            {
                mView.onNoData();
            }
        }
    }
}
