/*
 * Builds and edits an automatic scene as a flat list of typed rows for a view, then writes those
 * rows back into the scene model before saving. getSceneDetail either creates a blank scene
 * locally or fetches one through SceneManager, and getItems then turns the model into rows and
 * sends the whole list to the view. Later edits change the model, the rows, or both, and report
 * single rows to the view by index through IView. dealCondition and delCondition add and remove
 * condition rows, and each ends with oprateTaskEmptyProcess, which disables task rows while no
 * trigger exists. createAutoScene and editAutoScene copy the trigger rows (type 9) and task rows
 * (type 10) into the condition groups through sceneConditionProcess, then call editScene.
 */
package cn.alrebex.it.phone.scene.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean.ConditionGroup;
import cn.alrebex.it.phone.scene.biz.SceneInfoBiz;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;
import cn.alrebex.it.phone.scene.utils.AutoSceneUtil;
import cn.alrebex.it.phone.scene.utils.SceneUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自动场景展现扔presenter
 * 主要功能：
 * 1:配合自动场景页面，进行界面展现
 * 2:提供数据
 * 3:内部维护一个AutoSceneEditItemBeanList，对增删改查做维护
 */
public class AutoSceneCreateOrEditPresenter extends BaseCreateScenePresenter<AutoSceneCreateOrEditPresenter.IView> {
    private static final String TAG = AutoSceneCreateOrEditPresenter.class.getSimpleName();

    /**
     * View contract for this presenter. Every pos argument is an index into the presenter's row
     * list, so the view's adapter has to keep its rows in exactly the same order for single-row
     * updates, inserts and deletes to land on the right row.
     */
    public interface IView extends ICreateSceneView {
        /**
         * @return 场景字符串
         */
        String getSceneString(int id);

        /**
         * 刷新所有数据
         * @param mAutoSceneEditItemBeanList 刷新列表
         */
        void onFreshAll(List<AutoSceneEditItemBean> mAutoSceneEditItemBeanList);

        /**
         * 局部刷新更新数据
         * @param pos 下标
         * @param autoSceneEditItemBean  刷新项
         */
        void onUpdateItem(int pos,AutoSceneEditItemBean autoSceneEditItemBean);

        /**
         * 添加一项
         * @param pos 添加下标
         * @param autoSceneEditItemBean 添加项
         */
        void onAddItem(int pos ,AutoSceneEditItemBean autoSceneEditItemBean);

        /**
         * 批量添加
         * @param pos 添加下标
         * @param autoSceneEditItemBeans  批量添加项
         */
        void onAddItemList(int pos ,List<AutoSceneEditItemBean> autoSceneEditItemBeans);

        /**
         * 删除一项
         * @param pos 删除项
         */
        void onDelItem(int pos);
    }

    /**
     * Scene model being edited. It is null until getSceneDetail has run: it is set at once for a
     * new scene and only after the fetch callback for an existing one. getItems, setRelation,
     * sceneConditionProcess and checkSave use it without a null check.
     */
    private SceneDetailBean mSceneDetailBean;
    /**
     * Row list shown by the view. Row types are 1 name, 2 icon, 3 room, 4 section title or
     * relation label, 5 add-trigger placeholder, 6 "when" header, 7 add-task placeholder, 8 "just
     * execute" header, 9 trigger condition and 10 task.
     */
    private List<AutoSceneEditItemBean> autoSceneEditItemBeanList = new ArrayList<>();

    public SceneDetailBean getSceneDetailBean() {
        // When no model is loaded, this returns a new empty bean that is not stored, so changes
        // made to it are not kept.
        return mSceneDetailBean == null ? new SceneDetailBean() : mSceneDetailBean;
    }

    /**
     * 获取场景详情，sceneId为-1时新建空场景
     */
    public void getSceneDetail(final long sceneId) {
        // A sceneId of -1 builds the scene locally and renders it in the same call, with no
        // loading dialog and no network request.
        if (sceneId == -1) {
            mSceneDetailBean = new SceneDetailBean();
            mSceneDetailBean.setScene_type(1);
            // The initial icon is a random entry from the same picture list that getPicUrl later
            // searches, so its URL can be resolved in getItems.
            mSceneDetailBean.setScene_icon_id(SceneUtil.getRandomPicBean(getIconList()).getResource_id());

            // Two groups are created: trigger_type 0 holds trigger conditions and trigger_type 1
            // holds tasks. getItems, setRelation and sceneConditionProcess find the groups by
            // these values, not by their position in the list.
            ConditionGroup trigger = new ConditionGroup();
            trigger.setTrigger_type(0);

            ConditionGroup oprate = new ConditionGroup();
            oprate.setTrigger_type(1);

            List<ConditionGroup> conditionGroupList = new ArrayList<>();
            conditionGroupList.add(trigger);
            conditionGroupList.add(oprate);

            mSceneDetailBean.setCondition_list(conditionGroupList);

            // With both groups empty, the rows are name, icon, room, trigger title, add-trigger
            // placeholder, task title and add-task placeholder.
            getItems();
        } else {
            if (mView != null)
                mView.showLoadingDialog();
            new SceneManager().getCustomSceneDetail(sceneId, new ISceneCallback<SceneDetailBean>() {
                @Override
                public void onSuccess(SceneDetailBean sceneDetailBean) {
                    if (mView != null)
                        mView.hideLoadingDialog();
                    // Both outcomes of checkDeviceModel store the fetched bean and build rows, so
                    // rows are built only after the check finishes, whatever its result.
                    checkDeviceModel(sceneDetailBean.getCondition_list(), new ISceneCallback<List<SceneObjectModeEntity>>() {
                        @Override
                        public void onSuccess(List<SceneObjectModeEntity> objectModeEntityList) {
                            mSceneDetailBean = sceneDetailBean;
                            getItems();
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            mSceneDetailBean = sceneDetailBean;
                            getItems();
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        // The server message is shown when it is non-empty. Otherwise a generic
                        // retry string is used.
                        mView.showErrorView(!TextUtils.isEmpty(msg) ? msg : getString(R.string.op_fail_try_again));
                    }
                }
            });
        }
    }

    /**
     * 转化展现条目数据
     */
    public void getItems() {
        // The list is rebuilt from scratch each time, so the name, icon and room rows always sit
        // at indices 0, 1 and 2.
        autoSceneEditItemBeanList.clear();
        AutoSceneEditItemBean name = new AutoSceneEditItemBean();
        name.setType(1);
        name.setContent(mSceneDetailBean.getScene_name());
        autoSceneEditItemBeanList.add(name);

        AutoSceneEditItemBean icon = new AutoSceneEditItemBean();
        icon.setType(2);
        icon.setContent(getPicUrl(mSceneDetailBean.getScene_icon_id()));
        autoSceneEditItemBeanList.add(icon);

        AutoSceneEditItemBean room = new AutoSceneEditItemBean();
        room.setType(3);
        room.setContent(SceneUtil.roomIdToRoomName(mSceneDetailBean.getRoom_id()));
        autoSceneEditItemBeanList.add(room);

        List<ConditionGroup> groupList = mSceneDetailBean.getCondition_list();
        ConditionGroup triggerGroup = null;
        ConditionGroup oprateGroup = null;
        // If more than one group has the same trigger_type, the last one in the list is the one
        // rendered.
        if (groupList != null && groupList.size() > 0) {
            for (ConditionGroup group : groupList) {
                if (group.getTrigger_type() == 0)
                    triggerGroup = group;
                if (group.getTrigger_type() == 1)
                    oprateGroup = group;
            }
        }

        //添加触发条件
        AutoSceneEditItemBean trigger = new AutoSceneEditItemBean();
        trigger.setType(4);
        trigger.setTitle(getString(R.string.trigger_condition));
        autoSceneEditItemBeanList.add(trigger);
        // A missing or empty trigger group renders as a single add placeholder. Otherwise the
        // helper expands it; two triggers with relation_type 1 give when, condition, "and",
        // condition.
        if (triggerGroup == null || triggerGroup.getList() == null || triggerGroup.getList().isEmpty()) {
            AutoSceneEditItemBean addTrigger = new AutoSceneEditItemBean();
            addTrigger.setType(5);
            addTrigger.setTitle(getString(R.string.add_trigger_condition));
            autoSceneEditItemBeanList.add(addTrigger);
        } else {
            autoSceneEditItemBeanList.addAll(getAutoSceneEditItemBeanList(triggerGroup));
        }

        //添加操作任务
        AutoSceneEditItemBean oprate = new AutoSceneEditItemBean();
        oprate.setType(4);
        oprate.setTitle(getString(R.string.perform_task));
        autoSceneEditItemBeanList.add(oprate);
        if (oprateGroup == null || oprateGroup.getList() == null || oprateGroup.getList().isEmpty()) {
            AutoSceneEditItemBean addOprate = new AutoSceneEditItemBean();
            addOprate.setType(7);
            addOprate.setTitle(getString(R.string.add_perform_task));
            autoSceneEditItemBeanList.add(addOprate);
        } else {
            autoSceneEditItemBeanList.addAll(getAutoSceneEditItemBeanList(oprateGroup));
        }

        // This runs before the full refresh, so the view receives the list with clickability
        // already set.
        oprateTaskEmptyProcess();

        if (mView != null)
            mView.onFreshAll(autoSceneEditItemBeanList);
    }

    /**
     * 修改场景名称
     *
     * @param name 场景名称
     */
    public void editName(String name) {
        // Only the model and the row content change here. No onUpdateItem is sent, unlike
        // setRoomIdByName and setIcon.
        if (mSceneDetailBean != null) {
            mSceneDetailBean.setScene_name(name);
        }

        AutoSceneEditItemBean autoSceneEditItemBean = AutoSceneUtil.getAutoSceneItemByType(autoSceneEditItemBeanList, 1);
        if (autoSceneEditItemBean != null) {
            autoSceneEditItemBean.setContent(name);
        }
    }

    /**
     * 根据房间名称设置id
     *
     * @param roomName 房间名称
     */
    public void setRoomIdByName(String roomName) {
        if (mSceneDetailBean != null) {
            // The name is mapped back to an id by SceneUtil; the first choice offered by
            // getRoomNameList is the "all rooms" label.
            mSceneDetailBean.setRoom_id(SceneUtil.roomNameToRoomId(roomName));
        }

        int pos = AutoSceneUtil.getFirstPosByType(autoSceneEditItemBeanList, 3);
        if (pos != -1) {
            AutoSceneEditItemBean autoSceneEditItemBean = autoSceneEditItemBeanList.get(pos);
            autoSceneEditItemBean.setContent(roomName);
            if (mView != null)
                mView.onUpdateItem(pos, autoSceneEditItemBean);
        }
    }

    /**
     * 获取房间名称
     */
    public List<String> getRoomNameList() {
        // Index 0 is always the "all rooms" label. After it come the RoomModel room names in their
        // stored order, skipping null rooms and blank names.
        List<String> result = new ArrayList<>();

        result.add(getString(R.string.all_room));

        List<RoomInfo> roomInfoList = RoomModel.getInstance().getRoomList();
        if (roomInfoList != null && roomInfoList.size() > 0) {
            for (RoomInfo roomInfo : roomInfoList) {
                if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_name()))
                    result.add(roomInfo.getRoom_name());
            }
        }

        return result;
    }

    /**
     * 设置图标iconId 更新对应图标地址
     *
     * @param icon_id iconId
     */
    public void setIcon(long icon_id) {
        if (mSceneDetailBean != null) {
            mSceneDetailBean.setScene_icon_id(icon_id);
        }

        // Only the first row of type 2 is updated; after getItems that is index 1.
        int pos = AutoSceneUtil.getFirstPosByType(autoSceneEditItemBeanList, 2);
        if (pos != -1) {
            AutoSceneEditItemBean autoSceneEditItemBean = autoSceneEditItemBeanList.get(pos);
            // The row holds the resolved URL, not the id. An id missing from the picture list
            // gives an empty string.
            autoSceneEditItemBean.setContent(getPicUrl(mSceneDetailBean.getScene_icon_id()));
            if (mView != null)
                mView.onUpdateItem(pos, autoSceneEditItemBean);
        }
    }

    /**
     * 获取图标列表
     */
    public List<ScenePicEntity> getIconList() {
        // The picture list is requested again on every call, including once per getPicUrl lookup.
        return new SceneManager().getPicList(0);
    }

    /**
     * 获取对应iconId的url
     */
    public String getPicUrl(long resource_id) {
        String result = "";
        // An id of 0 returns the empty string without loading the list. Otherwise the URL of the
        // first entry with a matching resource id is returned.
        if (resource_id != 0) {
            List<ScenePicEntity> scenePicBeanList = getIconList();

            for (ScenePicEntity scenePicBean : scenePicBeanList) {
                if (resource_id == scenePicBean.getResource_id()) {
                    result = scenePicBean.getResource_url();
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Only the first trigger_type 0 group gets the new relation. Rows already built keep their old
     * "or"/"and" titles; the value affects labels created later in dealTriggerCondition and the
     * saved model.
     */
    public void setRelation(int relation) {
        List<ConditionGroup> groupList = mSceneDetailBean.getCondition_list();
        for (ConditionGroup group : groupList) {
            if (group.getTrigger_type() == 0) {
                group.setRelation_type(relation);
                break;
            }
        }
    }

    /**
     * Expands one group into rows: a header first, then one row per condition. A task group with
     * three tasks gives type 8 followed by three type 10 rows.
     */
    private List<AutoSceneEditItemBean> getAutoSceneEditItemBeanList(ConditionGroup conditionGroup) {
        List<AutoSceneEditItemBean> autoSceneEditItemBeans = new ArrayList<>();
        if (conditionGroup == null) {
            BHLog.e(TAG, "getAutoSceneEditItemBeanList conditionGroup null !");
        } else {
            List<SceneConditionBean> sceneConditionBeanList = conditionGroup.getList();
            if (sceneConditionBeanList == null && sceneConditionBeanList.isEmpty()) {
                if (conditionGroup.getTrigger_type() == 0) {
                    AutoSceneEditItemBean addTrigger = new AutoSceneEditItemBean();
                    addTrigger.setType(5);
                    addTrigger.setTitle(getString(R.string.add_trigger_condition));
                    autoSceneEditItemBeans.add(addTrigger);
                }
                if (conditionGroup.getTrigger_type() == 1) {
                    AutoSceneEditItemBean addOprate = new AutoSceneEditItemBean();
                    addOprate.setType(7);
                    addOprate.setTitle(getString(R.string.add_perform_task));
                    autoSceneEditItemBeans.add(addOprate);
                }
            } else {
                if (conditionGroup.getTrigger_type() == 0) {
                    AutoSceneEditItemBean when = new AutoSceneEditItemBean();
                    when.setType(6);
                    when.setTitle(getString(R.string.trigger_condition_when));
                    autoSceneEditItemBeans.add(when);

                    // A relation row follows each condition except the last, so three conditions
                    // give condition, rel, condition, rel, condition. relation_type 0 is labelled
                    // "or" and any other value "and".
                    for (SceneConditionBean sceneConditionBean : sceneConditionBeanList) {
                        AutoSceneEditItemBean item = new AutoSceneEditItemBean();
                        item.setType(9);
                        item.setSceneConditionBean(sceneConditionBean);
                        autoSceneEditItemBeans.add(item);

                        // The position is found with indexOf, which returns the first equal
                        // element, and compared with the last index.
                        if (sceneConditionBeanList.indexOf(sceneConditionBean) < sceneConditionBeanList.size() - 1) {
                            AutoSceneEditItemBean relation = new AutoSceneEditItemBean();
                            relation.setType(4);
                            relation.setTitle(conditionGroup.getRelation_type() == 0 ? getString(R.string.trigger_condition_or) : getString(R.string.trigger_condition_and));
                            autoSceneEditItemBeans.add(relation);
                        }
                    }
                }

                if (conditionGroup.getTrigger_type() == 1) {
                    AutoSceneEditItemBean oprate = new AutoSceneEditItemBean();
                    oprate.setType(8);
                    oprate.setTitle(getString(R.string.just_execute));
                    autoSceneEditItemBeans.add(oprate);

                    for (SceneConditionBean sceneConditionBean : sceneConditionBeanList) {
                        AutoSceneEditItemBean item = new AutoSceneEditItemBean();
                        item.setType(10);
                        item.setSceneConditionBean(sceneConditionBean);
                        autoSceneEditItemBeans.add(item);
                    }
                }
            }
        }

        return autoSceneEditItemBeans;
    }

    /**
     * Returns an empty string while no view is attached. The title comparisons in delCondition and
     * oprateTaskEmptyProcess then compare against that empty string.
     */
    private String getString(int strId) {
        return mView == null ? "" : mView.getSceneString(strId);
    }

    public List<SceneInfoEntity> getAllManualScene(){
        return new SceneInfoBiz().loadAllManual();
    }

    /**
     * Sets the scene's family to the last family of the last user, then saves through the same
     * path as an edit.
     */
    public void createAutoScene() {
        if (mSceneDetailBean == null) {
            BHLog.e(TAG, "createAutoScene mSceneDetailBean null !");
        } else {
            if (mSceneDetailBean != null) {
                //设置创建的家庭ID
                long user_id = UserModel.getInstance().getLastUserId();
                long family_id = FamilyModel.getInstance().getLastFamilyId(user_id);
                mSceneDetailBean.setFamily_id(family_id);
            }
            editAutoScene();
        }
    }

    public void editAutoScene() {
        if (mSceneDetailBean == null) {
            BHLog.e(TAG, "editAutoScene mSceneDetailBean null !");
        } else {
            if (mView != null)
                mView.showLoadingDialog();
            // When sceneConditionProcess returns false it has already hidden the dialog and shown
            // a toast, so editScene is skipped and nothing else is cleaned up here.
            if (sceneConditionProcess())
                editScene(mSceneDetailBean);
        }
    }

    /**
     * 对条件改变进行处理
     *
     * @param sceneConditionBeans 条件列表
     * @param condition           1 触发条件 2 条件任务
     */
    public void dealCondition(List<SceneConditionBean> sceneConditionBeans, int condition) {
        // Condition 1 uses only the first bean of the list; condition 2 inserts all of them.
        // Either way, clickability is checked again afterwards, since adding the first trigger
        // removes the type 5 placeholder.
        if (sceneConditionBeans == null || sceneConditionBeans.size() < 1) {
            BHLog.e(TAG, "dealCondition sceneConditionBeans invalid !");
        } else {
            switch (condition) {
                case 1:
                    dealTriggerCondition(sceneConditionBeans.get(0));
                    break;
                case 2:
                    dealOprateTask(sceneConditionBeans);
                    break;
                default:
                    BHLog.e(TAG, "dealCondition condition invalid " + condition);
                    break;
            }
            oprateTaskEmptyProcess();
        }
    }

    /**
     * Handles two cases. If the add-trigger placeholder is reached before any trigger row, it
     * becomes the "when" header and the condition is inserted right after it. Otherwise the new
     * condition goes after the last trigger row, preceded by a relation label.
     */
    private void dealTriggerCondition(SceneConditionBean sceneConditionBean) {
        int lastPos = -1;
        for (AutoSceneEditItemBean autoSceneEditItemBean : autoSceneEditItemBeanList) {
            //当前无触发条件
            if (autoSceneEditItemBean.getType() == 5) {
                // The placeholder object is reused as the header, so the view gets one update at
                // pos and one insert at pos + 1, not a remove.
                autoSceneEditItemBean.setType(6);
                autoSceneEditItemBean.setTitle(getString(R.string.trigger_condition_when));

                AutoSceneEditItemBean sceneEditItemBean = new AutoSceneEditItemBean();
                sceneEditItemBean.setType(9);
                sceneEditItemBean.setSceneConditionBean(sceneConditionBean);

                int pos = autoSceneEditItemBeanList.indexOf(autoSceneEditItemBean);
                autoSceneEditItemBeanList.add(pos + 1, sceneEditItemBean);

                if (mView != null) {
                    mView.onUpdateItem(pos, autoSceneEditItemBean);
                    mView.onAddItem(pos + 1, sceneEditItemBean);
                }

                break;
            }

            //记录最后一项触发内容的位置
            if (autoSceneEditItemBean.getType() == 9) {
                lastPos = autoSceneEditItemBeanList.indexOf(autoSceneEditItemBean);
            }
        }

        //有触发条件,添加触发条件与或
        if (lastPos != -1) {
            List<ConditionGroup> groupList = mSceneDetailBean.getCondition_list();
            if (groupList != null && groupList.size() > 0) {
                //添加触发条件与或连接和内容
                for (ConditionGroup conditionGroup : groupList) {
                    if (conditionGroup.getTrigger_type() == 0) {
                        AutoSceneEditItemBean relation = new AutoSceneEditItemBean();
                        relation.setType(4);
                        relation.setTitle(conditionGroup.getRelation_type() == 0 ? getString(R.string.trigger_condition_or) : getString(R.string.trigger_condition_and));
                        autoSceneEditItemBeanList.add(lastPos + 1, relation);

                        AutoSceneEditItemBean sceneEditItemBean = new AutoSceneEditItemBean();
                        sceneEditItemBean.setType(9);
                        sceneEditItemBean.setSceneConditionBean(sceneConditionBean);
                        autoSceneEditItemBeanList.add(lastPos + 2, sceneEditItemBean);

                        if (mView != null) {
                            mView.onAddItem(lastPos + 1, relation);
                            mView.onAddItem(lastPos + 2, sceneEditItemBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same two cases as dealTriggerCondition, but tasks take no relation rows and all
     * the given beans are inserted as one batch.
     */
    private void dealOprateTask(List<SceneConditionBean> sceneConditionBeans) {
        int lastPos = -1;

        // Size is read once before the loop. This is safe because the loop breaks right after
        // inserting into the list.
        int size = autoSceneEditItemBeanList.size();
        for (int i = 0; i < size; i++) {
            AutoSceneEditItemBean autoSceneEditItemBean = autoSceneEditItemBeanList.get(i);
            //当前无操作任务
            if (autoSceneEditItemBean.getType() == 7) {
                autoSceneEditItemBean.setType(8);
                autoSceneEditItemBean.setTitle(getString(R.string.just_execute));

                List<AutoSceneEditItemBean> addTask = new ArrayList<>();
                for (SceneConditionBean sceneConditionBean : sceneConditionBeans) {
                    AutoSceneEditItemBean sceneEditItemBean = new AutoSceneEditItemBean();
                    sceneEditItemBean.setType(10);
                    sceneEditItemBean.setSceneConditionBean(sceneConditionBean);
                    addTask.add(sceneEditItemBean);
                }

                int pos = autoSceneEditItemBeanList.indexOf(autoSceneEditItemBean);
                autoSceneEditItemBeanList.addAll(pos + 1, addTask);

                if (mView != null) {
                    mView.onUpdateItem(pos, autoSceneEditItemBean);
                    mView.onAddItemList(pos + 1, addTask);
                }

                break;
            }

            //记录最后一项操作内容的位置
            if (autoSceneEditItemBean.getType() == 10) {
                lastPos = autoSceneEditItemBeanList.indexOf(autoSceneEditItemBean);
            }
        }

        //有操作任务,添加操作条目
        if (lastPos != -1) {
            List<AutoSceneEditItemBean> addTask = new ArrayList<>();
            for (SceneConditionBean sceneConditionBean : sceneConditionBeans) {
                AutoSceneEditItemBean sceneEditItemBean = new AutoSceneEditItemBean();
                sceneEditItemBean.setType(10);
                sceneEditItemBean.setSceneConditionBean(sceneConditionBean);
                addTask.add(sceneEditItemBean);
            }
            autoSceneEditItemBeanList.addAll(lastPos + 1, addTask);
            if (mView != null)
                mView.onAddItemList(lastPos + 1, addTask);
        }
    }

    public void delCondition(int pos) {
        // cnt counts every row of the same type as the one at pos, including that row. The
        // branches below choose how many surrounding header or relation rows must go with it.
        AutoSceneEditItemBean autoSceneEditItemBean = autoSceneEditItemBeanList.get(pos);
        int type = autoSceneEditItemBean.getType();
        int cnt = 0;
        for (AutoSceneEditItemBean index : autoSceneEditItemBeanList) {
            if (index.getType() == type)
                cnt++;
        }

        switch (type) {
            case 9:
                switch (cnt) {
                    case 0:
                        break;
                    case 1:
                        // Removing the only condition turns the header above it back into a
                        // placeholder: "when" (6) becomes 5, and any other header becomes 7. The
                        // trigger relation is also reset to 0.
                        autoSceneEditItemBeanList.remove(pos);
                        AutoSceneEditItemBean autoSceneEditItemBean1 = autoSceneEditItemBeanList.get(pos - 1);
                        type = autoSceneEditItemBean1.getType();
                        autoSceneEditItemBean1.setType(type == 6 ? 5 : 7);
                        autoSceneEditItemBean1.setTitle(type == 6 ? getString(R.string.add_trigger_condition) : getString(R.string.add_perform_task));

                        if (mView != null)
                            mView.onUpdateItem(pos - 1, autoSceneEditItemBean1);

                        setRelation(0);//清空条件与或情况
                        break;
                    case 2:
                        // With exactly two conditions there is only one relation row, so after the
                        // removal the first row titled "or" or "and" is removed wherever it sits.
                        autoSceneEditItemBeanList.remove(pos);
                        for (int index = 0; index < autoSceneEditItemBeanList.size(); index++) {
                            AutoSceneEditItemBean item = autoSceneEditItemBeanList.get(index);
                            if (item.getType() == 4 && (TextUtils.equals(item.getTitle(), getString(R.string.trigger_condition_or)) || TextUtils.equals(item.getTitle(), getString(R.string.trigger_condition_and)))) {
                                autoSceneEditItemBeanList.remove(index);
                                if (mView != null) {
                                    mView.onDelItem(index);
                                    break;
                                }
                            }
                        }

                        setRelation(0);//清空条件与或情况
                        break;
                    default:
                        // With three or more conditions, the row that moves to pos - 1 decides the
                        // cleanup. A relation there is the deleted condition's left separator and
                        // is removed. If it is the 6 or 8 header, the first condition was deleted,
                        // so the separator that has moved into pos is removed. Example: when 5, c
                        // 6, or 7, c 8, or 9, c 10; deleting 6 leaves when 5, c 6, or 7, c 8.
                        autoSceneEditItemBeanList.remove(pos);
                        AutoSceneEditItemBean relation = autoSceneEditItemBeanList.get(pos - 1);
                        if (relation.getType() == 4 && (TextUtils.equals(relation.getTitle(), getString(R.string.trigger_condition_or)) || TextUtils.equals(relation.getTitle(), getString(R.string.trigger_condition_and)))) {
                            autoSceneEditItemBeanList.remove(pos - 1);
                            if (mView != null)
                                mView.onDelItem(pos - 1);
                        }
                        if (relation.getType() == 6 || relation.getType() == 8) {
                            autoSceneEditItemBeanList.remove(pos);
                            if (mView != null)
                                mView.onDelItem(pos);
                        }
                        break;
                }
                break;
            default:
                switch (cnt) {
                    case 0:
                        break;
                    case 1:
                        autoSceneEditItemBeanList.remove(pos);
                        // This branch covers task rows and other types. The last task turns header
                        // 8 back into placeholder 7, and additional tasks are simply removed
                        // because tasks have no separators.
                        AutoSceneEditItemBean autoSceneEditItemBean1 = autoSceneEditItemBeanList.get(pos - 1);
                        type = autoSceneEditItemBean1.getType();
                        autoSceneEditItemBean1.setType(type == 6 ? 5 : 7);
                        autoSceneEditItemBean1.setTitle(type == 6 ? getString(R.string.add_trigger_condition) : getString(R.string.add_perform_task));

                        if (mView != null)
                            mView.onUpdateItem(pos - 1, autoSceneEditItemBean1);

                        break;
                    default:
                        autoSceneEditItemBeanList.remove(pos);
                        break;
                }
                break;
        }

        // The greying is checked again because deleting the last trigger brings back the type 5
        // placeholder.
        oprateTaskEmptyProcess();
    }

    /**
     * Rebuilds each group's list from the rows in their current order: type 9 rows go to the
     * trigger group and type 10 rows to the task group. This captures reordering made by
     * SwapAutoSceneEditItemBeanList.
     */
    private boolean sceneConditionProcess() {
        List<ConditionGroup> conditionGroupList = mSceneDetailBean.getCondition_list();
        if (conditionGroupList != null && conditionGroupList.size() > 0) {
            for (ConditionGroup conditionGroup : conditionGroupList) {
                if (conditionGroup.getTrigger_type() == 0) {
                    List<SceneConditionBean> conditionBeanList = new ArrayList<>();
                    for (AutoSceneEditItemBean autoSceneEditItemBean : autoSceneEditItemBeanList) {
                        if (autoSceneEditItemBean.getType() == 9) {
                            SceneConditionBean conditionBean = autoSceneEditItemBean.getSceneConditionBean();
                            conditionBeanList.add(conditionBean);
                        }
                    }

                    conditionGroup.setList(conditionBeanList);
                }
                if (conditionGroup.getTrigger_type() == 1) {
                    List<SceneConditionBean> oprateBeanList = new ArrayList<>();
                    for (AutoSceneEditItemBean autoSceneEditItemBean : autoSceneEditItemBeanList) {
                        if (autoSceneEditItemBean.getType() == 10) {
                            SceneConditionBean conditionBean = autoSceneEditItemBean.getSceneConditionBean();
                            oprateBeanList.add(conditionBean);
                        }
                    }

                    // At most 350 tasks are accepted; 351 are rejected. Groups already handled
                    // earlier in this loop keep their rebuilt lists.
                    if (oprateBeanList.size() > 350) {
                        if (mView != null)
                            mView.hideLoadingDialog();
                        ToastUtil.showLong(R.string.add_most_to_perform_task_hint);
                        return false;
                    }

                    conditionGroup.setList(oprateBeanList);
                }
            }
        }
        return true;
    }

    public boolean checkSave() {
        // Checks run in this order and stop at the first failure: at least one trigger, at least
        // one task, a non-empty name, then a name of two or more characters. A name of "A" passes
        // the first three and fails the last.
        if (AutoSceneUtil.getAutoSceneItemByType(autoSceneEditItemBeanList, 9) == null) {
            ToastUtil.toastError(getString(R.string.please_select_trigger_condition));
            return false;
        } else if (AutoSceneUtil.getAutoSceneItemByType(autoSceneEditItemBeanList, 10) == null) {
            ToastUtil.toastError(getString(R.string.please_select_oprate_task));
            return false;
        } else if (TextUtils.isEmpty(mSceneDetailBean.getScene_name())) {
            ToastUtil.toastError(getString(R.string.please_input_scene_name));
            return false;
        } else if (mSceneDetailBean.getScene_name().length() < 2) {
            ToastUtil.toastError(R.string.at_least_2_char);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when there is exactly one trigger row and its condition has a non-zero
     * category id. Two triggers, or one with category 0, give false.
     */
    public boolean needShowSelectRelation() {
        int conditionCnt = 0;
        int deviceCnt = 0;

        for (AutoSceneEditItemBean autoSceneEditItemBean : autoSceneEditItemBeanList) {
            if (autoSceneEditItemBean.getType() == 9) {
                conditionCnt++;
                if (autoSceneEditItemBean.getSceneConditionBean().getCategory_id() != 0)
                    deviceCnt++;
            }
        }

        return conditionCnt == 1 && deviceCnt == 1 ? true : false;
    }

    /**
     * Returns true if any group has relation_type 1, the value that the relation rows label as
     * "and".
     */
    public boolean onlySelectDevice() {
        boolean result = false;
        List<ConditionGroup> groupList = mSceneDetailBean.getCondition_list();
        if (groupList != null) {
            for (ConditionGroup group : groupList) {
                if (group.getRelation_type() == 1) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    //无触发条件时，执行任务相关条目不可点击；有触发条件时恢复可点击
    private void oprateTaskEmptyProcess() {
        boolean needGrey = false;
        for (AutoSceneEditItemBean autoSceneEditItemBean : autoSceneEditItemBeanList) {
            if (autoSceneEditItemBean.getType() == 5) {
                needGrey = true;
                break;
            }
        }

        if (needGrey) {
            for (AutoSceneEditItemBean autoSceneEditItemBean : autoSceneEditItemBeanList) {
                autoSceneEditItemBean.setCanClick(true);

                // The task title is identified by its text because type 4 is also used for the
                // trigger title and the relation rows.
                if (autoSceneEditItemBean.getType() == 4 && TextUtils.equals(autoSceneEditItemBean.getTitle(), getString(R.string.perform_task))) {
                    autoSceneEditItemBean.setCanClick(false);
                    if (mView != null)
                        mView.onUpdateItem(autoSceneEditItemBeanList.indexOf(autoSceneEditItemBean), autoSceneEditItemBean);
                }

                if (autoSceneEditItemBean.getType() == 7) {
                    autoSceneEditItemBean.setCanClick(false);
                    if (mView != null)
                        mView.onUpdateItem(autoSceneEditItemBeanList.indexOf(autoSceneEditItemBean), autoSceneEditItemBean);
                }
            }
        } else {
            for (AutoSceneEditItemBean autoSceneEditItemBean : autoSceneEditItemBeanList) {
                if (!autoSceneEditItemBean.isCanClick()) {
                    autoSceneEditItemBean.setCanClick(true);
                    if (mView != null)
                        mView.onUpdateItem(autoSceneEditItemBeanList.indexOf(autoSceneEditItemBean), autoSceneEditItemBean);
                }
            }
        }
    }

    public void SwapAutoSceneEditItemBeanList(int up,int down){
        // Only the rows are swapped. No view callback is sent and the model is unchanged until
        // sceneConditionProcess reads the new order.
        Collections.swap(autoSceneEditItemBeanList, up, down);
    }

    public void ChangeAutoSceneEditItemBeanList(List<AutoSceneEditItemBean> newList){
        // The same list object is kept and refilled, so it stays the object passed to onFreshAll
        // and is read by the other methods.
        autoSceneEditItemBeanList.clear();
        autoSceneEditItemBeanList.addAll(newList);
    }
}
