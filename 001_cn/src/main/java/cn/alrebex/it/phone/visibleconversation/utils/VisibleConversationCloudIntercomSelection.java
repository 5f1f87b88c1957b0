/*
 * Shows a bottom-sheet list of access-control machines built from EntranceMachineBean objects and
 * reports the user's choice through callbacks. show turns each bean into a three-element String
 * row: a selected flag "0" or "1", the name, and "online" or "offline". Each row sits in data at
 * the same index as its bean, so an adapter position indexes both lists. The constructors fix the
 * mode. With isCloud and flags 0, a tap routes to a cloud intercom page. With isCloud and flags 1,
 * a tap calls onClickSwitchDoor. Otherwise each row also shows an open key wired to
 * onClickOpenDoor.
 */
package cn.alrebex.it.phone.visibleconversation.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.visibleconversation.activity.interfaces.OpenDoorDialogInterface;
import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Project: hk_ph  Filename: VisibleConversationCloudIntercomSelection<br/>
 * Description: 可视对讲门禁机选择框
 */
@SuppressLint("NotifyDataSetChanged")
public class VisibleConversationCloudIntercomSelection {
    /**
     * 点击开门事件接口回调
     */
    private onClickOpenDoor onClickOpenDoor;
    /**
     * 点击选择事件接口回调
     */
    private onClickSwitchDoor onClickSwitchDoor;
    /**
     * 点击空白事件接口回调
     */
    private OpenDoorDialogInterface dialogInterface;
    /**
     * 页面上下文环境
     */
    private final Context context;
    /**
     * 底部弹窗框
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * recyclerView列表
     */
    private RecyclerView mRecyclerView;
    /**
     * 可视对讲门禁列表通用适配器
     */
    private CommonAdapter<String[]> adapter;
    /**
     * String数组表示的数据列表
     */
    private List<String[]> data;
    /**
     * Scratch copy of data that upDateSelection reads from while it clears and rebuilds data in
     * place.
     */
    private List<String[]> dataTemp;
    /**
     * 显示标题
     */
    private TextView tvTitle;
    /**
     * 显示标题的详情描述
     */
    private TextView tvTitleDetail;
    /**
     * 是否第一次加载底部弹出框
     */
    private boolean isFirst = false;
    /**
     * 底部标题按钮分割线
     */
    private View titleLine;
    /**
     * 底部标题的状态
     */
    private int flags;
    /**
     * 类型
     */
    private boolean isCloud;
    /**
     * Set by show and kept in the same size and order as data, because each row's click handlers
     * look up their bean by adapter position.
     */
    private List<EntranceMachineBean> entranceMachineBeanList;

    /**
     * 通过直接主页面跳转点击选择门禁机的接口回调
     *
     */
    public interface onClickSwitchDoor {
        /**
         * 点击选择门禁机事
         */
        void switchDoorClick(EntranceMachineBean entranceMachineBean);
    }

    /**
     * 通过点击开门键来选择的门禁机的接口回调
     */
    public interface onClickOpenDoor {
        /**
         * 点击开门事件
         */
        void openDoorClick(EntranceMachineBean entranceMachineBean);
    }

    /**
     * 门禁机选择弹窗构造方法
     */
    public VisibleConversationCloudIntercomSelection(Context context) {
        this.context = context;
        // flags 1 with isCloud true selects the mode where a tap calls onClickSwitchDoor and
        // offline marks are never shown. Both fields must be set before initView, which reads them
        // to choose the title.
        flags = 1;
        isCloud = true;
        initView();
    }

    /**
     * 门禁机选择弹窗构造方法
     */
    public VisibleConversationCloudIntercomSelection(Context context, boolean usually) {
        this.context = context;
        // usually true gives the cloud routing mode; false gives the mode with per-row open keys
        // and the two-line title. flags is always 0 here.
        this.isCloud = usually;
        flags = 0;
        initView();
    }

    /**
     * 通过点击开门键来选择的门禁机的接口设置
     * @param onClickOpenDoor onClickOpenDoor接口
     */
    public void setOnClickOpenDoor(onClickOpenDoor onClickOpenDoor) {
        this.onClickOpenDoor = onClickOpenDoor;
    }

    /**
     * 通过直接主页面跳转点击选择门禁机接口设置
     * @param onClickSwitchDoor onClickSwitchDoor接口
     */
    public void setOnClickSwitchDoor(onClickSwitchDoor onClickSwitchDoor) {
        this.onClickSwitchDoor = onClickSwitchDoor;
    }

    /**
     * 设置点击空白事件接口回调接口
     * @param dialogInterfaces OpenDoorDialogInterface接口
     */
    public void setOnClickDialogCancel(OpenDoorDialogInterface dialogInterfaces){
        dialogInterface = dialogInterfaces;
    }

    /**
     * 初始化底部弹窗框所有数据渲染
     */
    private void initView() {
        // Inflates the sheet, picks the title texts for the current mode and creates the empty row
        // lists; since data is still empty, the setAdapter call at the end builds nothing yet.
        View view = View.inflate(context, R.layout.visible_conversation_cloud_intercom_selection, null);
        mRecyclerView = view.findViewById(R.id.video_call_selection_recyclerview);
        tvTitle = view.findViewById(R.id.video_call_selection_access_control);
        tvTitleDetail = view.findViewById(R.id.tv_visible_selection_title_detail);
        titleLine = view.findViewById(R.id.v_visible_selection_title_line);
        if (isCloud && flags == 0) {
            titleLine.setVisibility(View.GONE);
            tvTitle.setText(R.string.video_call_selection_access_control);
            tvTitleDetail.setVisibility(View.GONE);
        } else if (isCloud && flags == 1) {
            titleLine.setVisibility(View.GONE);
            tvTitle.setText(R.string.video_call_selection_access_control1);
            tvTitleDetail.setVisibility(View.GONE);
        } else {
            titleLine.setVisibility(View.VISIBLE);
            tvTitleDetail.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.all_entrance_guard);
            tvTitleDetail.setText(R.string.can_switch_entrance_guard);
        }
        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(view);
        // Makes the bottom sheet's own container transparent so that the inflated layout's
        // background shows; requireNonNull fails fast if the dialog has no window.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
        // Dialog.cancel triggers this listener, so OnDialogCancel fires on an outside tap or back
        // press and also after every item click, since each click ends with
        // bottomSheetDialog.cancel().
        bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != dialogInterface) {
                    dialogInterface.OnDialogCancel();
                }
            }
        });
        data = new ArrayList<>();
        dataTemp = new ArrayList<>();
        setAdapter();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        if (null != data) {
            // isFirst becomes true once the adapter exists. Before that, an empty data list skips
            // setup, so a first show with no machines leaves the list with no adapter.
            if (data.size() >= 1 || isFirst) {
                if (!isFirst) {
                    // The adapter is given data itself; afterwards that list is only cleared and
                    // refilled, never reassigned, so notifyDataSetChanged shows the new rows.
                    adapter = new CommonAdapter<String[]>(context, R.layout.item_visible_conversation_cloud_intercom_selection, data) {
                        /**
                         * 门禁选择通用适配器
                         */
                        @Override
                        protected void convert(ViewHolder holder, String[] strings, int position) {
                            // A row is skipped unless it holds at least the flag and the name.
                            if (null != strings && strings.length >= 2) {
                                ImageView selectionView = holder.getView(R.id.item_visible_cloud_selection);
                                ImageView offlineView = holder.getView(R.id.item_visible_cloud_selection_offline);
                                TextView contentTex = holder.getView(R.id.item_visible_cloud_selection_tex);
                                ImageView selectionKey = holder.getView(R.id.item_visible_selection_key);
                                // Cloud modes draw every row as unselected and hide the open key;
                                // only the non-cloud mode reflects the "0" flag and each bean's
                                // online state.
                                if (isCloud) {
                                    selectionView.setBackgroundResource(R.mipmap.ic_no_select);
                                    selectionKey.setVisibility(View.GONE);
                                } else {
                                    // isOnline 0 picks the offline key icon and any other value
                                    // the normal one, while addData maps only 1 to "online". So a
                                    // value of 2 shows the normal key on a row marked offline.
                                    if (entranceMachineBeanList.get(position).getIsOnline() == 0) {
                                        selectionKey.setImageDrawable(context.getDrawable(R.drawable.ic_sqkm_open_s_offline));
                                    } else {
                                        selectionKey.setImageDrawable(context.getDrawable(R.drawable.ic_sqkm_open_s));
                                    }
                                    selectionKey.setVisibility(View.VISIBLE);
                                    selectionKey.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onClickOpenDoor.openDoorClick(entranceMachineBeanList.get(position));
                                        }
                                    });
                                    // "0" marks the selected row: the default machine from
                                    // addData, or the row last tapped through upDateSelection.
                                    if (strings[0].equals("0")) {
                                        selectionView.setBackgroundResource(R.mipmap.ic_seleted);
                                    } else {
                                        selectionView.setBackgroundResource(R.mipmap.ic_no_select);
                                    }
                                }
                                // With flags 1 the offline mark is always hidden; otherwise
                                // "offline" rows get the mark and their text at half opacity.
                                if (flags != 1) {
                                    if (strings[2].equals("offline")) {
                                        offlineView.setVisibility(View.VISIBLE);
                                        contentTex.setAlpha((float) 0.5);
                                    } else {
                                        offlineView.setVisibility(View.GONE);
                                        contentTex.setAlpha(1);
                                    }
                                } else {
                                    offlineView.setVisibility(View.GONE);
                                }
                                String title = strings[1];
                                contentTex.setText(title);
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The selection changes before the mode check. In cloud
                                        // mode 0, a tapped offline row still becomes selected, but
                                        // the early return below routes nothing and leaves the
                                        // dialog open.
                                        upDateSelection(position);
                                        if (isCloud && flags == 0) {
                                            if (offlineView.getVisibility() == View.VISIBLE) {
                                                return;
                                            }
                                            // The route argument joins the community name and the
                                            // row title, then the device serial and a trailing 0.
                                            // For example, community "A", title "Gate1" and serial
                                            // "S9" give "AGate1,S9,0".
                                            RouteUtil.gotoVisibleConversationCloudIntercomActivity(mContext,
                                                    "/vc/cloud_intercom",
                                                    entranceMachineBeanList.get(position).getCommunityName() + title + ","
                                                            + entranceMachineBeanList.get(position).getDeviceSn() + ",0");
                                        }else if (isCloud && flags == 1){
                                            onClickSwitchDoor.switchDoorClick(entranceMachineBeanList.get(position));
                                        }else {
                                            onClickSwitchDoor.switchDoorClick(entranceMachineBeanList.get(position));
                                        }
                                        // Cancelling rather than dismissing also runs the
                                        // OnCancelListener set in initView.
                                        bottomSheetDialog.cancel();
                                    }
                                });
                            }
                        }
                    };
                    // The divider and the layout manager are added only in this first-time branch,
                    // so repeated show calls do not stack decorations.
                    VisibleItemDecoration visibleItemDecoration = new VisibleItemDecoration(context, 1);
                    visibleItemDecoration.setDrawable(Objects.requireNonNull(context.getDrawable(R.drawable.visible_cloud_selection_divider)));
                    mRecyclerView.addItemDecoration(visibleItemDecoration);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    mRecyclerView.setAdapter(adapter);
                    isFirst = true;
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 更新门禁机选择框
     */
    private void upDateSelection(int position) {
        // Rebuilds every row with the tapped position marked "0" and all others "1", keeping each
        // name and status. For example, three rows with position 1 give "1", "0", "1". The copy is
        // needed because data is cleared before the loop.
        if (data.size() >= 1) {
            dataTemp.clear();
            dataTemp.addAll(data);
            data.clear();
            for (int i = 0; i < dataTemp.size(); i++) {
                String name = dataTemp.get(i)[1];
                String status = dataTemp.get(i)[2];
                if (i == position) {
                    data.add(new String[]{"0", name,status});
                } else {
                    data.add(new String[]{"1", name,status});
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据门禁机列表填充数据
     */
    private void addData() {
        // isDefault true becomes "0", so the default machine starts selected; isOnline 1 becomes
        // "online" and any other value "offline". A null bean list leaves data empty.
        data.clear();
        if (entranceMachineBeanList != null) {
            for (EntranceMachineBean enb : entranceMachineBeanList) {
                data.add(new String[]{String.valueOf((enb.getIsDefault() ? 0 : 1)), enb.getCombinationName()
                        ,enb.getIsOnline() == 1 ? "online": "offline"});
            }
        }
    }

    /**
     * 显示底部弹窗框
     * @param entranceMachineBeanLists 门禁机Bean列表
     */
    public void show(List<EntranceMachineBean> entranceMachineBeanLists) {
        if (null != bottomSheetDialog) {
            // The list must be stored before addData and setAdapter, because both the rows and the
            // click handlers index into it.
            this.entranceMachineBeanList = entranceMachineBeanLists;
            addData();
            setAdapter();
            bottomSheetDialog.show();
        }
    }

    /**
     * 当前页面是否显示
     */
    public boolean isShow(){
        // The constructors always create bottomSheetDialog through initView, so this can be called
        // right after construction.
        return bottomSheetDialog.isShowing();
    }
}
