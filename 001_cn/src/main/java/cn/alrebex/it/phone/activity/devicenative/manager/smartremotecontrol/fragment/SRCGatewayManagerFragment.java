/*
 * Drives the management page of a remote-control gateway: MAC, DID and IP rows, an indicator-lamp
 * switch, a volume picker and a clear-controller row. User actions go through the presenter to the
 * SDK. Once the DeviceInfo reply to getIp arrives, the presenter reports the gateway's state back
 * through onSwitch, onVoice and onFreshIp. The applyingIndicator flag keeps those reported switch
 * changes apart from taps, so a report is not sent back as a command. The volume and clear rows
 * get click handlers only when the user's role allows it, and initRole removes their icons
 * otherwise.
 */
package cn.alrebex.it.phone.activity.devicenative.manager.smartremotecontrol.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.manager.smartremotecontrol.presenter.SRCGatewayManagerPresenter;

import java.util.ArrayList;
import java.util.List;

public class SRCGatewayManagerFragment
        extends BaseDeviceManagerFragment<SRCGatewayManagerPresenter,SRCGatewayManagerPresenter.IView>
        implements SRCGatewayManagerPresenter.IView{

    private static final String TAG = SRCGatewayManagerFragment.class.getSimpleName();

    /**
     * Inclusive picker bounds: selectVoice lists the levels 1 through 20.
     */
    private static final int MIN_VOICE = 1;

    private static final int MAX_VOICE = 20;

    // 指示灯
    private Switch swIndicator;

    /* 音量 */
    private TextView tvVoice;

    /* 清空控制器 */
    private TextView tvClear;

    private TextView tvVoiceContent;
    private TextView tvClearContent;

    private TextView tvMac;

    private TextView tvDid;

    private TextView tvIpContent;

    private View dividerVoiceVolume;

    /**
     * Built on the first selectVoice and reused after that. Index i holds the string of MIN_VOICE
     * + i, so picker index 0 is "1".
     */
    private List<String> levels;

    /**
     * Last volume reported by onVoice, used to preselect the picker. It stays 1 until a report
     * arrives and becomes 0 when a report has no numeric volume.
     */
    private int oriVoice = 1;

    /**
     * True while onSwitch applies the reported indicator state, so the change is not sent back.
     */
    private boolean applyingIndicator;

    @Override
    protected SRCGatewayManagerPresenter initPresenter() {
        return new SRCGatewayManagerPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mUseHelp.setVisibility(View.GONE);
        gpTvIdentify.setVisibility(View.GONE);
        gpDeviceModel.setVisibility(View.GONE);
        // Order matters: initAllView binds the views that initRole and initClick then change.
        initAllView(content);
        initRole();
        initClick();
    }

    private void initAllView(View content){
        swIndicator = content.findViewById(R.id.sw_indicator_lamp);
        tvVoice = content.findViewById(R.id.tv_voice_volume_title);
        tvClear = content.findViewById(R.id.tv_clear_controller_title);
        tvVoiceContent = content.findViewById(R.id.tv_voice_volume_content);
        tvClearContent = content.findViewById(R.id.tv_clear_controller_content);
        tvMac = content.findViewById(R.id.tv_mac_content);
        tvDid = content.findViewById(R.id.tv_did_content);
        tvIpContent = content.findViewById(R.id.tv_ip_content);
        dividerVoiceVolume= content.findViewById(R.id.divider_voice_volume);
    }

    @Override
    protected void initData() {
        super.initData();

        // 该类设备不显示音量
        if(roomDevice.getDevice_category_id() == 186){
            tvVoice.setVisibility(View.GONE);
            tvVoiceContent.setVisibility(View.GONE);
            dividerVoiceVolume.setVisibility(View.GONE);
        }

        tvMac.setText(mPresenter.getMac(roomDevice));
        tvDid.setText(mPresenter.getDid(roomDevice));
        // The clear row is in the row colour only when some device still hangs under this gateway.
        // clearController repeats this check when the row is tapped.
        tvClear.setTextColor(mPresenter.canClear() ? getContext().getResources().getColor(R.color.header_color): getContext().getResources().getColor(R.color.device_manage_grey));

        // Only sends a device-info request; the switch, volume and IP rows are filled later, when
        // the reply reaches onSwitch, onVoice and onFreshIp.
        mPresenter.getIp(roomDevice);
    }

    /**
     * 权限管理
     */
    private void initRole(){
        // Without authority the row icons are cleared, and initClick skips the listeners for the
        // same rows.
        if(!mPresenter.getAuthorityByUserRole()){
            tvVoiceContent.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvClearContent.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    private void initClick(){

        swIndicator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // True only while onSwitch applies a reported state; returning here stops that
                // state from going back out as lightOn or lightOff.
                if(applyingIndicator){
                    return;
                }
                mPresenter.setIndicator(isChecked);
            }
        });

        if(mPresenter.getAuthorityByUserRole()){
            // 音量调整
            tvVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectVoice();
                }
            });

            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearController();
                }
            });
        }
    }

    @Override
    protected int getLayoutId () { return R.layout.fragment_src_gateway_manager; }

    @Override
    public String getLogTag() {
        return SRCGatewayManagerFragment.class.getSimpleName();
    }

    @Override
    public void updateDevice(){
    }

    private void selectVoice(){

        if(levels == null){
            levels = new ArrayList<>();
            // With bounds 1 and 20 this adds "1" to "20", 20 entries in all.
            for(int i = MIN_VOICE; i<= MAX_VOICE; i++){
                levels.add(String.valueOf(i));
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes levels, so choosing index 4 shows "5" and sends 5. The label
                // changes without waiting for the gateway.
                tvVoiceContent.setText(levels.get(options1));
                mPresenter.adjustVoice(Integer.valueOf(levels.get(options1)));
            }
        })
                .setGenericTemplate(getString(R.string.add_device_finish), getString(R.string.voice_volume)).setDecorView(containerView)
                .build();
        // Passes the last reported volume as a string, for example "7" when oriVoice is 7.
        pvOptions.setPicker(levels,String.valueOf(oriVoice));
        pvOptions.show(true);
    }

    private void clearController(){

        // canClear reads the family device list again on each call, so this check reflects the
        // list at tap time rather than at initData.
        if(!mPresenter.canClear()){
            ToastUtil.toastError(R.string.no_virtual_controller);
            return;
        }

        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setDialogTitle(R.string.hint)
                .setDialogMessage(R.string.clear_virtual_controller_hint)
                .setDialogCancel(R.string.cancel)
                .setDialogEnsure(R.string.ensure)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // Runs only on confirm. The presenter deletes each matching child device
                        // and then clears the gateway through the SDK.
                        mPresenter.clearController();
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }).show();
    }

    @Override
    public void onSwitch(boolean isOpen) {
        // setChecked calls the checked-change listener synchronously when the state changes, so
        // the flag must be set before it and reset after it.
        applyingIndicator = true;
        swIndicator.setChecked(isOpen);
        applyingIndicator = false;
    }

    @Override
    public void onVoice(int voice) {
        // Kept for the next picker. A report without a numeric volume arrives as 0, below
        // MIN_VOICE.
        oriVoice = voice;
        tvVoiceContent.setText(String.valueOf(voice));
    }

    @Override
    public void onFreshIp(String ip) {
        tvIpContent.setText(ip);
    }
}
