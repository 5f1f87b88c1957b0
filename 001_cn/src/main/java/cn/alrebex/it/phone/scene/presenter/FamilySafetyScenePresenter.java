/*
 * Reads the states of the home and away security scenes and turns the matching security actions
 * into selectable entries. getHomeSafetySceneList fetches the security scenes from FamilyModel and
 * stores each scene's control state by matching its name against two localized strings. It then
 * calls getHomeSafety, which builds action entries from the locally stored type-2 object mode.
 * judgeSafetySecurity checks the stored states and shows a toast when a condition is unavailable,
 * so it reflects real states only after a successful fetch.
 */
package cn.alrebex.it.phone.scene.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.SelectDeviceActionBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 安防场景 Presenter
 */

public class FamilySafetyScenePresenter extends BasePresenter<FamilySafetyScenePresenter.IView> {

    /**
     * Both states start at 3, which judgeSafetySecurity counts as inactive because it only accepts
     * values below 3.
     */
    private int mHomeSafety=3;
    private int mLeaveSafety=3;

    public FamilySafetyScenePresenter() {
    }

    public interface IView extends IBaseView {
        void onSuccess(List<SelectDeviceActionBean> selectDeviceActionBeans, String propertyName);
        void onEmptyView();
        void onGetSceneStatusFailed(int errorCode, String msg);
    }

    /**
     * 根据 家居安防 场景的key去查询场景的具体操作
     */
    public void getHomeSafety(int key) {
        HashMap<String, String> hashMap = new HashMap<>();
        String propertyName="";
        final SceneObjectModeBiz biz = new SceneObjectModeBiz();
        SceneObjectModeEntity entity = biz.findItemByType(2);
        if (entity != null) {
            List<ScenePropertyBean> safetyList = entity.getProperty_list();
            int listSize = safetyList.size();
            for (int i = 0; i < listSize; i++) {
                ScenePropertyBean scenePropertyBean = safetyList.get(i);
                // A property is used when its status equals the key or is 0. If several match,
                // their spec maps merge with later ones overwriting equal keys, and propertyName
                // ends up as the last match's name.
                if (key == scenePropertyBean.getProperty_status() || scenePropertyBean.getProperty_status() == 0) {
                    propertyName=scenePropertyBean.getProperty_name();
                    hashMap.putAll(scenePropertyBean.getData_type().getSpecsMap(scenePropertyBean.getProperty_desc(), ""));
                }
            }
        }
        // Nothing reaches the view when there is no entity or no matching property. HashMap
        // iteration means the entries come out in no fixed order.
        if (hashMap.size() > 0) {
            Iterator iterator = hashMap.entrySet().iterator();
            List<SelectDeviceActionBean> selectDeviceActionBeen = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String strentry = (String) entry.getKey();
                String strentryvalue = (String) entry.getValue();
                // The "property_desc" key is left out of the selectable entries.
                if (!TextUtils.equals(strentry, "property_desc")) {
                    selectDeviceActionBeen.add(new SelectDeviceActionBean(strentry, strentryvalue));
                }
            }
            if (mView != null) {
                mView.onSuccess(selectDeviceActionBeen,propertyName);
            }
        }
    }

    /**
     * 根据不同的 条件状态key去判断 条件状态是否存在
     */
    public boolean judgeSafetySecurity(int conditionType,String key){
        // Example: conditionType 1 with key "1" needs both states below 3. For conditionType 2,
        // key "0" needs home, "1" needs away and "2" needs both. Any other type or key returns
        // false.
        boolean flag=false;
        //根据条件类型去判断
        if(conditionType==1) {

            //两个场景同时生效 并且key=1的时候有效
            if(mHomeSafety<3&&mLeaveSafety<3&& TextUtils.equals(key,"1"))
            {
                 flag=true;
            }

        }else if(conditionType==2)
        {
            switch (key)
            {
                //判断 独立的家居安防场景是否生效
                case "0":

                    if(mHomeSafety<3)
                    {
                        flag=true;
                    }
                    break;
                    //判断 独立的离家安防场景是否生效
                case "1":
                    if(mLeaveSafety<3)
                    {
                        flag=true;
                    }
                    break;
                    //判断两个场景同时是否生效
                case "2":

                    if(mHomeSafety<3&&mLeaveSafety<3)
                    {
                        flag=true;
                    }
                    break;
            }

        }
        // Every false result shows the same long toast.
        if(!flag)
        {
            ToastUtil.showLong(R.string.no_equipment_for_home_security);
        }
        return flag;
    }

    /**
     * 获取安防场景的状态
     */
    public void getHomeSafetySceneList(final int keyValue){
        if(mView!=null)
        {
            mView.showLoadingDialog();
        }
        FamilyModel.getInstance().getSafetySceneList(new ModelCallback<List<SceneInfoEntity>>() {
            @Override
            public void onResponse(String method, List<SceneInfoEntity> entityList) {
                if(mView!=null)
                {
                    mView.hideLoadingDialog();
                }
                // Scenes absent from the list leave their state field unchanged, and names
                // matching neither string are ignored.
                if(entityList!=null&&entityList.size()>0)
                {
                   for(SceneInfoEntity sceneInfoEntity:entityList)
                   {
                       // The home check runs first, so a name containing both strings updates only
                       // mHomeSafety.
                       if(sceneInfoEntity.getScene_name().contains(AppTrace.getContext().getString(R.string.contains_home_security)))
                       {
                           mHomeSafety=sceneInfoEntity.getControl_state();
                       }else if(sceneInfoEntity.getScene_name().contains(AppTrace.getContext().getString(R.string.contains_leave_home_safety))){
                           mLeaveSafety=sceneInfoEntity.getControl_state();
                       }
                   }
                   // Runs only for a non-empty list. A null or empty list shows the empty view
                   // instead.
                   getHomeSafety(keyValue);
                }else
                {
                   if(mView!=null)
                   {
                       mView.onEmptyView();
                   }
                }
            }

            @Override
            public void onFailure(String method, final int errorCode, final String msg) {
                // A failure changes neither state field.
                if(mView!=null)
                {
                    mView.hideLoadingDialog();
                    mView.onGetSceneStatusFailed(errorCode, msg);
                }
            }
        });
    }
}
