/*
 * Shows the screen for changing who authorizes QQ Music, on the shared authorize layout. initOwner
 * must run before the view is created. initView first sets template texts, then updateOwner
 * fetches the members of roomDevice's family. When a member's user id equals the stored owner id,
 * both texts are filled with a short display name for that person. The button authorizes this pad
 * for the current user's last family with the device id and uuid. Success shows a toast and asks
 * the grandparent AudioMainFragment to refresh the QQ Music state; failure shows a toast only.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;

import java.util.List;

/**
 * <p>
 * description：更换QQ音乐授权人fragment
 */

public class AudioChangeAuthorizeOwnerFragment
        extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView> {
    private TextView mTvAuthorizeType;
    private TextView mTvProfileTips;
    private Button mBtnAuthorize;
    /**
     * Boxed id that updateOwner unboxes; if initOwner was never called, the unboxing throws inside
     * the try and the template texts stay.
     */
    private Long mOriginOwnerId;

    public void initOwner( Long originOwnerId) {
        mOriginOwnerId = originOwnerId;
    }

    public void updateOwner() {
        // Without a room device nothing is fetched and the template texts stay.
        if (roomDevice == null) {
            return;
        }
        FamilyModel.getInstance().getFamilyMembers(roomDevice.getFamily_id(),
                new ModelCallback<List<MemberBean>>() {
            @Override
            public void onResponse(String tag, List<MemberBean> data) {
                if (data != null) {
                    try {
                        for (MemberBean member : data) {
                            // A detached fragment has no context, so no member matches and nothing
                            // is set. The first match fills both texts and ends the loop.
                            if (getContext() != null && member.getUser_id() == mOriginOwnerId.longValue()) {
                                String userName = getNameAsPhone(member.getNick_name(), member.getPhone());
                                String authorizeType = String.format(getContext().getString(R.string
                                        .not_bind_qq_music_service_tips), userName);
                                String profileTips = String.format(getContext().getString(R.string
                                        .not_bind_qq_music_service_profile_tips), userName);
                                mTvProfileTips.setText(profileTips);
                                mTvAuthorizeType.setText(authorizeType);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while formatting or setting texts is printed, and the screen
                        // keeps whatever texts it had.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String tag, int code, String message) {
            }
        });
    }

    /**
     * A nickname of up to 6 characters is kept, and a longer one is cut, as "abcdefgh" to
     * "abcdef...". With no nickname, a phone of the form "a|b" gives "b", and an 11-character
     * number ending in 5678 gives "HD5678". A phone of any other length gives "", and no name or
     * phone gives "HD".
     */
    private String getNameAsPhone(String name, String phone) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 6) {
                return name.substring(0, 6) + "...";
            }
            return name;
        }
        if (!TextUtils.isEmpty(phone)) {
            String[] phoneArr = phone.split("\\|");
            if (phoneArr.length == 2) {
                phone = phoneArr[1];
            }
            StringBuilder sb = new StringBuilder();
            if (phone != null && phone.length() == 11) {
                sb.append("HD").append(phone.substring(phone.length() - 4, phone.length()));
            }
            return sb.toString();
        }
        return "HD";
    }

    @Override
    protected AudioBasePresenter<IAudioBaseView> initPresenter() {
        return new AudioBasePresenter<IAudioBaseView>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_authorize;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBtnAuthorize = (Button) rootView.findViewById(R.id.btn_authorize);
        mBtnAuthorize.setText(R.string.change_authorize);
        mTvAuthorizeType = (TextView) rootView.findViewById(R.id.tv_authorize_type);
        mTvAuthorizeType.setText(R.string.not_bind_qq_music_service_tips);
        mTvProfileTips = (TextView) rootView.findViewById(R.id.tv_profile_tips);
        mTvProfileTips.setText(R.string.not_bind_qq_music_service_profile_tips);
        updateOwner();
        // Taken while the fragment is attached, so the toasts in the later callback need no
        // fragment context.
        final Context applicationContext = getActivity().getApplicationContext();
        //change auth
        mBtnAuthorize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                long userid = UserModel.getInstance().getCurrentUser().getUser_id();
                // The family comes from the current user's last family, not from roomDevice's
                // family.
                long familyId = FamilyModel.getInstance().getLastFamilyId(userid);
                MediaHelper.get().authorizePad(familyId, roomDevice.getDevice_id(),
                        roomDevice.getDevice_uuid(), new MediaHelper.IResultCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, Object response) {
                        if (errorCode == 0) {
                            Toast.makeText(applicationContext, R.string.pad_authorize_success,
                                    Toast.LENGTH_LONG).show();
                            // The grandparent fragment must be an AudioMainFragment, or the cast
                            // fails.
                            if (getParentFragment() != null
                                    && getParentFragment().getParentFragment() != null) {
                                ((AudioMainFragment) getParentFragment().getParentFragment())
                                        .updateQQMusicStat();
                            }
                        } else {
                            Toast.makeText(applicationContext, R.string.pad_authorize_fail,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    void onFirstUserVisible() {

    }

    @Override
    void clearDatas() {

    }
}
