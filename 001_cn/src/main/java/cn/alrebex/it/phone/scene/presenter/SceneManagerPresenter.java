/*
 * While a view is attached, listens for "syn_family_scene" remote messages, parses each message's
 * "content" JSON into a SceneInfoBean, stores it in the local database through SceneBiz, and
 * passes it to the view. The listener is created and registered in onAttachView and unregistered
 * in onDetachView, so the two calls must be paired.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.service.SceneBiz;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;

public class SceneManagerPresenter extends BasePresenterImpl<SceneManagerPresenter.ISceneManagerView> {

    public interface ISceneManagerView extends IBaseView {
        void onSyncSceneInfo(SceneInfoBean sceneInfoBean);
    }

    private RemoteNotifier.OnMdpMsgListener sMdpMsgListener;

    @Override
    public void onAttachView(ISceneManagerView view) {
        super.onAttachView(view);

        // Each attach creates a new listener and overwrites the field, so detach unregisters only
        // the most recent one.
        sMdpMsgListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String action, String response) {
                // The "content" property is pulled out as a JSON string first, then parsed into
                // the bean.
                String strResult = GsonUtil.getStrJsonProp("content", response);
                SceneInfoBean sceneInfoBean = (SceneInfoBean) GsonUtil.jsonToObject(strResult, SceneInfoBean.class);

                // sync to localdb
                SceneBiz sceneBiz = new SceneBiz();
                // The database write happens before the view check, so local data is updated even
                // once the view is gone.
                sceneBiz.insertOrReplace(sceneInfoBean);

                if (mView != null) {
                    mView.onSyncSceneInfo(sceneInfoBean);
                }
            }
        };
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_family_scene", sMdpMsgListener);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();

        if (sMdpMsgListener != null) {
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(sMdpMsgListener);
        }
    }
}
