/*
 * Shows a single-choice list dialog whose rows are devices, device actions or scenes, and reports
 * the chosen row through RvDialogOnClickListener when the right-hand title button is pressed. The
 * constructor inflates the layout and builds one adapter. A caller then fills it with one of
 * setDeviceList, setActionList or setSceneList. Each of these also sets mType, so onRightClick
 * knows how to cast the selected item. The selection lives in mSelectPosition, with -1 meaning
 * none: row binding reads it to tick one row, and the row check listener writes it and re-binds
 * the row that was ticked before.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.MaxHeightRecyclerView;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.SelectDeviceActionBean;
import cn.alrebex.it.phone.scene.beans.SelectDeviceBean;
import cn.alrebex.it.phone.scene.interfaces.RvDialogOnClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * T must match the list setter that is used. The setters cast their lists to List<T> unchecked,
 * and the adapter's convert picks a bind method from the runtime type of each item.
 */
public class SceneRvDialog<T> extends BaseDialog {
    private RvDialogOnClickListener mOnClickListener;
    protected Context mContext;
    protected MaxHeightRecyclerView mRecyclerView;
    private CommonAdapter<T> mAdapter;
    /**
     * 0 for devices, 1 for actions and 2 for scenes. It is set by the list setters and read only
     * in onRightClick, and stays 0 if no setter has run.
     */
    private int mType;
    /**
     * Row layout handed to CommonAdapter. It must contain a CommonItemLayout with id layout_item,
     * and action rows also need a view with id view, used as the divider.
     */
    private int mLayoutId;
    protected TextView mTvTitle;
    protected TextView mTvEnable;
    /**
     * Adapter index of the ticked row, or -1 for none. As an int field it starts at 0 until a list
     * setter overrides it.
     */
    protected int mSelectPosition;

    /**
     * True only while convert is binding a row, so the setChecked calls made during binding are
     * ignored by the check listener.
     */
    protected boolean mIsCheckReturn;

    public SceneRvDialog(@NonNull Context context, int layoutId) {
        super(context, R.style.MyAlertDialogTheme);
        this.mContext = context;
        this.mLayoutId = layoutId;
        init();
        setDialogStyle();
    }

    public SceneRvDialog<T> setOnClickListener(RvDialogOnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Does nothing without a listener or a selection. It casts the selected item according to
     * mType, so the adapter data must come from the setter that last set mType. For devices the
     * listener gets the device and a label of room name, a bullet and device name: room Kitchen
     * with device Lamp gives Kitchen•Lamp.
     */
    public void onRightClick() {

        if (mOnClickListener != null && mSelectPosition != -1) {
            switch (mType) {
                case 0:
                    SelectDeviceBean deviceBean = (SelectDeviceBean) mAdapter.getItem(mSelectPosition);
                    RoomDevice roomDevice = deviceBean.getRoomDevice();
                    String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
                    String categoryName = roomName + "•" +roomDevice.getDevice_name();
                    mOnClickListener.onDeviceClick(roomDevice, categoryName);
                    break;
                case 1:
                    SelectDeviceActionBean actionBean =
                            (SelectDeviceActionBean) mAdapter.getItem(mSelectPosition);
                    String key = actionBean.getKey();
                    mOnClickListener.onActionClick(key);
                    break;
                case 2:
                    SceneInfoEntity sceneInfoEntity = (SceneInfoEntity) mAdapter.getItem(mSelectPosition);
                    if (sceneInfoEntity != null) {
                        mOnClickListener.onSceneClick(sceneInfoEntity);
                    }

                default:
                    break;
            }
        }
    }

    public void init() {
        View view = View.inflate(mContext, R.layout.layout_scene_rv_dialog, null);
        setContentView(view);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTvTitle = view.findViewById(R.id.tv_left);
        mTvEnable = view.findViewById(R.id.tv_right);

        initRecycleView();

        // The selection is reported first and the dialog closes afterwards, so the listener still
        // sees mSelectPosition and the adapter data.
        mTvEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
                dismiss();
            }
        });

    }

    private void initRecycleView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Returning true from both overloads makes notifyItemChanged rebind the existing holder in
        // place, instead of building a second holder for a change animation.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                //以免点击item出现动画，直接移除
                return true;
            }

            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
                //注释掉则允许动画
                return true;
            }
        });

        // Binding sets the row's checked state from mSelectPosition and then replaces the click
        // and check listeners. The guard flag is raised around the type-specific bind because a
        // recycled holder still carries the previous row's check listener at that point.
        mAdapter = new CommonAdapter<T>(mContext, mLayoutId) {
            @Override
            protected void convert(ViewHolder holder, final T t, final int position) {
                mIsCheckReturn = true;

                CommonItemLayout commonItemLayout = holder.getView(R.id.layout_item);
                if (t instanceof SelectDeviceBean) {
                    SelectDeviceBean selectDeviceBean =
                            (SelectDeviceBean) t;
                    convertDevice(commonItemLayout, selectDeviceBean, position);
                } else if (t instanceof SelectDeviceActionBean) {
                    SelectDeviceActionBean selectDeviceActionBean =
                            (SelectDeviceActionBean) t;
                    convertAction(holder, commonItemLayout, selectDeviceActionBean, position);
                } else if (t instanceof SceneInfoEntity) {
                    SceneInfoEntity sceneInfoEntity =
                            (SceneInfoEntity) t;
                    convertScene(commonItemLayout, sceneInfoEntity, position);
                }

                mIsCheckReturn = false;

                // Tapping anywhere on the row toggles its check box, and the change is handled by
                // the check listener below.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonItemLayout.setChecked(!commonItemLayout.isChecked());
                    }
                });


                commonItemLayout.setItemCheckedChangeListener(new CommonItemLayout.OnItemCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CommonItemLayout item, boolean isChecked) {
                        // Changes raised by binding only mirror mSelectPosition, so they are
                        // skipped.
                        if (mIsCheckReturn) {
                            return;
                        }

                        // Checking a row makes it the only selection. The old row is re-bound
                        // later by notifyItemChanged, and by then mSelectPosition already holds
                        // the new position, so it draws unchecked. Example: ticking row 2 while
                        // row 0 is selected stores 2 and re-binds row 0 as unchecked.
                        if (isChecked) {
                            int lastPosition = mSelectPosition;
                            if (lastPosition != -1) {
                                mAdapter.notifyItemChanged(lastPosition);
                            }
                            // position is the value captured when this row was last bound.
                            mSelectPosition = position;
                        } else {
                            // Unchecking is undone by ticking the row again, so a tap cannot clear
                            // the current selection.
                            commonItemLayout.setChecked(true);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void convertScene(CommonItemLayout commonItemLayout, SceneInfoEntity sceneInfoEntity, int position) {
        // Scene rows show an icon loaded from the entity's icon value and the scene name.
        boolean isChecked = position == mSelectPosition;

        commonItemLayout.loadLeftSrc(sceneInfoEntity.getScene_icon());
        commonItemLayout.setCenterText(sceneInfoEntity.getScene_name());
        commonItemLayout.setChecked(isChecked);
    }

    /**
     * Device rows show the name, the open-state icon and the room name. A row whose bean is not
     * enabled also gets a not-supported hint and a not-allowed icon in place of the checkbox
     * selector.
     */
    private void convertDevice(CommonItemLayout commonItemLayout, SelectDeviceBean bean, int position) {
        RoomDevice roomDevice = bean.getRoomDevice();

        boolean isChecked = position == mSelectPosition;
        String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());

        commonItemLayout.setTopText(roomDevice.getDevice_name());
        commonItemLayout.setLeftSrc(mContext.getDrawable(DeviceStatusUtil.getDeviceIconsOpen(roomDevice)));

        // Set on the view itself: setBottomText keeps a recycled row's old room when roomName is empty.
        ((TextView) commonItemLayout.findViewById(R.id.tv_left_bottom)).setText(roomName);
        commonItemLayout.setChecked(isChecked);
        commonItemLayout.setEnable(bean.isEnable());

        commonItemLayout.setRightHint(bean.isEnable() ? "" : mContext.getString(R.string.model_not_support));
        commonItemLayout.setCbRightSrc(bean.isEnable() ? mContext.getDrawable(R.drawable.selector_checkbox_main_color) : mContext.getDrawable(R.drawable.ic_not_allow));
    }

    private void convertAction(ViewHolder holder, CommonItemLayout commonItemLayout, SelectDeviceActionBean bean, int position) {
        boolean isChecked = position == mSelectPosition;
        // The divider view is hidden on the last row only. With five actions, position 4 hides it
        // and positions 0 to 3 show it.
        boolean isShow = position != mAdapter.getDatas().size() - 1;

        holder.getView(R.id.view).setVisibility(isShow ? View.VISIBLE : View.GONE);
        commonItemLayout.setCenterText(bean.getValue());

        commonItemLayout.setChecked(isChecked);
    }

    public SceneRvDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public SceneRvDialog setRvBackGround(Drawable drawable) {
        mRecyclerView.setBackground(drawable);
        return this;
    }

    public SceneRvDialog setRvPaddingBottom(int paddingBottom) {
        mRecyclerView.setPadding(0, 0, 0, paddingBottom);
        return this;
    }

    public SceneRvDialog setRvMagBottom(int marginBottom) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        return this;
    }

    /**
     * Builds action rows from a map of key to label and ticks the row whose key equals
     * compareValue. If no key matches, mSelectPosition keeps its earlier value.
     */
    public SceneRvDialog<T> setActionList(HashMap<String, String> hashMap, String compareValue) {
        mType = 1;
        Set<Map.Entry<String, String>> entries = hashMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();

        List<SelectDeviceActionBean> selectDeviceActionBeans = new ArrayList<>();

        int selectPosition = -1;

        // A map whose string form contains 0-30 is treated as ranges. The five range rows are
        // always added in this ascending order, whatever the map's order, and a key missing from
        // the map gives a row with a null label.
        if (hashMap.toString().contains("0-30")) {
            selectDeviceActionBeans.add(new SelectDeviceActionBean("0-30", hashMap.get("0-30")));
            selectDeviceActionBeans.add(new SelectDeviceActionBean("31-100", hashMap.get("31-100")));
            selectDeviceActionBeans.add(new SelectDeviceActionBean("101-300", hashMap.get("101-300")));
            selectDeviceActionBeans.add(new SelectDeviceActionBean("301-600", hashMap.get("301-600")));
            selectDeviceActionBeans.add(new SelectDeviceActionBean(">600", hashMap.get(">600")));


            // Example: a compareValue of 101-300 selects row 2.
            for (int i = 0; i < selectDeviceActionBeans.size(); i++) {
                if (TextUtils.equals(selectDeviceActionBeans.get(i).getKey(), compareValue)) {
                    mSelectPosition = i;
                }
            }

        } else {

            // Rows follow the HashMap's iteration order. The property_desc entry becomes the title
            // and takes no row, so selectPosition counts only added rows. For entries visited as
            // property_desc, on, off with compareValue off, on gets index 0 and off gets index 1.
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                String value = next.getValue();

                if (TextUtils.equals(key, "property_desc")) {
                    setTitle(value);
                    continue;
                }

                selectPosition++;

                if (TextUtils.equals(key, compareValue)) {
                    mSelectPosition = selectPosition;
                }

                selectDeviceActionBeans.add(new SelectDeviceActionBean(key, value));
            }
        }

        mAdapter.setNewData((List<T>) selectDeviceActionBeans);
        return this;
    }

    /**
     * A preselected position that points at a disabled device drops to -1, so an unsupported
     * device is never preselected. An out-of-range position skips that check and is kept.
     */
    public SceneRvDialog<T> setDeviceList(List<SelectDeviceBean> beans, int selectPosition) {
        mType = 0;
        mSelectPosition = selectPosition;

        if (mSelectPosition >= 0) {
            if (beans.size() > mSelectPosition) {
                SelectDeviceBean deviceBean = beans.get(mSelectPosition);
                if (!deviceBean.isEnable()) {
                    mSelectPosition = -1;
                }
            }
        }

        // Scrolls only for a selection inside the list: position 7 in a list of 10 scrolls there,
        // while -1 does not.
        if (mSelectPosition != -1 && mSelectPosition < beans.size()) {
            mRecyclerView.scrollToPosition(mSelectPosition);
        }
        mAdapter.setNewData((List<T>) beans);

        return this;
    }

    /**
     * Unlike setDeviceList, the preselected position is taken as given, with no range or enable
     * check.
     */
    public SceneRvDialog<T> setSceneList(List<SceneInfoEntity> sceneInfoEntities, int selectPosition) {
        mType = 2;
        mSelectPosition = selectPosition;

        mAdapter.setNewData((List<T>) sceneInfoEntities);

        return this;
    }

}
