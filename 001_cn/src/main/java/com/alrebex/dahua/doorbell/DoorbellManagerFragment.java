/*
 * Management page for a doorbell, built on BaseDeviceManagerFragment, with two entries that open
 * other screens. Each click passes the fragment's roomDevice under the "room_device" key.
 * DoorbellMsgSettingActivity and DoorbellCallHistoryActivity read that key and close with a toast
 * when it is null.
 */
package com.alrebex.dahua.doorbell;

import android.content.Intent;
import android.view.View;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;

import com.alrebex.dahua.R;
import com.alrebex.dahua.doorbell.presenter.DoorbellManagerPresenter;

public class DoorbellManagerFragment extends BaseDeviceManagerFragment<DoorbellManagerPresenter, DoorbellManagerPresenter.IDoorbellView> implements View.OnClickListener {

    @Override
    public void updateDevice() {

    }

    @Override
    protected DoorbellManagerPresenter initPresenter() {
        return new DoorbellManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dahua_fragment_doorbell_manager;
    }

    @Override
    public String getLogTag() {
        return DoorbellManagerFragment.class.getSimpleName();
    }

    @Override
    public void updateOffline() {

    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        // Both rows share this fragment as their click listener and are told apart by id in
        // onClick.
        content.findViewById(R.id.tv_msg).setOnClickListener(this);
        content.findViewById(R.id.tv_call_history).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_msg) {
            Intent msgIntent = new Intent(getActivity(), DoorbellMsgSettingActivity.class);
            msgIntent.putExtra("room_device", roomDevice);
            startActivity(msgIntent);
        } else if (v.getId() == R.id.tv_call_history) {
            Intent intent = new Intent(getActivity(), DoorbellCallHistoryActivity.class);
            intent.putExtra("room_device", roomDevice);
            startActivity(intent);
        }
    }
}
