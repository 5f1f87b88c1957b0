/*
 * Shows a device's large-panel pages as two lists, configured pages and empty slots, and lets the
 * user add, edit, delete, reorder and open pages. The presenter loads both lists for the device
 * UUID and passes them to onFreshUI, which builds both adapters, so the right header button relies
 * on that having run first. Before a child screen opens, the target page is stored with
 * LargePanelManager.setCurPageBean, and onActivityResult reads it back with getCurPageBean. Each
 * bean's tab_order doubles as its index in its list, kept in step by freshCardList. Only leaving
 * edit mode through onFinish sends the configured list to the presenter.
 */
package com.alrebex.panel.config;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.panel.config.adapter.LargePanelConfigAdapter;
import com.alrebex.panel.config.adapter.LargePanelConfigItemTouchHelper;
import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.presenter.LargePanelConfigPageManagePresenter;
import com.alrebex.pannel.R;

import java.util.List;

/**
 * Description : 子面板配置 面板设置界面
 */
@Route(path = "/panel/large_panel_config_page_manage")
public class LargePanelConfigPageManageActivity extends BasePresenterActivity<LargePanelConfigPageManagePresenter, LargePanelConfigPageManagePresenter.IView> implements LargePanelConfigPageManagePresenter.IView{

    private static final String TAG = LargePanelConfigPageManageActivity.class.getSimpleName();
    /**
     * True while the lists are in edit mode; the empty-slot rows read it to decide whether to show
     * their add button.
     */
    private boolean isEdit = false;

    private RecyclerView rvCfg;
    private LargePanelConfigAdapter lspCfgAdapter;
    private CommonAdapter<LargePanelPageBean> lspNotCfgAdapter;
    private RecyclerView rvNotCfg;
    /**
     * Lists supplied by onFreshUI. The configured list is also passed to its adapter and to the
     * drag helper.
     */
    private List<LargePanelPageBean> lspCfgBeansList;
    private List<LargePanelPageBean> lspNotCfgBeansList;

    /* 长按拖动 */
    private LargePanelConfigItemTouchHelper largePanelConfigItemTouchHelper;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Request codes for the page edit screen in create mode, in edit mode, and for the card detail
     * screen; each one picks a branch in onActivityResult.
     */
    private final static int REQUEST_CODE_CREATE = 1001;
    private final static int REQUEST_CODE_EDIT = 1002;
    private final static int REQUEST_CODE_SELECT = 1003;

    private LargePanelManager manager;

    private String deviceUuid = "";
    /**
     * Row index saved by onDel and used by delItem once the user confirms.
     */
    private int delPos = 0;

    @Override
    protected LargePanelConfigPageManagePresenter initPresenter() {
        return new LargePanelConfigPageManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_panel_config_page_manage;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.pager_setting);
        setHeadRightImage(R.drawable.icon_large_panel_edit);

        rvCfg = findViewById(R.id.rv_cfg);
        rvNotCfg = findViewById(R.id.rv_not_cfg);
    }

    @Override
    protected void initData() {
        super.initData();
        manager = new LargePanelManager();
        RoomDevice roomDevice = getIntent().getParcelableExtra("room_device");
        // Needs the "room_device" extra. The UUID is reused for later reloads and for saving.
        deviceUuid = roomDevice.getDevice_uuid();
        mPresenter.getPages(deviceUuid);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as cancelling the edit screen, leave both lists
        // unchanged.
        if (resultCode == RESULT_OK) {
            LargePanelPageBean curBean;
            switch (requestCode) {
                case REQUEST_CODE_CREATE: {
                    curBean = manager.getCurPageBean();
                    // 更新数据源
                    lspNotCfgAdapter.remove(curBean.getTab_order());
                    // Appends the page at the end of the configured list: with three configured
                    // pages, the new one gets order 3.
                    curBean.setTab_order(lspCfgBeansList.size());
                    lspCfgBeansList.add(curBean);
                    rvCfg.removeAllViews();
                    lspCfgAdapter.notifyDataSetChanged();
                    // Renumbers both lists so that each tab_order matches its new position.
                    freshCardList();
                    break;
                }
                case REQUEST_CODE_EDIT: {
                    curBean = manager.getCurPageBean();
                    // The bean was taken from the configured list at this index, so tab_order
                    // finds the row to update. Only order, name and icon URL are copied.
                    LargePanelPageBean temp = lspCfgBeansList.get(curBean.getTab_order());
                    temp.setTab_order(curBean.getTab_order());
                    temp.setTab_name(curBean.getTab_name());
                    temp.setIcon_url(curBean.getIcon_url());
                    lspCfgAdapter.notifyItemChanged(curBean.getTab_order());
                    break;
                }
                case REQUEST_CODE_SELECT: {
                    // After the card detail screen, both lists are reloaded from the presenter,
                    // which rebuilds them through onFreshUI.
                    mPresenter.getPages(deviceUuid);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onHeadLeftClicked() {
        if(!isEdit) {
            finish();
        } else{
            // In edit mode, confirming closes the screen without calling updatePages, so reorders,
            // adds and deletes made since onEdit are not sent.
            new CommonDialog(this)
                    .setDialogTitle(R.string.save_manage_dialog_title)
                    .setDialogEnsure(R.string.ensure)
                    .setDialogCancel(R.string.cancel)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            finish();
                        }

                        @Override
                        public void onCancelClick(View view) {
                        }
                    })
                    .show();
        }
    }

    /**
     * 右边文字点击事件
     */
    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if(isEdit){
            onFinish();
        } else {
            onEdit();
        }
    }

    /**
     * Turns on the edit flag for dragging and for the configured rows, and redraws the empty-slot
     * list so its add buttons appear. Relies on initSelectRv having created the adapter and the
     * drag helper.
     */
    private void onEdit(){
        isEdit = true;
        setHeadRightTv(R.string.done_action);
        headRightIv.setVisibility(View.GONE);
        largePanelConfigItemTouchHelper.setEdit(true);
        lspCfgAdapter.setEdit(true);
        lspCfgAdapter.notifyDataSetChanged();
        lspNotCfgAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and sends the configured list, in its current order, to the presenter for
     * this device.
     */
    private void onFinish(){
        isEdit = false;
        setHeadRightImage(R.drawable.icon_large_panel_edit);
        headRightTv.setVisibility(View.GONE);
        largePanelConfigItemTouchHelper.setEdit(false);
        lspCfgAdapter.setEdit(false);
        lspCfgAdapter.notifyDataSetChanged();
        lspNotCfgAdapter.notifyDataSetChanged();

        mPresenter.updatePages(deviceUuid, lspCfgBeansList);
    }

    private void initSelectRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCfg.setLayoutManager(layoutManager);
        lspCfgAdapter = new LargePanelConfigAdapter(this, lspCfgBeansList);
        rvCfg.setAdapter(lspCfgAdapter);

        lspCfgAdapter.setClickListener(new LargePanelConfigAdapter.ClickListener() {
            // 进行页面编辑
            @Override
            public void onEdit(int pos) {
                manager.setCurPageBean(lspCfgBeansList.get(pos));
                RouteUtil.viewLargePanel(LargePanelConfigPageManageActivity.this, "/panel/large_panel_config_page_edit", REQUEST_CODE_EDIT, LargePanelConfigPageEditActivity.TYPE_EDIT);
            }

            @Override
            public void onDel(int pos) {
                delPos = pos;
                new CommonDialog(LargePanelConfigPageManageActivity.this)
                        .setDialogTitle(R.string.delete_page_dialog_title)
                        .setDialogMessage(R.string.delete_page_dialog_content)
                        .setDialogEnsureColor(R.color.color_FF5D57)
                        .setDialogEnsure(R.string.delete_action)
                        .setDialogCancel(R.string.cancel)
                        .setDialogListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(View view) {
                                delItem();
                            }

                            @Override
                            public void onCancelClick(View view) {
                            }
                        })
                        .show();
            }

            @Override
            public void onSelectCard(int pos){
                // Positions out of range are only logged.
                if(lspCfgBeansList != null && pos < lspCfgBeansList.size()) {
                    manager.setCurPageBean(lspCfgBeansList.get(pos));
                    RouteUtil.viewLargePanel(LargePanelConfigPageManageActivity.this, "/panel/large_panel_config_card_detail", REQUEST_CODE_SELECT);
                } else{
                    BHLog.e(TAG, "lspCfgBeansList invalid !");
                }
            }
        });

        // onFreshUI runs again after a reload, so the previous helper is detached first; otherwise
        // two helpers would handle gestures on the same list.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        // The helper works on the same list and adapter as the view, with its edit flag off until
        // onEdit sets it.
        largePanelConfigItemTouchHelper = new LargePanelConfigItemTouchHelper(lspCfgBeansList, lspCfgAdapter);
        largePanelConfigItemTouchHelper.setEdit(false);
        itemTouchHelper = new ItemTouchHelper(largePanelConfigItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(rvCfg);
    }

    private void delItem(){
        // Removes the confirmed page and adds a blank bean at the end of the empty-slot list, so
        // pages and slots together keep the same count. Deleting index 1 of three configured pages
        // leaves two, which freshCardList renumbers 0 and 1.
        lspCfgBeansList.remove(delPos);
        rvCfg.removeAllViews();
        lspCfgAdapter.notifyDataSetChanged();
        // 更新界面
        LargePanelPageBean temp = new LargePanelPageBean();
        temp.setTab_order(lspNotCfgBeansList.size());
        lspNotCfgBeansList.add(temp);
        lspNotCfgAdapter.setNewData(lspNotCfgBeansList);

        freshCardList();
    }

    private void initNotSelectRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNotCfg.setLayoutManager(layoutManager);
        lspNotCfgAdapter = new CommonAdapter<LargePanelPageBean>(this, R.layout.item_large_panel_config_page_manage) {

            @Override
            protected void convert(ViewHolder holder, LargePanelPageBean largePanelPageBean, int position) {
                // Every empty slot looks the same, with a generic page icon and name and the edit
                // and move controls hidden. The add button shows only in edit mode.
                holder.setImageResource(R.id.iv_operate, R.drawable.ic_panel_edit_add);
                if(isEdit){
                    holder.setVisible(R.id.iv_operate, true);
                } else{
                    holder.setVisible(R.id.iv_operate, false);
                }

                holder.setImageResource(R.id.iv_icon, R.drawable.icon_large_panel_page);
                holder.setText(R.id.tv_name, R.string.subpage);

                holder.setVisible(R.id.iv_edit, false);
                holder.setVisible(R.id.iv_move, false);

                // 添加
                holder.setOnClickListener(R.id.iv_operate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. The slot becomes the current
                        // page and opens the edit screen in create mode, which returns through
                        // REQUEST_CODE_CREATE.
                        manager.setCurPageBean(lspNotCfgBeansList.get(position));
                        RouteUtil.viewLargePanel(LargePanelConfigPageManageActivity.this, "/panel/large_panel_config_page_edit", REQUEST_CODE_CREATE, LargePanelConfigPageEditActivity.TYPE_CREATE);
                    }
                });
            }
        };
        rvNotCfg.setAdapter(lspNotCfgAdapter);
        lspNotCfgAdapter.setNewData(lspNotCfgBeansList);
    }

    @Override
    public void onFreshUI(List<LargePanelPageBean> cfgBeanList, List<LargePanelPageBean> notCfgBeanList) {
        // Replaces both lists and builds new adapters for both views, discarding the old ones.
        lspCfgBeansList = cfgBeanList;
        lspNotCfgBeansList = notCfgBeanList;

        initSelectRv();
        initNotSelectRv();
    }

    private void freshCardList(){
        // Sets each bean's tab_order to its index in its own list. Create and edit results rely on
        // this to find beans by order.
        for(int i = 0; i < lspCfgBeansList.size(); i++){
            lspCfgBeansList.get(i).setTab_order(i);
        }

        for(int i = 0; i < lspNotCfgBeansList.size(); i++){
            lspNotCfgBeansList.get(i).setTab_order(i);
        }
    }
}
