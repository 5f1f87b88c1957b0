/*
 * Loads a family's members, removes a member through the cloud, and turns MemberBean lists into
 * MemberInfo lists for display. A fetched list reaches the view through getFamilyMembersSuccess.
 * updateMemberStatus copies each bean, flags members that appear in stored add-member messages for
 * the current user and family, and sorts the result by creation time. moveHolderList can then move
 * the role-0 member to the front. The name helpers pick the first non-empty value among remark
 * name, nickname and phone, and the callbacks touch the view only while it is attached.
 */
package cn.alrebex.it.phone.familymanager.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.family.MemberInfo;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.base.FamilyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FamilyMemberPresenter extends BasePresenterImpl<FamilyMemberPresenter.IFamilyMemberView> {

    public interface IFamilyMemberView extends IBaseView {
        /**
         * Failed to get family member list
         */
        void getFamilyMembersErrors(int errorCode, String msg);

        /**
         * success get family member list
         */
        void getFamilyMembersSuccess(ArrayList<MemberBean> memberBean);
        /**
         * request cloud server,returns the result,error
         */
        void showError(int errorCode);

        /**
         * leave family success
         */
        void removeMemberSuccess();

    }

    /**
     * Get a list of members of home
     */
    public void getFamilyMembers(final long _mSelectedFamilyId) {
        // Shows the loading dialog before the request; both callbacks hide it again if the view is
        // still attached.
        mView.showLoadingDialog();
        BHLog.e("BasePresenterImpl", "Presenter fmGetMemberList. Start getting a list of family members : family_id=" + _mSelectedFamilyId);
        mFmModel.getFamilyMembers(_mSelectedFamilyId, new ModelCallback<List<MemberBean>>() {

            @Override
            public void onResponse(String method, List<MemberBean> memberBeen) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    BHLog.i("BasePresenterImpl", "fmGetMemberList onSuccess memberBeen=" + memberBeen);
                    // Relies on the model delivering the list as an ArrayList, since it is cast
                    // before being handed to the view.
                    mView.getFamilyMembersSuccess((ArrayList<MemberBean>) memberBeen);
                } else {
                    BHLog.e("BasePresenterImpl", "fmGetMemberList onResponse error because mView is null.");
                }
            }

            @Override
            public void onFailure(String method, int errCode, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.getFamilyMembersErrors(errCode, msg);
                }
                BHLog.e("BasePresenterImpl", "Presenter fmGetMemberList onError mMsg=" + msg);
            }

        });
    }


    // go to cloud to remove member
    public void removeMemberFromCloud(final long targetUserId) {
        // Removes the member from whichever family is current when the call is made; the deletion
        // is recorded through saveDeleteMemberToRouterInfo even if the view has detached.
        FamilyBean family = getCurrentFamily();
        final long familyId = family.getFamily_id();
        mView.showLoadingDialog();
        BHLog.e("BasePresenterImpl", " removeMemberFromCloud cloud begin... ");
        mFmModel.removeMemberFromCloud(targetUserId, familyId, new ModelCallback() {

            @Override
            public void onResponse(String method, Object obj) {
                RemoteProxy.getInstance();
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.removeMemberSuccess();
                }
                mFmModel.saveDeleteMemberToRouterInfo(targetUserId, familyId);

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    mView.showError(errorCode);
                    mView.hideLoadingDialog();
                }
                BHLog.e("BasePresenterImpl", " FamilyMemberPresenter fmRemoveMember cloud onError errorCode=" + errorCode + "，msg=" + msg);
            }

        });
    }

    /**
     * offline memberInfos handling
     */
    public ArrayList<MemberInfo> updateMemberStatus(ArrayList<MemberBean> memberBeanList) {
        // A null list gives null rather than an empty list, while an empty list gives an empty
        // list.
        if (memberBeanList == null) {
            return null;
        }

        UserBean user = getUserProfile();
        FamilyBean family = getCurrentFamily();
        List<MessageEntity> addMemberList = null;
        // Without a user profile or a current family, addMemberList stays null, and
        // containsTargetMember receives null for every member.
        if (user != null && family != null) {
            addMemberList = FamilyUtil.getAddMemberMsg(user.getUser_id(), family.getFamily_id());
        }

        MemberBean memberBean;
        boolean isContainTarget = false;//Is it contains?
        ArrayList<MemberInfo> memberInfos = new ArrayList<>();
        for (int i = 0; i < memberBeanList.size(); i++) {
            memberBean = memberBeanList.get(i);
            // A member counts as new when its user id appears among the add-member messages. For
            // example, if messages exist only for user 42, the member with id 42 gets the
            // new-member flag and the others do not.
            isContainTarget = FamilyUtil.containsTargetMember(addMemberList, memberBean.getUser_id());
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.setUser_id(memberBean.getUser_id());
            memberInfo.setRemark_name(memberBean.getRemark_name());
            memberInfo.setRole(memberBean.getRole());
            memberInfo.setCreated_at(memberBean.getCreated_at());
            memberInfo.setUpdated_at(memberBean.getUpdated_at());
            memberInfo.setGender(memberBean.getGender());
            memberInfo.setAvatar(memberBean.getAvatar());
            memberInfo.setPhone(memberBean.getPhone());
            memberInfo.setBirthday(memberBean.getBirthday());
            memberInfo.setNick_name(memberBean.getNick_name());

            if (isContainTarget) {//The one is contains?
                memberInfo.setNewMemberFlag(true);//Is new members
            } else {
                memberInfo.setNewMemberFlag(false);//Not a new member
            }
            memberInfos.add(memberInfo);
        }
        orderMemberInfoList(memberInfos);
        BHLog.i("BasePresenterImpl", "updateMemberStatus memberInfos leave");
        return memberInfos;
    }

    /**
     * Family member list sorting
     */
    private void orderMemberInfoList(ArrayList<MemberInfo> memberInfos) {
        // Sorts ascending by created_at so older members come first; for example, 100, 50, 200
        // becomes 50, 100, 200. Null entries compare as equal to anything, and because
        // Collections.sort is stable, equal timestamps keep their input order.
        Collections.sort(memberInfos, new Comparator<MemberInfo>() {
            @Override
            public int compare(MemberInfo lhs, MemberInfo rhs) {
                if (lhs == null || rhs == null) {
                    return 0;
                }

                return Long.compare(lhs.getCreated_at(), rhs.getCreated_at());
            }
        });
    }

    /**
     * Get the name of the family member
     */
    public String getMemberName(MemberInfo memberInfo) {
        if (memberInfo == null) {
            return null;
        }

        // Prefers the remark name, then the nickname, then the phone; for example, an empty remark
        // name with nickname Ann yields Ann. The result is still empty or null if the phone is.
        String nick_name = memberInfo.getRemark_name();
        if (TextUtils.isEmpty(nick_name)) {
            nick_name = memberInfo.getNick_name();
        }

        if (TextUtils.isEmpty(nick_name)) {
            nick_name = memberInfo.getPhone();
        }
        return nick_name;
    }
    /**
     * Get the name of the family member
     */
    public String getHolderName(MemberInfo memberInfo) {
        if (memberInfo == null) {
            return null;
        }

        // Unlike getMemberName, this ignores the remark name: it uses the nickname first, then the
        // phone.
        String nick_name = memberInfo.getNick_name();

        if (TextUtils.isEmpty(nick_name)) {
            nick_name = memberInfo.getPhone();
        }
        return nick_name;
    }

    /**
     * Moves the member with role 0 to the front of the list in place and returns the same list.
     * The loop keeps the last role-0 entry, so if there are several, only that one moves; with
     * none, the list is unchanged. The list must not be null.
     */
    public ArrayList<MemberInfo> moveHolderList(ArrayList<MemberInfo> arrayList) {
        int i;
        MemberInfo MSG = null;
        for (i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getRole() == 0) {
                MSG = arrayList.get(i);
            }
        }
        if (MSG != null) {
            arrayList.remove(MSG);
            arrayList.add(0, MSG);
        }
        return arrayList;
    }


}
