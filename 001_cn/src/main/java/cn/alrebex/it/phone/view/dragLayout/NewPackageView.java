package cn.alrebex.it.phone.view.dragLayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.phone.modularity.adapter.HomeAsyncAdapter;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An open folder ("package") over the card page: its name above a card of each of its devices.
 * A tap beside the panel closes it through the close listener.
 */
public class NewPackageView extends RelativeLayout {

    /**
     * Category of the music card.
     */
    private static final int CATEGORY_MUSIC = 159;

    private TextView mTvName;
    private RecyclerView mRecyclerView;
    private HomeAsyncAdapter mAdapter;
    private FolderBean mFolderBean;
    private OnClickListener mOnCloseListener;

    public NewPackageView(Context context) {
        this(context, null);
    }

    public NewPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(Color.parseColor("#99000000"));
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        int padding = dp(16);
        panel.setPadding(padding, padding, padding, padding);
        mTvName = new TextView(context);
        mTvName.setTextColor(Color.WHITE);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTvName.setGravity(Gravity.CENTER);
        panel.addView(mTvName, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRecyclerView = new RecyclerView(context);
        panel.addView(mRecyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(panel, params);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClick(v);
                }
            }
        });
    }

    public void setOnCloseListener(OnClickListener listener) {
        mOnCloseListener = listener;
    }

    /**
     * Opens the folder: a card for each of its devices, drawn like the page's cards.
     */
    public void show(FolderBean folderBean, String pageType, boolean isEditModel, NewLauncherView launcherView) {
        mFolderBean = folderBean;
        mTvName.setText(folderBean.getFolderName());
        List<HomeItemBean> items = new ArrayList<>();
        for (RoomDevice roomDevice : folderBean.getRoomDeviceList()) {
            HomeItemBean item = new HomeItemBean();
            item.setRoomDevice(roomDevice);
            item.setDevCommon();
            item.setEditModel(isEditModel);
            items.add(item);
        }
        mAdapter = new HomeAsyncAdapter(getContext(), items, pageType, true, launcherView);
        mAdapter.bindRecyclerView(mRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.isSmallCard(position) ? 1 : 2;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        mFolderBean = null;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public FolderBean getFolderBean() {
        return mFolderBean;
    }

    public HomeAsyncAdapter getAdapter() {
        return mAdapter;
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the play state of the music card of the open folder.
     */
    public void updateMusicItem(boolean isPlay, String musicName) {
        if (mAdapter == null) {
            return;
        }
        List<HomeItemBean> items = mAdapter.getNewData();
        for (int i = 0; i < items.size(); i++) {
            HomeItemBean item = items.get(i);
            if (item.getRoomDevice() != null && item.getRoomDevice().getDevice_category_id() == CATEGORY_MUSIC) {
                item.setPlaying(isPlay);
                item.setMusicName(musicName);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
