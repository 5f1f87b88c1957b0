/*
 * Tab page with two content pages, source type 7 then source type 8, whose list must be handed
 * over through init before the view is built. initView pairs the pages with the two tab titles by
 * index, and it hides the search icon when the first page is the bind page. The header shows "room
 * | device", and the current source type is worked out from the selected tab.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;

import java.util.Arrays;
import java.util.List;

@SuppressLint("ValidFragment")
public class AudioMainTabFragment extends AudioBaseHasTabFragment {
    /**
     * Stays null until init is called; initView reads it without a check, so init must run first.
     */
    private volatile List<Fragment> childFragments;
    private final int TAB_MARGIN = 16;
    private final int TAB_WIDTH = 100;
    private int mCurSourceType = 7;

    public void init(Init init) {
        childFragments = init.getFragments();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setScrollablePageTabView(childFragments, Arrays.asList(getString(R.string.tab_qq_music), getString(R.string.tab_xmly_music)));
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtil reports as too quick are ignored, so repeated back taps
                // do not each call finish.
                if(!FastClickUtil.isFastClick()) {
                    getActivity().finish();
                }
            }
        });
        // Only index 0 changes, between the bind page and a content page, so its type alone
        // decides whether search is offered.
        Fragment fragment = childFragments.get(0);
        if (fragment instanceof AudioBindQQMusicFragment) {
            ivSearch.setVisibility(View.INVISIBLE);
        } else {
            ivSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前的房间名字
     */
    private String getRoomName() {
        // Stays empty when there is no device or when the room has no name; otherwise it is built
        // as "<room name> | <device name>".
        String curRoomName = "";
        if (roomDevice != null) {
            RoomInfo roomInfo = RoomModel.getInstance().getRoomInfoById(roomDevice.getRoom_id());
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_name())) {
                curRoomName = roomInfo.getRoom_name()+ " | " + roomDevice.getDevice_name();
            }
        }
        return curRoomName;
    }

    @Override
    protected void initAppBarLayout(View view) {
        super.initAppBarLayout(view);
    }

    public interface Init {
        List<Fragment> getFragments();
    }

    @Override
    void getMusicData() {
    }

    @Override
    String getHeadTitle() {
        return getRoomName();
    }

    @Override
    int getTabTextMargin() {
        return TAB_MARGIN;
    }

    @Override
    int getGravity() {
        return 1;
    }

    @Override
    String getTypeFragmentName() {
        return null;
    }

    @Override
    int getSourceType() {
        // Adds the tab position to 7: tab 0 gives 7 and tab 1 gives 8, matching the source types
        // of the two content pages.
        return mCurSourceType+mScrollablePageTabView.getBarPosition();
    }

    @Override
    void clearDatas() {

    }
}
