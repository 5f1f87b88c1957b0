/*
 * Shows and controls a device with three temperature zones and a grid of on/off modes, all read
 * from the device's attribute JSON. updateDevice copies mode values into mModesMap, refreshes the
 * three temperature labels, and enables or disables the up/down buttons by the "connectivity"
 * value. Each temperature label carries a TepDataBindingEntity tag that holds its command key and
 * current integer value. onClick first checks for modes that block a zone, then execTepControl
 * checks the zone's bounds before setTemperature steps the tag and sends the new value through the
 * presenter. updateDevice relies on initView having created the mode arrays, map, adapter and
 * views it touches.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.IceBoxAttrBean;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.IceBoxPresenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import kotlin.collections.ArraysKt;

public class IceBoxFragment extends BaseDeviceNativeFragment<IceBoxPresenter, IceBoxPresenter.IIceBoxView>
        implements View.OnClickListener {

    private GradientTextView mTepLengcan;
    private GradientTextView mTepBianwen;
    private GradientTextView mTepLengdong;
    private TextView mTepLengcanCur;
    private TextView mTepBianwenCur;
    private TextView mTepLengdongCur;
    private ImageView mIvLengcanUp;
    private ImageView mIvLengcanDown;
    private ImageView mIvBianwenUp;
    private ImageView mIvBianwenDown;
    private ImageView mIvLengdongUp;
    private ImageView mIvLengdongDown;
    private View mLayoutIceBox;
    private View mCover;

    public static Fragment newInstance() {
        return new IceBoxFragment();
    }

    /**
     * The raw attribute JSON, parsed again on each updateDevice. When it is null, the mode values
     * keep their previous contents and the device counts as offline.
     */
    private JsonObject mIceBoxAttrBean;

    @Override
    public void updateDevice() {
        mIceBoxAttrBean = GsonUtil.str2JsonObj(roomDevice.getAttrJson());
        if (mModes_en != null && mIceBoxAttrBean != null) {
            // A mode is copied only when its key is present, so keys the device omits keep their
            // last value ("off" at first, from initView).
            for (String mode : mModes_en) {
                JsonElement modeEle = mIceBoxAttrBean.get(mode);
                if (modeEle != null) {
                    mModesMap.put(mode, modeEle.getAsString());
                }
            }
            // Redraws the grid so the stroke highlights follow the new mode values in the shared
            // map.
            mModeAdapter.notifyDataSetChanged();
        }
        BHLog.d(getLogTag(), "device: " + roomDevice);

        updateTepUI();

        // A null attribute object, a missing or JSON-null field, or any value other than exactly
        // "online" all count as offline.
        JsonElement connectivityEle = mIceBoxAttrBean == null ? null : mIceBoxAttrBean.get("connectivity");
        onNetWorkChanged(connectivityEle != null && !connectivityEle.isJsonNull()
                && TextUtils.equals(connectivityEle.getAsString(), "online"));
    }

    /**
     * Online hides the cover and shows the normal button images. Offline shows the cover and swaps
     * to the offline images.
     */
    private void onNetWorkChanged(boolean online) {
        if (online){
            mCover.setVisibility(View.GONE);
            mIvBianwenUp.setImageResource(R.drawable.ic_btn_max);
            mIvLengcanUp.setImageResource(R.drawable.ic_btn_max);
            mIvLengdongUp.setImageResource(R.drawable.ic_btn_max);
            mIvBianwenDown.setImageResource(R.drawable.ic_btn_mix);
            mIvLengcanDown.setImageResource(R.drawable.ic_btn_mix);
            mIvLengdongDown.setImageResource(R.drawable.ic_btn_mix);
        }else {
            mCover.setVisibility(View.VISIBLE);
            mIvBianwenUp.setImageResource(R.drawable.ic_btn_max_offline);
            mIvLengcanUp.setImageResource(R.drawable.ic_btn_max_offline);
            mIvLengdongUp.setImageResource(R.drawable.ic_btn_max_offline);
            mIvBianwenDown.setImageResource(R.drawable.ic_btn_mix_offline);
            mIvLengcanDown.setImageResource(R.drawable.ic_btn_mix_offline);
            mIvLengdongDown.setImageResource(R.drawable.ic_btn_mix_offline);
        }

        // Clickability follows the state, so while offline, taps on the six buttons do not reach
        // onClick.
        mIvBianwenUp.setClickable(online);
        mIvLengcanUp.setClickable(online);
        mIvLengdongUp.setClickable(online);
        mIvBianwenDown.setClickable(online);
        mIvLengcanDown.setClickable(online);
        mIvLengdongDown.setClickable(online);
    }

    /**
     * The "_display" values are formatted into the read-only "current" labels. The plain values go
     * into the editable labels and, when they are integers, into those labels' tags.
     */
    private void updateTepUI(){
        IceBoxAttrBean boxAttrBean = roomDevice.decodeAttributeAlways(IceBoxAttrBean.class);
        if (boxAttrBean != null){
            mTepLengcanCur.setText(String.format(getString(R.string.lengcan_tep_cur),
                    boxAttrBean.getTemperature_container_display()));
            mTepBianwenCur.setText(String.format(getString(R.string.bianwen_tep_cur),
                    boxAttrBean.getTemperature_chamber_display()));
            mTepLengdongCur.setText(String.format(getString(R.string.lengdong_tep_cur),
                    boxAttrBean.getTemperature_freezer_display()));

            onTemperatureUpdate(mTepLengcan, boxAttrBean.getTemperature_container());
            // The tag is replaced only when the value parses as an int. On failure the label still
            // shows the raw text, but the old tag stays (the initView default or the last parsed
            // value), so stepping continues from that number.
            try {
                mTepLengcan.setTag(new TepDataBindingEntity("temperature_container", mTepLengcan, Integer.parseInt(boxAttrBean.getTemperature_container())));
            } catch (NumberFormatException e) {
                BHLog.d(getLogTag(), "temperature_container not an integer: " + boxAttrBean.getTemperature_container());
            }

            onTemperatureUpdate(mTepBianwen, boxAttrBean.getTemperature_chamber());
            try {
                mTepBianwen.setTag(new TepDataBindingEntity("temperature_chamber", mTepBianwen, Integer.parseInt(boxAttrBean.getTemperature_chamber())));
            } catch (NumberFormatException e) {
                BHLog.d(getLogTag(), "temperature_chamber not an integer: " + boxAttrBean.getTemperature_chamber());
            }

            onTemperatureUpdate(mTepLengdong, boxAttrBean.getTemperature_freezer());
            try {
                mTepLengdong.setTag(new TepDataBindingEntity("temperature_freezer", mTepLengdong, Integer.parseInt(boxAttrBean.getTemperature_freezer())));
            } catch (NumberFormatException e) {
                BHLog.d(getLogTag(), "temperature_freezer not an integer: " + boxAttrBean.getTemperature_freezer());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected IceBoxPresenter initPresenter() {
        return new IceBoxPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ice_box;
    }

    @Override
    public String getLogTag() {
        return "IceBox";
    }

    /**
     * Parallel arrays matched by index: mModes_cn holds the shown names and mModes_en the
     * attribute keys. onClick maps a key back to its shown name by looking up its index.
     */
    private String[] mModes_cn;
    private String[] mModes_en;

    @Override
    protected void initView(View content) {
        super.initView(content);
        mIvSwitch.setVisibility(View.GONE);

        mCover = content.findViewById(R.id.cover);
        mLayoutIceBox = content.findViewById(R.id.layout_ice_box);

        GridView gridView = (GridView) content.findViewById(R.id.gv_mode);

        // Both arrays must have the same length and order, because the adapter shows
        // mModes_cn[position] while a click sends mModes_en[position].
        mModes_cn = getResources().getStringArray(R.array.ice_box_mode_array);
        mModes_en = getResources().getStringArray(R.array.ice_box_mode_array_en);
        // Every mode starts as "off" until updateDevice reads the device's values.
        mModesMap = new HashMap<>();
        for (String mode:mModes_en){
            mModesMap.put(mode, "off");
        }
        mModeAdapter = new ModeAdapter(mModes_cn, mModes_en, mModesMap);
        gridView.setAdapter(mModeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the opposite of the cached value without changing mModesMap, so the grid
                // changes only once updateDevice sees the device's new attributes. For example,
                // "cool" cached as "off" sends chooseMode(roomDevice, "cool", "on").
                String mode = mModes_en[position];
                mPresenter.chooseMode(roomDevice, mode, getModeValueNegation(mode));
            }
        });

        mTepLengcan = (GradientTextView) content.findViewById(R.id.tv_temperature_lengcan);
        mTepLengcanCur = (TextView) content.findViewById(R.id.tv_tep_lengcan_cur);
        // The starting tags hold each zone's lower bound as used in onClick (1, -20, -23) until
        // updateTepUI replaces them with reported values.
        mTepLengcan.setTag(new TepDataBindingEntity("temperature_container", mTepLengcan, 1));

        mTepBianwen = (GradientTextView) content.findViewById(R.id.tv_temperature_bianwen);
        mTepBianwenCur = (TextView) content.findViewById(R.id.tv_tep_bianwen_cur);
        mTepBianwen.setTag(new TepDataBindingEntity("temperature_chamber", mTepBianwen, -20));

        mTepLengdong = (GradientTextView) content.findViewById(R.id.tv_temperature_lengdong);
        mTepLengdongCur = (TextView) content.findViewById(R.id.tv_tep_lengdong_cur);
        mTepLengdong.setTag(new TepDataBindingEntity("temperature_freezer", mTepLengdong, -23));


        mIvLengcanUp = (ImageView) content.findViewById(R.id.iv_lengcan_up);
        mIvLengcanUp.setOnClickListener(this);
        mIvLengcanDown = (ImageView) content.findViewById(R.id.iv_lengcan_down);
        mIvLengcanDown.setOnClickListener(this);
        mIvBianwenUp = (ImageView) content.findViewById(R.id.iv_bianwen_up);
        mIvBianwenUp.setOnClickListener(this);
        mIvBianwenDown = (ImageView) content.findViewById(R.id.iv_bianwen_down);
        mIvBianwenDown.setOnClickListener(this);
        mIvLengdongUp = (ImageView) content.findViewById(R.id.iv_lengdong_up);
        mIvLengdongUp.setOnClickListener(this);
        mIvLengdongDown = (ImageView) content.findViewById(R.id.iv_lengdong_down);
        mIvLengdongDown.setOnClickListener(this);
    }

    private Map<String, String> mModesMap;

    /**
     * Builds the mode grid cells. values is the same map instance as mModesMap, so changes to the
     * map appear after notifyDataSetChanged.
     */
    class ModeAdapter extends BaseAdapter {

        final String[] modes;
        final String[] modes_en;
        final Map<String, String> values;

        ModeAdapter(String[] modes, String[] modes_en, Map<String, String> values){
            this.modes = modes;
            this.modes_en = modes_en;
            this.values = values;
        }

        @Override
        public int getCount() {
            return modes.length;
        }

        @Override
        public Object getItem(int position) {
            return modes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Pixel sizes are converted from dp once, when the adapter is built, using the fragment's
         * context at that time.
         */
        private final int w = ScreenUtil.dip2px(getContext(), 60);
        private final int h = ScreenUtil.dip2px(getContext(), 30);
        private final int l = ScreenUtil.dip2px(getContext(), 21);
        private final int l0 = ScreenUtil.dip2px(getContext(), 24);
        private final int top = ScreenUtil.dip2px(getContext(), 12);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused.
            RelativeLayout view = (RelativeLayout) View.inflate(getContext(), R.layout.item_ice_box_mode, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            // Positions 0, 4, 8 and so on get a 24dp left margin; every other position gets 21dp.
            if (position % 4 == 0)
                params.setMargins(l0, top, 0, 0);
            else
                params.setMargins(l, top, 0, 0);
            StrokeView strokeView = (StrokeView) view.findViewById(R.id.bg_rect);
            strokeView.setLayoutParams(params);

            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            // The stroke background and the label share one params object, so they get the same
            // size and margins.
            tvName.setLayoutParams(params);
            tvName.setGravity(Gravity.CENTER);
            tvName.setText((String) getItem(position));
            // The stroke shows only for exactly "on". A null or any other value shows none.
            strokeView.showStroke(isOn(values.get(modes_en[position])));

            return view;
        }

        boolean isOn(String status) {
            return TextUtils.equals(status, "on");
        }
    }

    /**
     * Only an exact "off" yields "on". Any other value, including "on" or null for an unknown key,
     * yields "off".
     */
    String getModeValueNegation(String mode) {
        return TextUtils.equals(mModesMap.get(mode), "off") ? "on" : "off";
    }

    String getModeValue(String mode) {
        return mModesMap.get(mode);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick(1000)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_lengcan_up:
                // The up and down buttons for mTepLengcan are refused while "cool" or "smart" is
                // "on". "smart" is checked second, so the toast names it when both are on. The
                // bounds are 1 to 9.
                String mode_on = null;
                if (TextUtils.equals(getModeValue("cool"), "on")){
                    mode_on = mModes_cn[ArraysKt.indexOf(mModes_en, "cool")];
                }

                if (TextUtils.equals(getModeValue("smart"), "on")){
                    mode_on = mModes_cn[ArraysKt.indexOf(mModes_en, "smart")];
                }
                if (TextUtils.isEmpty(mode_on))
                    execTepControl(mTepLengcan, 9, 1, DIRECTION_UPPER);
                else
                    ToastUtil.showShort(getString(R.string.tep_change_deny_limit_tips), new Object[]{mode_on});
                break;
            case R.id.iv_lengcan_down:
                // mode_on was declared in an earlier case, and the switch body shares one scope,
                // so each case resets it before use.
                mode_on = null;
                if (TextUtils.equals(getModeValue("cool"), "on")){
                    mode_on = mModes_cn[ArraysKt.indexOf(mModes_en, "cool")];
                }
                if (TextUtils.equals(getModeValue("smart"), "on")){
                    mode_on = mModes_cn[ArraysKt.indexOf(mModes_en, "smart")];
                }

                if (TextUtils.isEmpty(mode_on))
                    execTepControl(mTepLengcan, 9, 1, DIRECTION_LOWER);
                else
                    ToastUtil.showShort(getString(R.string.tep_change_deny_limit_tips), new Object[]{mode_on});
                break;
            // This zone is blocked only by "chill". Its bounds are -20 to 5.
            case R.id.iv_bianwen_up:
                if (TextUtils.equals(getModeValue("chill"), "on"))
                    ToastUtil.showShort(getString(R.string.tep_change_deny_limit_tips),
                            new Object[]{mModes_cn[ArraysKt.indexOf(mModes_en, "chill")]});
                else
                    execTepControl(mTepBianwen, 5, -20, DIRECTION_UPPER);
                break;
            case R.id.iv_bianwen_down:
                if (TextUtils.equals(getModeValue("chill"), "on"))
                    ToastUtil.showShort(getString(R.string.tep_change_deny_limit_tips),
                            new Object[]{mModes_cn[ArraysKt.indexOf(mModes_en, "chill")]});
                else
                    execTepControl(mTepBianwen, 5, -20, DIRECTION_LOWER);
                break;
            case R.id.iv_lengdong_up:
                // This zone is blocked by "frozen" or "smart", with "smart" named when both are
                // on. Its bounds are -23 to -15.
                mode_on = null;
                if (TextUtils.equals(getModeValue("frozen"), "on")){
                    mode_on = mModes_cn[ArraysKt.indexOf(mModes_en, "frozen")];
                }
                if (TextUtils.equals(getModeValue("smart"), "on")){
                    mode_on = mModes_cn[ArraysKt.indexOf(mModes_en, "smart")];
                }

                if (TextUtils.isEmpty(mode_on))
                    execTepControl(mTepLengdong, -15, -23, DIRECTION_UPPER);
                else
                    ToastUtil.showShort(getString(R.string.tep_change_deny_limit_tips), new Object[]{mode_on});
                break;
            case R.id.iv_lengdong_down:
                mode_on = null;
                if (TextUtils.equals(getModeValue("frozen"), "on")){
                    mode_on = mModes_cn[ArraysKt.indexOf(mModes_en, "frozen")];
                }
                if (TextUtils.equals(getModeValue("smart"), "on")){
                    mode_on = mModes_cn[ArraysKt.indexOf(mModes_en, "smart")];
                }

                if (TextUtils.isEmpty(mode_on))
                    execTepControl(mTepLengdong, -15, -23, DIRECTION_LOWER);
                else
                    ToastUtil.showShort(getString(R.string.tep_change_deny_limit_tips), new Object[]{mode_on});
                break;
        }
    }

    /**
     * Direction flags passed to execTepControl. Any value other than DIRECTION_UPPER is treated as
     * down.
     */
    final int DIRECTION_UPPER = 1;
    final int DIRECTION_LOWER = 2;

    /**
     * Reads the zone's current number from the label's tag and does nothing when there is no tag.
     * Going up, a value at or above max shows a toast, and a value below min snaps to min without
     * sending anything. Going down mirrors this. For example, with tag -25 on the -23..-15 zone,
     * pressing up shows -23 and stores -23; the next press sends -22.
     */
    void execTepControl(GradientTextView tv, int max, int min, int direction) {
        TepDataBindingEntity tag = (TepDataBindingEntity) tv.getTag();
        if (tag != null) {
            if (direction == DIRECTION_UPPER) {
                if (tag.num >= max)
                    ToastUtil.showShort(String.format(getString(R.string.limit_tep_max), max));
                else if (tag.num < min) {
                    // Both the label and the tag are set to the bound, and no command goes to the
                    // device.
                    onTemperatureUpdate(tv, String.valueOf(min));
                    tag.num = min;
                } else
                    setTemperature(tv, 1);
            } else {
                if (tag.num <= min)
                    ToastUtil.showShort(String.format(getString(R.string.limit_tep_min), min));
                else if (tag.num > max) {
                    onTemperatureUpdate(tv, String.valueOf(max));
                    tag.num = max;
                } else
                    setTemperature(tv, -1);
            }
        }
    }

    /**
     * Changes the tag's number, shows it, and sends it under the tag's command key. The shown
     * value changes before the device confirms, and a later updateTepUI overwrites it with the
     * reported value.
     */
    protected void setTemperature(GradientTextView tv, int step) {
        TepDataBindingEntity tag = (TepDataBindingEntity) tv.getTag();
        int tep = tag.doStep(step);
        tv.setText(String.valueOf(tep));
        mPresenter.setTemperature(roomDevice, tag.cmd, tep);
    }

    /**
     * Sets only the label text and leaves the tag's number unchanged.
     */
    protected void onTemperatureUpdate(GradientTextView tv, String tep) {
        tv.setText(tep);
    }

    private ModeAdapter mModeAdapter;

    /**
     * 存储温度控制相关的信息，既作为binding的数据模板
     */
    static class TepDataBindingEntity {
        /**
         * The attribute key sent to the presenter.
         */
        String cmd;
        GradientTextView tv;
        /**
         * The current integer value that steps and bound checks are based on.
         */
        int num;

        TepDataBindingEntity(String cmd, GradientTextView tv, int num) {
            this.cmd = cmd;
            this.tv = tv;
            this.num = num;
        }

        /**
         * 步进
         *
         * @param step +1 或者 -1
         * @return 当前的数值
         */
        int doStep(int step) {
            num += step;
            return num;
        }
    }

    /**
     * First render, using whatever attributes roomDevice already holds.
     */
    @Override
    protected void initData() {
        super.initData();
        updateDevice();
    }

    /**
     * Only going offline is handled here, with onNetWorkChanged(false). Buttons come back when
     * updateDevice next reads "online".
     */
    @Override
    protected void setNetWork(boolean offline) {
        super.setNetWork(offline);

        if (offline) {
            onNetWorkChanged(!offline);
        }
    }
}
