/*
 * Shows an infrared remote-control page for a room device inside a ViewPager. The host calls
 * setRoomDevice first: it parses controller fields from the device's third-party attribute JSON
 * and builds the list of controller fragments. initView then fills the header from the same device
 * and gives that list to the pager. Because initView reads mRoomDevice and the fragments list,
 * setRoomDevice with a non-null device has to run before the view is created.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.fragment.BaseFragment;
import cn.alrebex.it.common.ui.fragment.BaseUiFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller.InfraredAirControllerFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller.InfraredFanControllerFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller.InfraredTvBoxControllerFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller.InfraredTvControllerFragment;
import cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller.InfrarediptvControllerFragment;
import cn.alrebex.it.phone.alldevice.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemoteControllerFragment extends BaseUiFragment implements View.OnClickListener {

    /**
     * Controller pages for the pager, rebuilt by initFragments; stays null until setRoomDevice
     * gets a non-null device.
     */
    private List<BaseFragment> fragments;
    private ViewPager mViewPager;
    private TextView mTvTitle;
    private RelativeLayout mLayoutHeader;
    /**
     * Controller type code parsed from the JSON "tid"; initFragments picks the single controller
     * page from it.
     */
    private int mTid;
    private String mRid;
    private String mDid;
    private RoomDevice mRoomDevice;
    /**
     * Parsed from the JSON "from"; when non-null it hides the header and is passed to the TV and
     * air-conditioner controllers.
     */
    private String mFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_controller;
    }

    //Read the remote controller attributes of the device and build the matching fragment
    public void setRoomDevice(RoomDevice device){
        // A null device is ignored, so every field and the fragments list keep their previous
        // values.
        if(device != null){
            mRoomDevice = device;
            String json = device.getThirdAttrJson();
            BHLog.d("RemoteControllerFragment", json);
            mTid = GsonUtil.getIntProp("tid", json);
            mRid = GsonUtil.getStringProp("rid", json);
            mDid = GsonUtil.getStringProp("parent_id", json);
            mFrom = GsonUtil.getStringProp("from", json);

            // Runs after parsing because initFragments reads mTid, mRid, mDid, mRoomDevice and
            // mFrom.
            initFragments();

        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mLayoutHeader = (RelativeLayout) rootView.findViewById(R.id.ll_header);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_device_name);

        if(mFrom != null){ //Hide the header when a source is given
            mLayoutHeader.setVisibility(View.GONE);
        }else {
            mLayoutHeader.setVisibility(View.VISIBLE);
        }

        View iv = rootView.findViewById(R.id.iv_base_switch);
        iv.setVisibility(View.GONE);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);


        // mRoomDevice must already be set, otherwise this dereference throws.
        mTvTitle.setText(mRoomDevice.getDevice_name());

        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        // Uses the child fragment manager so the controller pages are nested inside this fragment.
        CommonPagerAdapter controllerAdapter = new CommonPagerAdapter(getChildFragmentManager());

        controllerAdapter.setNewFragments(fragments);
        mViewPager.setAdapter(controllerAdapter);

    }

    private void initFragments(){
        // A new list on every call, so a later setRoomDevice replaces the earlier pages; a tid
        // matching no branch leaves the list empty.
        fragments = new ArrayList<>();
        if(mTid == 1){  //TV box
            fragments.add(new InfraredTvBoxControllerFragment());
        }else if(mTid == 2){  // TV
            // Only the TV and air-conditioner controllers receive the parsed rid, tid, parent id,
            // device and source through setRC; the other controllers are created without them.
            InfraredTvControllerFragment infraredTvControllerFragment = new InfraredTvControllerFragment();

            infraredTvControllerFragment.setRC(mRid, mTid, mDid, mRoomDevice, mFrom);
            fragments.add(infraredTvControllerFragment);
        }else if(mTid == 10){ //iptv
            fragments.add(new InfrarediptvControllerFragment());
        }else if(mTid == 6){ //fan
            fragments.add(new InfraredFanControllerFragment());
        }else if(mTid ==7) { //air conditioning
            InfraredAirControllerFragment ac = new InfraredAirControllerFragment();
            ac.setRC(mRid, mDid, mRoomDevice, mFrom, mTid);

            fragments.add(ac);
        }
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            // The back icon closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }

    }
}
