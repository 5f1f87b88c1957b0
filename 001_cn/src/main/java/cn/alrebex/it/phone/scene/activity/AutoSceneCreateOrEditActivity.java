/*
 * Drives the screen for creating or editing an automatic scene, shown as a drag-sortable list of
 * typed items. A scene id in the key_scene_id extra puts the screen in edit mode. initData asks
 * the presenter for the scene detail, and the presenter then fills and changes the list through
 * IView callbacks such as onFreshAll, onAddItem and onUpdateItem. Taps are routed by item type to
 * the icon dialog, the room picker or SceneAddTaskActivity. Saving first pushes the edited name
 * and the current item order to the presenter, then calls editAutoScene or createAutoScene.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.base.ui.activity.OnRecyclerItemTouchListener;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.adapter.AutoSceneAdapter;
import cn.alrebex.it.phone.scene.adapter.CreateAutoSceneItemCallback;
import cn.alrebex.it.phone.scene.adapter.delegate.AutoSceneItemNameDelegateImpl;
import cn.alrebex.it.phone.scene.beans.ActionTagBean;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.presenter.AutoSceneCreateOrEditPresenter;
import cn.alrebex.it.phone.scene.widget.SelectMultiConditionRelation;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 自动场景创建或编辑界面
 */

public class AutoSceneCreateOrEditActivity extends BaseCreateSceneActivity<AutoSceneCreateOrEditPresenter, AutoSceneCreateOrEditPresenter.IView> implements AutoSceneCreateOrEditPresenter.IView {
    private static final String TAG = AutoSceneCreateOrEditActivity.class.getSimpleName();

    /**
     * True only when a scene id other than -1 was passed in. It chooses the header title and
     * whether saving edits an existing scene or creates a new one.
     */
    private boolean isEdit = false;

    private long sceneId;

    private RecyclerView mRecyclerView;
    private AutoSceneAdapter mAdapter;

    /**
     * Backing list handed to the adapter; onFreshAll refills this same list rather than replacing
     * it.
     */
    private List<AutoSceneEditItemBean> autoSceneEditItemBeanList = new ArrayList<AutoSceneEditItemBean>();

    private OnRecyclerItemTouchListener mItemTouchListener;

    @Override
    protected AutoSceneCreateOrEditPresenter initPresenter() {
        return new AutoSceneCreateOrEditPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_scene_create_edit;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // -1, the default when no id is passed, means create mode.
        sceneId = getIntent().getLongExtra("key_scene_id", -1);
        isEdit = sceneId != -1;
        // isEdit must be set before initHeader, which picks the title from it.
        initHeader();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        //进入自动场景创建或编辑页面
        mPresenter.getSceneDetail(sceneId);
    }


    void initHeader() {
        setHeaderCenter(isEdit ? R.string.edit : R.string.create_auto_scene);
        setHeadRightTv(R.string.save_action);
        // Save stays hidden until onFreshAll delivers the first item list, so nothing can be saved
        // before the data loads.
        headRightTv.setVisibility(View.GONE);
    }

    @Override
    protected void onHeadLeftClicked() {
        // The view delegate for item type 1 supplies the name the user typed. A difference from
        // the loaded scene name counts as an unsaved change, added to whatever isChange already
        // holds.
        AutoSceneItemNameDelegateImpl holdViewDelegate = (AutoSceneItemNameDelegateImpl) mAdapter
                .findItemViewDelegate(1);
        String name = mPresenter.getSceneDetailBean().getScene_name();
        if (holdViewDelegate != null && name != null
                && !TextUtils.equals(name, holdViewDelegate.getName())) {
            isChange = true;
        }
        // With unsaved changes the user is asked before leaving; otherwise the screen closes at
        // once.
        if (isChange) {
            showFinishHintDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        //保存自动场景信息
        AutoSceneItemNameDelegateImpl holdViewDelegate = (AutoSceneItemNameDelegateImpl) mAdapter
                .findItemViewDelegate(1);
        // The typed name is pushed before checkSave, so the check sees the current name.
        if (holdViewDelegate != null) {
            mPresenter.editName(holdViewDelegate.getName());
        }
        if (mPresenter.checkSave()) {
            if (mAdapter.getDatas() != null) {
                // Items are passed in their current, possibly dragged, order, so the saved scene
                // follows the order shown.
                mPresenter.ChangeAutoSceneEditItemBeanList(mAdapter.getDatas());
            }
            if (isEdit) {
                mPresenter.editAutoScene();
            } else {
                mPresenter.createAutoScene();
            }

        }
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retry reloads the scene detail.
        initData();
    }

    private void initRecyclerView() {

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_auto_scene_create_edit);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AutoSceneAdapter(this, autoSceneEditItemBeanList);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                onClick(mAdapter.getItem(position));
            }
        });

        // Each child view carries an ActionTagBean in its tag. Items of type 9 pass condition 1
        // and all other items pass 2. The right point opens a popup, and the tag point selects the
        // tagged action at the tag's own position.
        mAdapter.setOnItemChildClickListener((view, holder, position) -> {
            ActionTagBean actionTagBean = (ActionTagBean) view.getTag();
            AutoSceneEditItemBean autoSceneEditItemBean = mAdapter.getItem(position);
            SceneConditionBean sceneConditionBean = autoSceneEditItemBean.getSceneConditionBean();
            int currentCondition = autoSceneEditItemBean.getType() == 9 ? 1 : 2;
            if (view.getId() == R.id.view_right_point) {
                showPopWindow(view, position, sceneConditionBean, currentCondition, mAdapter);
            } else if (view.getId() == R.id.view_tag_point) {
                selectAction(sceneConditionBean, actionTagBean, position, actionTagBean.getPosition(), currentCondition, mAdapter);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindRecyclerView(mRecyclerView);
        mAdapter.setItemTouchCallback(new CreateAutoSceneItemCallback(mAdapter));
        // Pressing an item starts a drag only while the adapter allows dragging; dragging is
        // switched on just below, after the listener is added.
        mItemTouchListener = new OnRecyclerItemTouchListener(mRecyclerView) {
            @Override
            public void onShowPress(RecyclerView.ViewHolder vh, int pos) {
                if (mAdapter.isEnableDrag()) {
                    mAdapter.getItemTouchHelper().startDrag(vh);
                }
            }
        };
        mItemTouchListener.setEditModel(true);
        mRecyclerView.addOnItemTouchListener(mItemTouchListener);
        mAdapter.enableDragItem(true);

    }

    @Override
    public void onFreshAll(List<AutoSceneEditItemBean> autoSceneEditItemBeans) {
        // The first full list clears any error view and reveals the save button.
        removeExceptionView();
        headRightTv.setVisibility(View.VISIBLE);
        autoSceneEditItemBeanList.clear();
        autoSceneEditItemBeanList.addAll(autoSceneEditItemBeans);
        mAdapter.setNewData(autoSceneEditItemBeanList);
    }

    @Override
    public void onAddItem(int pos, AutoSceneEditItemBean autoSceneEditItemBean) {
        mAdapter.addData(pos, autoSceneEditItemBean);
    }

    @Override
    public void onAddItemList(int pos, List<AutoSceneEditItemBean> autoSceneEditItemBeanList) {
        mAdapter.addData(pos, autoSceneEditItemBeanList);
    }

    @Override
    public void onDelItem(int pos) {
        mAdapter.remove(pos);
    }

    @Override
    public void onUpdateItem(int pos, AutoSceneEditItemBean autoSceneEditItemBean) {
        // Updates for positions at or past the end of the list are dropped instead of failing.
        if (pos < mAdapter.getItemCount()) {
            mAdapter.setData(pos, autoSceneEditItemBean);
        }
    }

    @Override
    public String getSceneString(int rid) {
        return getString(rid);
    }

    @Override
    public void dealAddData(DeviceTaskAttrEvent deviceTaskAttrEvent) {

        // The chosen conditions arrive as an event; its condition list and condition value are
        // handed to the presenter.
        mPresenter.dealCondition(deviceTaskAttrEvent.getSceneConditionBeanList(),
                deviceTaskAttrEvent.getCondition());
    }

    /**
     * 点击cell事件处理
     *
     * @param autoSceneEditItemBean cell项
     */
    private void onClick(AutoSceneEditItemBean autoSceneEditItemBean) {
        int viewType = autoSceneEditItemBean.getType();
        // Only a type 1 item keeps the soft keyboard open; tapping any other item hides it.
        setKeyBoard(1 == viewType);
        switch (viewType) {
            case 2:
                List<ScenePicEntity> iconList = ((AutoSceneCreateOrEditPresenter) mPresenter).getIconList();
                showIconDialog(iconList, ((AutoSceneCreateOrEditPresenter) mPresenter)
                        .getIconPosition(mPresenter.getSceneDetailBean().getScene_icon_id(), iconList));
                break;
            case 3:
                selectRoom(((AutoSceneCreateOrEditPresenter) mPresenter).getRoomNameList());
                break;
            // Case 5 falls through, so type 5 and type 6 items both add a trigger.
            case 5:
                //触发开始
            case 6:
                // A trigger cannot be added once there are ten type 9 items; see isMoreThanCount.
                if (isMoreThanCount()) {
                    ToastUtil.toastError(R.string.more_than_trigger_max_count);
                    break;
                }
                // When the presenter wants an AND/OR choice, the dialog itself opens the next
                // screen. Otherwise mode 4 is used when only devices may be picked, and mode 3 in
                // all other cases.
                if (!showRelationDialog()) {
                    if (mPresenter.onlySelectDevice()) {
                        SceneAddTaskActivity.startAct(this, 4);
                    } else {
                        SceneAddTaskActivity.startAct(this, 3);
                    }
                }
                break;
            case 7:
            case 8:
                // Items of type 7 or 8 open the screen in mode 5, but only when marked clickable.
                if (autoSceneEditItemBean.isCanClick()) {
                    SceneAddTaskActivity.startAct(this, 5);
                }
                break;
            default:
                break;
        }
    }

    private void setKeyBoard(boolean isClick) {
        if (!isClick) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    protected void selectRoomName(int position) {
        // position indexes the presenter's room name list, and the room id is then resolved from
        // the chosen name.
        mRoomName = ((AutoSceneCreateOrEditPresenter) mPresenter).getRoomNameList().get(position);
        mPresenter.setRoomIdByName(mRoomName);
    }

    @Override
    protected void changeIcon(String iconName, long iconId) {
        // Only the icon id is handed to the presenter.
        mPresenter.setIcon(iconId);
    }


    @Override
    protected void deleteData(int position) {
        // The item is removed from the adapter and from the presenter at the same position.
        mAdapter.remove(position);
        mPresenter.delCondition(position);
    }

    @Override
    protected List<SceneInfoEntity> getSceneInfo() {
        // Returns the presenter's manual scenes to the base screen.
        return ((AutoSceneCreateOrEditPresenter) mPresenter).getAllManualScene();
    }

    private boolean showRelationDialog() {
        if (!mPresenter.needShowSelectRelation()) {
            return false;
        }
        SelectMultiConditionRelation selectMultiConditionRelation = new SelectMultiConditionRelation(this);
        selectMultiConditionRelation.setClickListener(new SelectMultiConditionRelation.onClickListener() {
            @Override
            public void onSelectAnd() {
                // AND stores relation 1 and opens mode 4; OR stores relation 0 and opens mode 3.
                // Both close the dialog afterwards.
                mPresenter.setRelation(1);
                SceneAddTaskActivity.startAct(AutoSceneCreateOrEditActivity.this, 4);
                selectMultiConditionRelation.dismiss();
            }

            @Override
            public void onSelectOr() {
                mPresenter.setRelation(0);
                SceneAddTaskActivity.startAct(AutoSceneCreateOrEditActivity.this, 3);
                selectMultiConditionRelation.dismiss();
            }
        });
        selectMultiConditionRelation.show();
        // Returning true tells onClick that the dialog has taken over opening the next screen.
        return true;
    }

    /**
     * mContext must be an Activity, because it is cast to one for the slide animation. Pass -1 to
     * create a new scene.
     */
    public static void startAct(Context mContext, long sceneId) {
        Intent intent = new Intent(mContext, AutoSceneCreateOrEditActivity.class);
        intent.putExtra("key_scene_id", sceneId);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * Counts the type 9 items in the adapter. With 9 of them another may still be added; with 10
     * the limit is reached.
     */
    public boolean isMoreThanCount() {
        int number = 0;
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            if (mAdapter.getItem(i).getType() == 9) {
                number++;
            }
        }
        return number >= 10;
    }
}
