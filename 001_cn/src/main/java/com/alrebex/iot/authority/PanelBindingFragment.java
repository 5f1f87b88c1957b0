/*
 * Shows the current family's panels as a one-column list grouped by user, and lets the user
 * reassign panels by dragging or tapping them. The presenter's data reaches setNewData, which
 * flattens it into title, panel and empty-slot rows and records each device's owner in
 * panelBelongMap. Each drag, insert or tap edits the adapter's list in place, re-runs
 * PanelBindingUtil.parseList and calls refreshBtn. refreshBtn uses handleChanged to compare the
 * list with that map. authorizeBatch sends the differences to the presenter, and after a
 * successful save the map is rebuilt from the adapter so the saved layout becomes the new
 * baseline.
 */
package com.alrebex.iot.authority;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.bean.FamilyDevicesMusicAuthBean;
import cn.alrebex.it.audiodevice.bean.MusicAuthBean;
import cn.alrebex.it.audiodevice.bean.MusicPanelBindingBean;
import cn.alrebex.it.audiodevice.request.AuthMediaBatchRequest;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.authority.adapter.PanelBindingAdapter;
import com.alrebex.iot.authority.adapter.PanelBindingItemImpl;
import com.alrebex.iot.util.PanelBindingUtil;
import com.alrebex.iot.widget.PanelBindingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanelBindingFragment extends BasePresenterFragment<PanelBindPresenter, PanelBindPresenter.IAuthorizeView>
        implements View.OnClickListener, PanelBindPresenter.IAuthorizeView {

    private static String TAG = PanelBindingFragment.class.getSimpleName();

    /**
     * Operation flags written into each AuthBean by handleChanged: AUTH when a panel now sits
     * under a real user, UN_AUTH when it sits in the unbound group (user id -1).
     */
    private static final int UN_AUTH = 0;
    private static final int AUTH = 1;

    // 绑定数据
    // item types: 1 = user title, 2 = panel item, 3 = empty slot
    private List<MusicPanelBindingBean> panelBindingBeans;
    /**
     * Requests built by the most recent handleChanged call; authorizeBatch sends this same list.
     */
    private List<AuthMediaBatchRequest.AuthBean> authBeanList;
    private PanelBindingLayout mLauncherView;
    private PanelBindingAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Device id to owning user id, as loaded or last saved; handleChanged measures every change
     * against it.
     */
    private Map<Integer, Long> panelBelongMap;
    private TextView mTvFamilyName;
    /**
     * True when the loaded data already holds the user id -1 group, so setNewData appends the
     * unbound title and slot only when they are absent.
     */
    private boolean hasUnbindPanel;
    /**
     * Login status of a user whose token expired; rows carrying it refuse swaps and inserts.
     */
    private final int STATUS_TOKEN_EXPIRED = -2;
    private Button mBtnAuthorize;


    @Override
    protected PanelBindPresenter initPresenter() {
        return new PanelBindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_panel_binding;
    }


    @Override
    protected void initView(View content) {
        super.initView(content);
        mRecyclerView = content.findViewById(R.id.rv_panel_binding);
        mTvFamilyName = content.findViewById(R.id.tv_family_name);
        mLauncherView = content.findViewById(R.id.layout_root);
        mBtnAuthorize = content.findViewById(R.id.btn_authorize);
        mBtnAuthorize.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        panelBindingBeans = new ArrayList<>();
        panelBelongMap = new HashMap<>();
        authBeanList = new ArrayList<>();
        mTvFamilyName.setText(FamilyModel.getInstance().getCurrentFamily().getFamily_name());
        refreshPanelList();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mAdapter = new PanelBindingAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindRecyclerView(mRecyclerView);

        mLauncherView.setDragListener(new PanelBindingLayout.IDragActionCallback() {
            @Override
            public void onDrop(View dragView, int startPosition, int lastPosition, int currentPosition, boolean isPack) {
                // The dragged view is shown again, then the edited list is passed through
                // parseList and the button state is re-evaluated.
                dragView.setVisibility(View.VISIBLE);
                PanelBindingUtil.parseList(mAdapter.getDatas());
                mAdapter.notifyDataSetChanged();
                refreshBtn();

            }

            @Override
            public void unPack(View dragView, int startPosition, boolean isPack) {

            }

            @Override
            public boolean prepareInsert(int startPos, int targetPost) {
                // Insertion is refused over a row of an expired user; otherwise adapter positions
                // are shifted by the header count, and only an empty slot (type 3) that differs
                // from the drag index and lies before the last row qualifies. Example: with 1
                // header, start 3 and target 5 become 2 and 4, accepted if row 4 is type 3 and the
                // list has at least 6 rows.
                if (mAdapter.getItem(targetPost).getLoginStatus() == STATUS_TOKEN_EXPIRED)
                    return false;
                int dropPosition = targetPost - mAdapter.getHeadersCount();
                int dragPosition = startPos - mAdapter.getHeadersCount();
                return dropPosition != dragPosition && dragPosition >= 0 && dropPosition >= 0
                        && dragPosition < mAdapter.getDatas().size() && dropPosition < mAdapter.getDatas().size() - 1
                        && mAdapter.getItem(dropPosition).getItemType() == 3;
            }

            @Override
            public void unPrepareInsert(boolean oldStatus) {
                // A drag still running when insertion is cancelled is ended before the list is
                // redrawn.
                if (oldStatus) mLauncherView.endDrag();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onSwap(View dragView, int startPosition, int lastPosition, int currentPosition, boolean removed) {
                BHLog.i(TAG, "startPosition " + startPosition + " currentPosition " + currentPosition);
                List<MusicPanelBindingBean> list = mAdapter.getDatas();
                // 第一个不可操作
                if (currentPosition == 0) return false;
                MusicPanelBindingBean dragBean = list.get(startPosition);
                MusicPanelBindingBean dropBean = list.get(currentPosition);
                // Title rows and empty slots cannot be dragged, and nothing may land on an empty
                // slot, on any row of the unbound group, or on an expired user.
                if (dragBean.getItemType() == 3
                        || dragBean.getItemType() == 1
                        || dropBean.getItemType() == 3
                        || dropBean.getUserId() == -1 || dropBean.getLoginStatus() == STATUS_TOKEN_EXPIRED) {
                    return false;
                }
                // Moving down bubbles the row forward by adjacent swaps, so the rows in between
                // shift up by one; start 2 and current 4 swap (2,3) then (3,4).
                if (startPosition < currentPosition) {
                    if (currentPosition >= list.size()) return false;
                    // Moving down onto a user title is refused when the next row is an empty slot,
                    // as for a user with no panels.
                    if (dropBean.getItemType() == 1
                            && currentPosition != list.size() - 1
                            && list.get(currentPosition + 1)
                            .getItemType() == 3) {
                        return false;
                    }
                    for (int i = startPosition; i < currentPosition; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    // Moving up mirrors this; currentPosition is at least 1 here, because 0 was
                    // rejected and list.get above failed for negatives, so currentPosition - 1 is
                    // valid.
                    if (startPosition >= list.size()) return false;
                    if (dropBean.getItemType() == 1
                            && list.get(currentPosition - 1)
                            .getItemType() == 3) {
                        return false;
                    }
                    for (int i = startPosition; i > currentPosition; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(startPosition, currentPosition);
                return true;
            }

            @Override
            public boolean onInsert(View dragView, int startPosition, int lastPosition, int currentPosition, boolean removed) {
                // The dragged row is swapped into the slot's place and the slot, now at the start
                // position, is removed. The list shrinks by one and the target user loses its
                // placeholder.
                if (mAdapter.getItem(currentPosition).getItemType() != 3) {
                    return false;
                }
                dragView.setVisibility(View.VISIBLE);
                List<MusicPanelBindingBean> list = mAdapter.getDatas();
                Collections.swap(list, startPosition, currentPosition);
                list.remove(startPosition);
                PanelBindingUtil.parseList(mAdapter.getDatas());
                mAdapter.notifyDataSetChanged();
                refreshBtn();
                return true;
            }
        });

        // The delegate for panel rows (type 2) supplies long-press and tap events; the cast
        // requires it to be a PanelBindingItemImpl.
        PanelBindingItemImpl delegate = (PanelBindingItemImpl) mAdapter.findItemViewDelegate(2);
        delegate.setItemListener(new PanelBindingItemImpl.IOnItemListener() {
            @Override
            public void startDrag(RecyclerView.ViewHolder vh, int position) {
                // Only panel rows start a drag, and the layout gets a 150 dp bottom offset before
                // each one.
                if (mAdapter.getItem(position).getItemType() != 2
                        || position >= mAdapter.getDatas().size() || position < 0) {
                    return;
                }
                if (vh != null) {
                    View itemView = vh.itemView;
                    mLauncherView.setBottomOffset(ScreenUtils.dpToPx(150f));
                    mLauncherView.startDrag(itemView, position, false,  0, mRecyclerView);
                } else {
                    BHLog.e(TAG, "onItemLongClick viewHolder is null!!!");
                }
            }

            @Override
            public void onClick(int position, long userId) {
                MusicPanelBindingBean dragBean = mAdapter.getItem(position);
                List<MusicPanelBindingBean> list = mAdapter.getDatas();
                if (dragBean.getItemType() == 2) {
                    // Moving to a real user requires the host, which must be a
                    // SettingQQBindActivity, to report isSelfAuthorize; otherwise a toast is shown
                    // and nothing changes.
                    if (userId != -1 && !((SettingQQBindActivity)getActivity()).isSelfAuthorize()) {
                        ToastUtil.showShort(R.string.pls_bind_count);
                        return;
                    }
                    if (position < mAdapter.getDatas().size() && position >= 0) {
                        list.remove(position);
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            MusicPanelBindingBean bean = list.get(i);
                            if (bean.getItemType() == 1 && bean.getUserId() == userId) {
                                if (i + 1 < size && list.get(i + 1).getItemType() == 3) {
                                    list.remove(i + 1);
                                }
                                list.add(i + 1, dragBean);
                                break;
                            }
                        }
                    }
                    PanelBindingUtil.parseList(list);
                    mAdapter.notifyDataSetChanged();
                    refreshBtn();
                }
            }
        });
    }

    @Override
    public void showAuthorizeUI() {

    }

    @Override
    public void showUnAuthorizeUI() {

    }

    @Override
    public void showDefaultErrorUI(int statusCode) {

    }

    @Override
    public void onAuthorizeBatch() {

    }


    /**
     * Rebuilding the map from the current rows makes later diffs start from what was just saved.
     */
    @Override
    public void onAuthorizeBatchSuccess() {
        ToastUtil.showShort(R.string.save_success);
        refreshPanelMap();
        refreshBtn();
    }

    @Override
    public void onAuthorizeBatchFail() {
        ToastUtil.showShort(R.string.save_failed);
    }

    @Override
    public void onAuthorizeBatchTips(int resId) {
        ToastUtil.showShort(resId);
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_authorize) {
            authorizeBatch();
        }
    }

    public void refreshPanelList() {
        if (mPresenter != null) {
            mPresenter.refreshPanelList();
        }
    }

    @Override
    public void refreshPadsPanel() {

    }

    @Override
    public void setNewData(List<FamilyDevicesMusicAuthBean> list) {
        if (list == null) {
            BHLog.i(TAG, "FamilyDevicesMusicAuthBeans is null");
            return;
        }
        hasUnbindPanel = false;
        panelBindingBeans.clear();
        for (FamilyDevicesMusicAuthBean musicAuthBean : list) {
            decodeMusicAuthBean(musicAuthBean);
        }
        // After this, a user id -1 group exists, either from the data or appended at the end.
        if (!hasUnbindPanel) {
            insertUnbindUI();
        }
        PanelBindingUtil.parseList(panelBindingBeans);
        mAdapter.setNewData(panelBindingBeans);
        refreshBtn();
    }


    /**
     * 批量绑定 decode 数据包
     */
    private void decodeMusicAuthBean(FamilyDevicesMusicAuthBean musicAuthBean) {
        // A user becomes a title row followed by one panel row per device, or one empty slot if it
        // has none; every row carries the user's id and login status for the drag checks. Example:
        // devices 7 and 9 give title, panel, panel, with both recorded under that user in
        // panelBelongMap.
        MusicPanelBindingBean titleBindBean = new MusicPanelBindingBean();
        long userId = musicAuthBean.getUserId();
        int loginStatus = musicAuthBean.getLoginStatus();
        titleBindBean.setItemType(1);
        titleBindBean.setUserId(userId);
        titleBindBean.setLoginStatus(loginStatus);
        titleBindBean.setUserName(musicAuthBean.getUserName());
        panelBindingBeans.add(titleBindBean);

        List<MusicAuthBean> beans = musicAuthBean.getList();
        if (beans != null && beans.size() > 0) {
            for (MusicAuthBean musicAuth : beans) {
                MusicPanelBindingBean itemBindBan = new MusicPanelBindingBean();
                itemBindBan.setItemType(2);
                itemBindBan.setUserId(userId);
                itemBindBan.setLoginStatus(loginStatus);
                itemBindBan.setDeviceId(musicAuth.getDeviceId());
                itemBindBan.setDeviceUuid(musicAuth.getDeviceUuid());
                itemBindBan.setRoomName(musicAuth.getRoomName());
                itemBindBan.setDeviceName(musicAuth.getDeviceName());
                panelBelongMap.put(musicAuth.getDeviceId(), userId);
                panelBindingBeans.add(itemBindBan);
            }
        } else {
            MusicPanelBindingBean insertBean = new MusicPanelBindingBean();
            insertBean.setLoginStatus(loginStatus);
            insertBean.setItemType(3);
            insertBean.setUserId(userId);
            panelBindingBeans.add(insertBean);
        }
        if (userId == -1) {
            hasUnbindPanel = true;
        }
    }

    /**
     * Appends a title and an empty slot for user id -1, giving panels a target for unbinding.
     */
    private void insertUnbindUI() {
        // 添加未绑定列表
        MusicPanelBindingBean titleBean = new MusicPanelBindingBean();
        titleBean.setItemType(1);
        titleBean.setUserId(-1);
        panelBindingBeans.add(titleBean);
        MusicPanelBindingBean insertBean = new MusicPanelBindingBean();
        insertBean.setItemType(3);
        insertBean.setUserId(-1);
        panelBindingBeans.add(insertBean);
    }

    /**
     * Each row after a title is assigned that title's user id; rows before any title would get -1.
     */
    public void refreshPanelMap() {
        // 由新的数据列表产生新的 Map
        List<MusicPanelBindingBean> panelBeans = mAdapter.getDatas();
        panelBelongMap.clear();
        long userId = -1;
        for (MusicPanelBindingBean bindingBean : panelBeans) {
            if (bindingBean.getItemType() == 1) {
                userId = bindingBean.getUserId();
            } else {
                panelBelongMap.put(bindingBean.getDeviceId(), userId);
            }
        }
    }

    /**
     * Builds one AuthBean per panel row whose user id differs from panelBelongMap: AUTH with the
     * new user, or UN_AUTH without one for the unbound group. Example: device 7 recorded under
     * user 5 but now under -1 gives one UN_AUTH request and returns true.
     */
    public boolean handleChanged() {
        List<MusicPanelBindingBean> curPanelList = mAdapter.getDatas();
        authBeanList.clear();
        AuthMediaBatchRequest.AuthBean authBean;
        for (MusicPanelBindingBean musicPanelBindingBean : curPanelList) {
            if (musicPanelBindingBean.getItemType() != 2) {
                continue;
            }
            long curUserId = musicPanelBindingBean.getUserId();
            int deviceId = musicPanelBindingBean.getDeviceId();
            if (panelBelongMap.get(deviceId) != curUserId) {
                if (curUserId != -1) {
                    authBean = new AuthMediaBatchRequest.AuthBean(deviceId,
                            FamilyModel.getInstance().getCurrentFamily().getFamily_id(),
                            musicPanelBindingBean.getDeviceUuid(), AUTH, curUserId);
                } else {
                    authBean = new AuthMediaBatchRequest.AuthBean(deviceId,
                            FamilyModel.getInstance().getCurrentFamily().getFamily_id(),
                            musicPanelBindingBean.getDeviceUuid(), UN_AUTH);
                }
                authBeanList.add(authBean);
            }
        }
        return authBeanList.size() > 0;
    }

    private void refreshBtn() {
        mBtnAuthorize.setEnabled(handleChanged());
        mBtnAuthorize.setBackgroundResource(handleChanged() ? R.drawable.ripple_button2
                : R.drawable.shape_round_corner_rectangle_blue_disable);
    }

    /**
     * The request list is rebuilt right before sending so it matches the current layout.
     */
    public void authorizeBatch() {
        handleChanged();
        if (mPresenter != null) {
            mPresenter.doAuthorize(authBeanList);
        }
    }

}
