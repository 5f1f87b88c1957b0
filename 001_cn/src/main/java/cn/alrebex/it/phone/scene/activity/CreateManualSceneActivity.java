/*
 * Drives the screen that creates a new manual scene or edits an existing one, where a user sets a
 * name, an icon, a room, an ordered list of task items and up to three voice wake words. initData
 * reads the scene id from the intent, where -1 means create, and asks the presenter to load;
 * onSuccess then fills the shared state, above all mSceneDetailBean, which every later edit writes
 * into. Tasks arrive through dealAddData, and voice words arrive as EventBus events. Voice words
 * are kept in mVoiceItems and copied into the bean as one comma-joined string by ChangeVoice. The
 * save button checks the fields in order and hands the bean to the presenter.
 */
package cn.alrebex.it.phone.scene.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.EmptyTextWatcher;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.PopupWindowMenu;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.base.ui.activity.OnRecyclerItemTouchListener;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.adapter.CreateManualSceneItemCallback;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.beans.SceneManualComposeBean;
import cn.alrebex.it.phone.scene.bus.DeviceTaskAttrEvent;
import cn.alrebex.it.phone.scene.bus.VoiceListRefreshEvent;
import cn.alrebex.it.phone.scene.presenter.CreateManualScenePresenter;
import cn.alrebex.it.phone.scene.utils.SceneUtil;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;
import cn.alrebex.it.phone.scene.widget.DevActionFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：创建手动场景
 */
public class CreateManualSceneActivity extends BaseCreateSceneActivity<CreateManualScenePresenter,
        CreateManualScenePresenter.IView> implements CreateManualScenePresenter.IView, View.OnClickListener {

    /**
     * Header row of the task list; it holds the name field, the icon and room rows and the voice
     * section, so all of those scroll with the tasks.
     */
    private View mHeader;
    /**
     * Footer row shown as the empty prompt while the task list has no items.
     */
    private View mFoot;
    private EditText mEtSceneName;
    private CommonItemLayout mLayoutIcon;
    private CommonItemLayout mLayoutRoom;
    private ImageView mIvAddScene;
    private ConstraintLayout mClEmpty;
    private RecyclerView mRecyclerView;
    private CommonAdapter<SceneConditionBean> mAdapter;
    private CommonAdapter<String> mVoiceAdapter;
    private OnRecyclerItemTouchListener mItemTouchListener;
    private TextView tvAudioTask;
    private ConstraintLayout layoutVoiceEmpty;
    private ImageView ivAddVoice;
    private RecyclerView rvVoiceList;

    /**
     * Room names offered in the picker; index 0 is an extra entry that RoomModel does not have, as
     * selectRoomName shows.
     */
    private List<String> mOptions1Items = new ArrayList<>();
    //场景图片
    private List<ScenePicEntity> mScenePicList = new ArrayList<>();
    /**
     * Bean that is built up and sent to the presenter; it is null until onSuccess, so handlers
     * that run before loading ends must check it.
     */
    private SceneDetailBean mSceneDetailBean;
    private List<SceneInfoEntity> mSceneInfoList;
    private boolean mIsCreate;//true:创建场景，false:编辑场景
    private long mSceneId;
    private String mIconUrl;//场景图片
    /**
     * True only while onSuccess writes the loaded name into the field, so that afterTextChanged
     * does not mark the scene as changed.
     */
    private boolean mReturn = false;
    /**
     * Backing list shared with mVoiceAdapter; ChangeVoice turns it into the bean's comma-joined
     * string after each change.
     */
    private List<String> mVoiceItems = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_manual;
    }


    @Override
    protected CreateManualScenePresenter initPresenter() {
        return new CreateManualScenePresenter();
    }


    /**
     * Checks run in a fixed order and stop at the first failure: name empty, name shorter than 2
     * characters, no icon, no room, no tasks, then more than 350 tasks. The save button is hidden
     * until onSuccess, so mSceneDetailBean is set by the time this runs.
     */
    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (TextUtils.isEmpty(mSceneDetailBean.getScene_name())) {
            ToastUtil.showLong(R.string.please_select_scene_name);
        } else if (mSceneDetailBean.getScene_name().length() < 2) {
            ToastUtil.toastError(R.string.at_least_2_char);
        } else if (TextUtils.isEmpty(mIconUrl)) {
            ToastUtil.showLong(R.string.please_select_scene_icon);
        } else if (TextUtils.isEmpty(mRoomName)) {
            ToastUtil.showLong(R.string.please_select_scene_room);
        } else if (mAdapter.getDatas() == null || mAdapter.getDatas().size() <= 0) {
            ToastUtil.showLong(R.string.please_select_condition_task);
        } else {
            // Exactly 350 items passes; 351 is rejected.
            if (mAdapter.getDatas().size() > 350) {
                ToastUtil.showLong(R.string.add_most_to_perform_task_hint);
                return;
            }
            // In create mode the adapter's items go into the first condition group before saving;
            // if the bean has no group, none is written. In edit mode the bean is sent as it
            // stands.
            if (mIsCreate) {
                List<SceneDetailBean.ConditionGroup> groupList = mSceneDetailBean.getCondition_list();
                if (groupList.size() > 0) {
                    groupList.get(0).setList(mAdapter.getDatas());
                }
                mPresenter.createManualScene(mSceneDetailBean);
            } else {
                mPresenter.editManualScene(mSceneDetailBean);
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The header and footer are inflated with the root as parent for layout params but not
        // attached (false), because the adapter adds them as rows.
        mRecyclerView = findViewById(R.id.recycle_view);
        ViewGroup root = findViewById(R.id.cl_create_manual);
        mHeader = LayoutInflater.from(this).inflate(R.layout.item_create_manual_top, root, false);
        mFoot = LayoutInflater.from(this).inflate(R.layout.item_create_scene_foot, root, false);

        mEtSceneName = mHeader.findViewById(R.id.et_scene_name);
        mLayoutIcon = mHeader.findViewById(R.id.layout_scene_icon);
        mLayoutRoom = mHeader.findViewById(R.id.layout_link_room);
        mIvAddScene = mHeader.findViewById(R.id.iv_add_scene);
        mClEmpty = mFoot.findViewById(R.id.layout_empty);
        tvAudioTask = mHeader.findViewById(R.id.tv_audio_task);
        layoutVoiceEmpty = mHeader.findViewById(R.id.layout_voice_empty);
        ivAddVoice = mHeader.findViewById(R.id.iv_add_voice);
        rvVoiceList = mHeader.findViewById(R.id.rv_voice_list);


        // Clicks on the voice prompt, the icon row, the room row, the empty footer and the add
        // icons all go to onClick below.
        layoutVoiceEmpty.setOnClickListener(this);
        ivAddVoice.setOnClickListener(this);
        mLayoutIcon.setOnClickListener(this);
        mLayoutRoom.setOnClickListener(this);
        mClEmpty.setOnClickListener(this);
        mIvAddScene.setOnClickListener(this);
        // The list must be built before initEdit, and both must run before initData so that its
        // visibility calls find the views in place.
        initRecycleView();
        initEdit();
    }


    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives -1, which selects create mode.
        mSceneId = getIntent().getLongExtra("key_scene_id", -1);
        mIsCreate = mSceneId == -1;
        setHeaderCenter(mIsCreate ? R.string.create_manual_scene : R.string.alarm_edit);
        setHeadRightTv(R.string.save_action);
        mFoot.setVisibility(mIsCreate ? View.VISIBLE : View.GONE);
        mIvAddScene.setVisibility(mIsCreate ? View.INVISIBLE : View.VISIBLE);
        // The header and save button stay hidden until onSuccess supplies data; this keeps the
        // save click away from a null bean.
        mHeader.setVisibility(View.GONE);
        headRightTv.setVisibility(View.GONE);
        if (mIsCreate) {
            mPresenter.getCreateManualList();
        } else {
            mPresenter.getCreateManualList(mSceneId);
        }
    }

    private void initEdit() {
        mEtSceneName.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is stored, so a name of only spaces counts as empty when
                // saving.
                if (mSceneDetailBean != null) {
                    mSceneDetailBean.setScene_name(s.toString().trim());
                }
                if (!mReturn) {
                    isChange = true;
                }
            }
        });
        // Input is limited to 8 characters; together with the 2-character minimum on save, a name
        // is 2 to 8 characters long.
        mEtSceneName.setFilters(new InputFilter[]{new NameInputFilter("[^\u4e00-\u9fa5]"), new InputFilter.LengthFilter(8)});
    }

    @Override
    public void onClick(View view) {
        // Focus leaves the name field before any picker or new screen opens.
        hideEditFocus(mEtSceneName);
        if (view.getId() == R.id.layout_link_room) {
            selectRoom(mOptions1Items);
        } else if (view.getId() == R.id.layout_scene_icon) {
            //选择场景图片
            showIconDialog(mScenePicList, ((CreateManualScenePresenter) mPresenter).getIconPosition(mSceneDetailBean.getScene_icon_id(), mScenePicList));
        } else if (view.getId() == R.id.iv_add_scene || view.getId() == R.id.layout_empty) {
            // The same value 2 is passed to showPopWindow and selectAction in the list adapter.
            SceneAddTaskActivity.startAct(this, 2);
        } else if (view.getId() == R.id.layout_voice_empty || view.getId() == R.id.iv_add_voice) {
            SceneAddVoiceActivity.startAct(this, null);
        }

    }


    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<SceneConditionBean>(this, R.layout.item_create_manual) {
            @Override
            protected void convert(ViewHolder holder, final SceneConditionBean sceneConditionBean, final int position) {
                final DevActionFlowLayout flowLayout = holder.getView(R.id.flow_layout);
                flowLayout.setTagList(sceneConditionBean);

                //显示条件设备图标
                if (sceneConditionBean.isDevice() || sceneConditionBean.isPanel()) {
                    flowLayout.setIvLeftRes(SceneUtil.getSceneDeviceIcon(sceneConditionBean));
                } else {
                    flowLayout.loadLeftSrc(sceneConditionBean.getResource_url());
                }
                // getAdapterPosition is read at click time and not taken from the bound position,
                // so it stays correct after rows are dragged or removed; it counts the header row,
                // which deleteData subtracts.
                flowLayout.setIvRightClickListener(view -> showPopWindow(view, holder.getAdapterPosition(), sceneConditionBean, 2, mAdapter));
                flowLayout.setOnItemClickListener((holder1, bean, flowPosition) -> selectAction(sceneConditionBean, bean, holder.getAdapterPosition(), flowPosition, 2, mAdapter));
            }
        };
        mAdapter.addHeaderView(mHeader);
        mAdapter.addFooterView(mFoot);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindRecyclerView(mRecyclerView);
        mAdapter.setItemTouchCallback(new CreateManualSceneItemCallback(mAdapter));
        // Pressing a row starts a drag through the adapter's touch helper, but only while dragging
        // is enabled (set true just below).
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

        //初始化语音列表
        rvVoiceList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mVoiceItems itself, so changing that list and notifying the
        // adapter is enough to refresh the rows.
        mVoiceAdapter = new CommonAdapter<String>(this, R.layout.item_create_voice, mVoiceItems) {
            @Override
            protected void convert(ViewHolder holder, final String name, final int position) {
                TextView tvVoiceName = holder.getView(R.id.tv_item_voice_name);
                ImageView imgDelete = holder.getView(R.id.iv_right);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one bound at render time; a delete removes by that
                        // index from mVoiceItems.
                        showPopWindowVoice(v, position);
                    }
                });
                tvVoiceName.setText(name);
                tvVoiceName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //修改语音名称
                        showChangeVoiceDialog(name);
                    }
                });

            }
        };
        // This keeps the voice section in step with the data on each full change notice: an empty
        // list shows the prompt and hides the add icon, and three words hide the add icon so no
        // fourth can be added.
        mVoiceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mVoiceAdapter.getDatas() != null && !mVoiceAdapter.getDatas().isEmpty()) {
                    layoutVoiceEmpty.setVisibility(View.GONE);
                    // The header text includes the current word count, for example 2 when two
                    // words are listed.
                    tvAudioTask.setText(getString(R.string.audio_task_dmc, mVoiceAdapter.getDatas().size()));
                    if (mVoiceAdapter.getDatas().size() == 3) {
                        ivAddVoice.setVisibility(View.INVISIBLE);
                    } else {
                        ivAddVoice.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutVoiceEmpty.setVisibility(View.VISIBLE);
                    ivAddVoice.setVisibility(View.INVISIBLE);
                }
            }
        });
        rvVoiceList.setAdapter(mVoiceAdapter);
    }


    @Override
    protected void selectRoomName(int options1) {
        // options1 indexes mOptions1Items; 0 maps to room id 0, and any other index n maps to
        // RoomModel's entry n-1. For example, options1 = 3 reads getRoomId(2).
        mRoomName = mOptions1Items.get(options1);
        mLayoutRoom.setRightText(mRoomName);
        long roomId = 0;
        if (options1 != 0) {
            roomId = RoomModel.getInstance().getRoomId(options1 - 1);//RoomModel没有"不关联房间"，减下标1
        }
        if (mSceneDetailBean != null) {
            mSceneDetailBean.setRoom_id(roomId);
        }
    }

    @Override
    protected void changeIcon(String url, long resourceId) {
        // The URL is kept locally because the save check tests mIconUrl; only the resource id is
        // written into the bean here.
        mIconUrl = url;
        mLayoutIcon.loadRightRoundSrc(mIconUrl);
        if (mSceneDetailBean != null) {
            mSceneDetailBean.setScene_icon_id(resourceId);
        }
    }

    /**
     * 选择任务后添加到列表
     */
    @Override
    public void dealAddData(DeviceTaskAttrEvent event) {
        // A non-empty batch hides the empty footer, shows the add icon and appends each item in
        // order; an empty batch changes nothing.
        List<SceneConditionBean> list = event.getSceneConditionBeanList();
        final int size = list.size();
        if (size > 0) {
            mFoot.setVisibility(View.GONE);
            mIvAddScene.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                SceneConditionBean addItem = list.get(i);
                mAdapter.addData(addItem);
            }
        }
    }

    @Override
    protected void deleteData(int pos) {
        // pos is a RecyclerView position that includes header rows; with one header, pos 3 removes
        // data item 2.
        int delPos = pos - mAdapter.getHeadersCount();
        mAdapter.remove(delPos);
        mAdapter.notifyDataSetChanged();
        // When the last task is removed, the footer prompt comes back and the add icon is hidden
        // again, as in create mode.
        if (mAdapter.getDatas().size() == 0) {
            mFoot.setVisibility(View.VISIBLE);
            mIvAddScene.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected List<SceneInfoEntity> getSceneInfo() {
        return mSceneInfoList;
    }

    @Override
    public void onSuccess(SceneManualComposeBean sceneManualComposeBean) {
        removeExceptionView();
        mHeader.setVisibility(View.VISIBLE);
        headRightTv.setVisibility(View.VISIBLE);
        mOptions1Items = sceneManualComposeBean.getRoomNameList();
        mScenePicList = sceneManualComposeBean.getScenePicBeanList();
        mSceneDetailBean = sceneManualComposeBean.getSceneDetailBean();
        mSceneInfoList = sceneManualComposeBean.getSceneInfoEntityList();
        // A room id with no name, such as 0, falls back to the all-rooms label.
        mRoomName = RoomModel.getInstance().getRoomNameById(mSceneDetailBean.getRoom_id());
        mRoomName = TextUtils.isEmpty(mRoomName) ? getString(R.string.all_room) : mRoomName;
        // Create mode always starts on the all-rooms label and a random icon from the loaded
        // pictures, and writes both the icon URL and id into the bean so the save check passes
        // without the user choosing one.
        if (mIsCreate) {
            mFoot.setVisibility(View.VISIBLE);
            mIvAddScene.setVisibility(View.INVISIBLE);
            mRoomName = getString(R.string.all_room);
            ScenePicEntity scenePicEntity = SceneUtil.getRandomPicBean(mScenePicList);
            mIconUrl = scenePicEntity.getResource_url();
            long sceneIconId = scenePicEntity.getResource_id();
            mSceneDetailBean.setScene_icon(mIconUrl);
            mSceneDetailBean.setScene_icon_id(sceneIconId);
        } else {
            mFoot.setVisibility(View.GONE);
            mIvAddScene.setVisibility(View.VISIBLE);
            // The flag is raised around setText so that loading the stored name does not count as
            // a user edit.
            mReturn = true;
            mEtSceneName.setText(mSceneDetailBean.getScene_name());
            mReturn = false;
            mIconUrl = mSceneDetailBean.getScene_icon();
            // Only the first condition group is shown; if there are no groups, the list stays
            // empty and the add icon stays visible.
            if (mSceneDetailBean.getCondition_list().size() > 0) {
                mAdapter.setNewData(mSceneDetailBean.getCondition_list().get(0).getList());
            } else {
                mIvAddScene.setVisibility(View.VISIBLE);
            }
            //语音唤醒词以逗号分隔
            String voices = mSceneDetailBean.getVoice_awake_codes();
            if (voices != null && !voices.isEmpty()) {
                // The stored words are appended to the shared list, not swapped in, so
                // mVoiceAdapter keeps the same backing list.
                mVoiceItems.addAll(Arrays.asList(voices.split(",")));
                mVoiceAdapter.setNewData(mVoiceItems);
            }
        }
        mLayoutIcon.loadRightRoundSrc(mIconUrl);
        mLayoutRoom.setRightText(mRoomName);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // A retry reruns the whole load, including the mode choice and hiding the header.
        initData();
    }


    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceListRefreshEvent(VoiceListRefreshEvent refreshEvent) {
        // A true result from checkRep is taken as acceptance: the word is added. A false result
        // shows the duplicate toast and leaves the list unchanged.
        boolean isRep = mPresenter.checkRep(mSceneDetailBean.getScene_name(), mVoiceItems, refreshEvent.getVoiceName());
        if (isRep) {
            mVoiceItems.add(refreshEvent.getVoiceName());
            ChangeVoice();
        } else {
            ToastUtil.toastError(R.string.voice_rep_tips);
        }
    }


    /**
     * Joins the words with commas and drops the trailing one; for example, [a, b] builds "a,b,"
     * and stores "a,b". An empty list stores "". The adapter is then refreshed, which fires the
     * observer above.
     */
    public void ChangeVoice() {
        StringBuilder sb = new StringBuilder();
        for (String mVoiceItem : mVoiceItems) {
            sb.append(mVoiceItem).append(",");
        }
        String voice_awake_codes = "";
        if (sb.length() != 0) {
            voice_awake_codes = sb.substring(0, sb.length() - 1);
        }
        mSceneDetailBean.setVoice_awake_codes(voice_awake_codes);
        mVoiceAdapter.setNewData(mVoiceItems);
    }


    /**
     * 删除语音
     */
    protected void showPopWindowVoice(View view, int curSelectPos) {
        // The index is also stored in the inherited curClickItemPos field.
        curClickItemPos = curSelectPos;
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.delete_action));
        // The menu has a single delete entry; choosing it removes the word at curSelectPos,
        // refreshes the rows and rewrites the bean string.
        PopupWindowMenu popupWindowMenu = new PopupWindowMenu(this, list, false, new PopupWindowMenu.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                if (TextUtils.equals(list.get(position), getString(R.string.delete_action))) {
                    mVoiceItems.remove(curSelectPos);
                    mVoiceAdapter.notifyDataSetChanged();
                    ChangeVoice();
                }
            }
        });
        // The menu opens beside the clicked icon, offset 4 dp on the x axis.
        popupWindowMenu.showPopupWindow(view, ScreenUtils.dpToPx(4.0F), 0);
    }

    private void showChangeVoiceDialog(String oldName) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_voice_name, null);
        BottomDialog bottomDialog = new BottomDialog(this, contentView);
        EditText etName = contentView.findViewById(R.id.et_voice_input);
        TextView tvSave = contentView.findViewById(R.id.tv_save_voice_change);
        // The same filters as the scene name field, so a voice word is also at most 8 characters.
        etName.setFilters(new InputFilter[]{new NameInputFilter("[^\u4e00-\u9fa5]"), new InputFilter.LengthFilter(8)});
        etName.setText(oldName); // 默认显示原名称
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new text is checked against the scene name and the current list. On success
                // the old word is removed by value, so its first match goes, and the new word is
                // added at the end, which moves a renamed word to the bottom of the list.
                boolean isRep = mPresenter.checkRep(mSceneDetailBean.getScene_name(), mVoiceItems, etName.getText().toString());
                if (isRep) {
                    mVoiceItems.remove(oldName);
                    mVoiceItems.add(etName.getText().toString());
                    ChangeVoice();
                    bottomDialog.dismiss();
                } else {
                    ToastUtil.toastError(R.string.voice_rep_tips);
                }
            }
        });
        // One confirm dialog is made per edit dialog and reused on each outside touch; its
        // listener is set again each time.
        CommonDialog sureDialog = new CommonDialog(bottomDialog.getContext());
        bottomDialog.setTouchOutside(new BaseDialog.TouchOutside() {
            @Override
            public void onTouchOutside() {
                sureDialog.setDialogTitle(R.string.hint);
                sureDialog.setDialogMessage(R.string.sure_cancel_change);
                sureDialog.setDialogCancel(R.string.cancel_action);
                sureDialog.setDialogEnsure(R.string.yes);
                sureDialog.setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        sureDialog.dismiss();
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        sureDialog.dismiss();
                    }
                });
                // An outside touch with unchanged text closes the edit dialog at once; with
                // changed text it asks for confirmation, unless the confirm dialog is already
                // showing, in which case nothing happens.
                if (oldName.equals(etName.getText().toString()) || sureDialog.isShowing()) {
                    if (oldName.equals(etName.getText().toString())) {
                        bottomDialog.dismiss();
                    }
                } else {
                    sureDialog.show();
                }
            }
        });
        bottomDialog.show();
        // The keyboard is forced open once the dialog shows; requireNonNull throws if the dialog
        // has no window.
        Objects.requireNonNull(bottomDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void startAct(Context context) {
        // Passing -1 opens the screen in create mode.
        startAct(context, -1);
    }

    /**
     * Any other id opens edit mode for that scene. The context must be an Activity, because the
     * slide transition cast fails otherwise, after startActivity has already been called.
     */
    public static void startAct(Context context, long sceneId) {
        Intent intent = new Intent(context, CreateManualSceneActivity.class);
        intent.putExtra("key_scene_id", sceneId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
