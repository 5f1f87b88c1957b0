/*
 * Static helpers for family features: permission checks based on the current user's role and the
 * current family's router list, and filters over the unread USER_FAMILY_MSG messages held by the
 * local message center. The filters create a new MessageCenterProxy on each call and parse each
 * message's content JSON with GsonUtil, choosing messages by their "method" field. getAddMemberMsg
 * is the common source for counting, validating and marking add-member notices as read. Further
 * helpers compare background URL lists, load a cached image and switch the current family, and the
 * class holds no state of its own.
 */
package cn.alrebex.it.phone.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hdhome.base.helper.UserInfoUtils;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.bitmap.ImageUtils;
import cn.alrebex.it.hdtoolkits.file.FileUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.msgcenter.MessageCenterProxy;
import cn.alrebex.it.msgcenter.MessageConstant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FamilyUtil {

    public static final String TAG = FamilyUtil.class.getSimpleName();

    /**
     * 获取当前用户是否有权限进行家庭操作
     *
     * @return 业主身份和已经绑定过家庭主机才有权限
     */
    public static boolean getAuthorityByUserRole() {
        // Both checks run every time, even when the role already rules out authority; only a
        // householder with at least one bound router gets true.
        Role role = UserModel.getInstance().judgeCurrUserRole();
        boolean boundRouter = whetherHasBeenBoundRouter();
        boolean hasAuthority = Role.HOUSEHOLDER == role && boundRouter;
        return hasAuthority;
    }

    /**
     * 当前用户，查看是否绑定过路由器，进行家庭操作的必要条件，如果没有绑定，那么必须绑定了才可以进行相关家庭操作
     * @return true：绑定；false：没有绑定
     */
    public static boolean whetherHasBeenBoundRouter() {
        boolean hasBoundRouter = false;
        // A user id of zero or below is treated as no logged-in user, so the family is not looked
        // up at all.
        long userId = UserModel.getInstance().getLastUserId();
        if (userId <= 0) {
            BHLog.e(TAG, "whetherHasBeenBoundRouter() userId =" + userId);
            return hasBoundRouter;
        } else {
            FamilyBean family = FamilyModel.getInstance().getCurrentFamily();
            if (family == null) {
                BHLog.e(TAG, "whetherHasBeenBoundRouter() family =" + family);
                return hasBoundRouter;
            } else {
                BHLog.i(TAG,
                        "whetherHasBeenBoundRouter() b.The current home routerId is not empty. family=" + family);
                // A null router list and an empty one both count as not bound; one entry or more
                // is enough for true.
                if (family.getRouter_list() != null && family.getRouter_list().size() != 0) {
                    hasBoundRouter = true;
                }
            }
        }
        return hasBoundRouter;
    }


    /**
     * 是否包含该成员
     * @return true:包含该成员；false:不包含该成员
     */
    public static boolean containsTargetMember(List<MessageEntity> addMemberList, long userId){
        boolean containsTargetMember = false;
        if (addMemberList == null || addMemberList.size() == 0){
            return containsTargetMember;
        }

        // Matching uses the user_id field of each message's content JSON, and the loop returns at
        // the first hit.
        for (int i = 0; i < addMemberList.size(); i++) {
            String message = addMemberList.get(i).getContent();
            long mUserId = GsonUtil.getLongProp("user_id", message);
            if (userId == mUserId){
                containsTargetMember = true;
                return containsTargetMember;
            }
        }

        return containsTargetMember;
    }


    /**
     * 获取准确的新增成员的人数，只统计家庭成员列表中存在的成员
     */
    public static int getAccurateAddMemberMsg(long currentUserId, long currentFamilyId,
            List<MemberBean> memberBeenList) {
        // Counts add-member messages only for users still present in memberBeenList. For example,
        // messages for user ids 5, 5 and 7 with only 5 in the member list drop 7 and leave the set
        // {5}, giving 1. The iterator removal edits the fresh list built by getAddMemberMsg, so
        // the message store is not changed.
        List<MessageEntity> addMemberList = getAddMemberMsg(currentUserId, currentFamilyId);
        if (addMemberList == null || addMemberList.size() == 0) {
            return 0;
        }
        Set<Long> memberIdSet = new HashSet<>();
        Iterator<MessageEntity> iterator = addMemberList.iterator();
        MessageEntity msg = null;
        while (iterator.hasNext()) {
            msg = iterator.next();
            String contentJson = msg.getContent();
            long addMember = GsonUtil.getLongProp("user_id", contentJson);
            
            boolean hasThisMember = hasThisMember(addMember, memberBeenList);
            if (!hasThisMember){
                iterator.remove();
                continue;
            }

            memberIdSet.add(addMember);
        }
        return  memberIdSet.size();
    }

    /**
     * 根据添加的userId在家庭中寻找是否有该成员
     *
     * @param memberBeenList 家庭中的成员列表
     * @return true成员存在，false成员不存在，需要剔除该新增成员的入网信息
     */
    private static boolean hasThisMember(long keyUserId, List<MemberBean> memberBeenList){
        // A null member list makes every id count as absent, so getAccurateAddMemberMsg then
        // returns 0.
        boolean hasThisMember = false;

        if (memberBeenList != null) {
            for (MemberBean mem: memberBeenList) {
                if (keyUserId == mem.getUser_id()){
                    hasThisMember = true;
                    break;
                }
            }
        }
        return hasThisMember;
    }


    /**
     * 获取新增成员数量
     */
    public static int getAddMemberCount(long currentUserId, long currentFamilyId){
        // Unlike getAccurateAddMemberMsg, ids are not checked against the family's member list;
        // messages for user ids 5, 5 and 7 give a count of 2.
        List<MessageEntity> addMemberList = getAddMemberMsg(currentUserId, currentFamilyId);
        Set<Long> memberIdSet = new HashSet<>();
        if (addMemberList != null && addMemberList.size() > 0) {
            // 同一成员可能有多条消息，按user_id去重
            for (MessageEntity msgEntity : addMemberList) {
                String contentJson = msgEntity.getContent();
                long addMember = GsonUtil.getLongProp("user_id", contentJson);
                memberIdSet.add(addMember);
            }
            return  memberIdSet.size();
        }
        return 0;
    }

    /**
     * 获取新增成员的信息，如果有则消息，说明有新增成员
     *
     * @param currentUserId   当前用户ID
     * @param currentFamilyId 当前家庭ID
     */
    public static List<MessageEntity> getAddMemberMsg(long currentUserId, long currentFamilyId) {
        // Only unread messages of type USER_FAMILY_MSG are read. A message is kept when its method
        // is syn_add_member, its operater_id equals currentUserId (the user who did the adding)
        // and its family_id equals currentFamilyId. Every other message is logged and skipped. The
        // result is a new list and is empty, not null, when nothing matches.
        MessageCenterProxy messageCenterProxy = new MessageCenterProxy(MessageConstant.Type.USER_FAMILY_MSG, MessageConstant.State.STATE_UNREAD);
        List<MessageEntity> addMemberList = new ArrayList<>();

        List<MessageEntity> messageList = messageCenterProxy.getLocalMessages();
        if (messageList != null) {
            for (MessageEntity messageEntity : messageList) {
                String contentJson = messageEntity.getContent();
                String method = GsonUtil.getStringProp("method", contentJson);//方法名
                long addMemberFamilyId = GsonUtil.getLongProp("family_id", contentJson);//家庭ID
                long operatorUserId = GsonUtil.getLongProp("operater_id", contentJson);//操作人的ID
                if ("syn_add_member".equals(method) && operatorUserId == currentUserId && currentFamilyId == addMemberFamilyId) {
                    addMemberList.add(messageEntity);
                } else {
                    BHLog.i(TAG, "getAddMemberMsg method=" + method + ",operatorUserId=" + operatorUserId + ",currentUserId=" + currentUserId + ",currentFamilyId=" + currentFamilyId + ",addMemberFamilyId=" + addMemberFamilyId);
                }
            }
        }
        BHLog.i(TAG, "getAddMemberMsg addMemberList=" + addMemberList);
        return addMemberList;
    }

    /**
     * 获取被删除成员的信息
     *
     * @param currentUserId   当前用户ID
     * @param currentFamilyId 当前家庭ID
     */
    public static List<MessageEntity> getDelMemberMsg(long currentUserId, long currentFamilyId) {
        // Here user_id is compared with currentUserId, so the result holds syn_del_member messages
        // saying the current user was removed from the current family.
        MessageCenterProxy messageCenterProxy = new MessageCenterProxy(MessageConstant.Type.USER_FAMILY_MSG, MessageConstant.State.STATE_UNREAD);
        List<MessageEntity> removeMemberList = new ArrayList<>();

        List<MessageEntity> messageList = messageCenterProxy.getLocalMessages();
        if (messageList != null) {
            for (MessageEntity messageEntity : messageList) {
                String contentJson = messageEntity.getContent();
                String method = GsonUtil.getStringProp("method", contentJson);//方法名
                long memberUserId = GsonUtil.getLongProp("user_id", contentJson);//删除家庭成员的时候，user_id指的是被删除人的ID。
                long removeMemberFamilyId = GsonUtil.getLongProp("family_id", contentJson);//家庭ID
                if ("syn_del_member".equals(method) && memberUserId == currentUserId && currentFamilyId == removeMemberFamilyId) {
                    removeMemberList.add(messageEntity);
                } else {
                    BHLog.i(TAG, "getDelMemberMsg method=" + method + ",memberUserId=" + memberUserId + ",currentUserId=" + currentUserId + ",currentFamilyId=" + currentFamilyId + ",removeMemberFamilyId=" + removeMemberFamilyId);
                }

            }
        }
        BHLog.i(TAG, "getDelMemberMsg removeMemberList=" + removeMemberList);
        return removeMemberList;
    }

    /**
     * 获取被删除家庭的信息
     *
     * @param currentUserId 当前用户ID
     */
    public static List<MessageEntity> getDelFamilyMsg(long currentUserId) {
        // Only the method field decides the match. currentUserId, the members array and family_id
        // appear only in the log line, so messages for any family are returned.
        MessageCenterProxy messageCenterProxy = new MessageCenterProxy(MessageConstant.Type.USER_FAMILY_MSG, MessageConstant.State.STATE_UNREAD);
        List<MessageEntity> deletedFamilyList = new ArrayList<>();

        List<MessageEntity> messageList = messageCenterProxy.getLocalMessages();
        if (messageList != null) {
            for (MessageEntity messageEntity : messageList) {
                String contentJson = messageEntity.getContent();
                String method = GsonUtil.getStringProp("method", contentJson);//方法名
                long[] sdf_members = GsonUtil.getLongArrayProp("members", contentJson);//老的家庭成员
                long deletedFamilyId = GsonUtil.getLongProp("family_id", contentJson);//家庭ID
                if ("syn_delete_family".equals(method)) {
                    deletedFamilyList.add(messageEntity);
                } else {
                    BHLog.i(TAG, "getDelFamilyMsg method=" + method + ",memberUserId=" + sdf_members + ",currentUserId=" + currentUserId + ",deletedFamilyId=" + deletedFamilyId);
                }

            }
        }
        BHLog.i(TAG, "getDelFamilyMsg deletedFamilyList=" + deletedFamilyList);
        return deletedFamilyList;
    }

    /**
     * 移除掉添加的成员信息
     *
     * @param userId          用户ID
     * @param currentFamilyId 当前家庭ID
     */
    public static void removeAddedMemberInfo(long userId, long currentUserId, long currentFamilyId) {

        // Uses the same filter as getAddMemberMsg, then marks as read each message whose user_id
        // equals userId. This takes them out of the unread set that later getAddMemberMsg calls
        // read.
        List<MessageEntity> addMemberList = FamilyUtil.getAddMemberMsg(currentUserId, currentFamilyId);
        if (addMemberList != null && addMemberList.size() > 0) {
            for (MessageEntity msgEntity : addMemberList) {
                String contentJson = msgEntity.getContent();
                long addMemberUserId = GsonUtil.getLongProp("user_id", contentJson);
                if (addMemberUserId == userId) {
                    FamilyUtil.setMessageRead(msgEntity.getMsg_id());
                } else {
                    BHLog.i(TAG, "removeAddedMemberInfo addMemberUserId=" + addMemberUserId + ",userId=" + userId);
                }

            }
        }
    }

    /**
     * 设置消息已读
     *
     * @param msgId 消息ID
     */
    public static void setMessageRead(long msgId) {
        BHLog.i(TAG, "setMessageRead msgId=" + msgId);
        // A proxy built without type or state arguments is used only to mark the given id read.
        MessageCenterProxy messageCenterProxy = new MessageCenterProxy();
        messageCenterProxy.setRead(new long[]{msgId});
    }

    /**
     * 设置消息已读
     *
     * @param msgIds 消息ID
     */
    public static void setMessageRead(long[] msgIds) {
        BHLog.i(TAG, "setMessageRead msgIds=" + msgIds);
        MessageCenterProxy messageCenterProxy = new MessageCenterProxy();
        // The whole array is passed through unchanged in one setRead call.
        messageCenterProxy.setRead(msgIds);
    }

    /**
     * 设置某些信息为已读
     * @param msgIds 消息ID
     */
    public static void setMessageRead(ArrayList<Long> msgIds) {
        // A null or empty list makes no setRead call. Each element is unboxed into the long array,
        // so a null element would throw a NullPointerException.
        if (msgIds != null && msgIds.size() > 0){
            BHLog.i(TAG, "setMessageRead msgIds=" + msgIds);
            long[] array = new long[msgIds.size()];
            for (int i = 0; i < msgIds.size(); i++) {
                long value = msgIds.get(i);
                array[i] = value;
            }
            MessageCenterProxy messageCenterProxy = new MessageCenterProxy();
            messageCenterProxy.setRead(array);
        }
    }

    //远端和数据库的都不能为null才可以进行比较
    public static boolean isEquals(List<String> newBgList, List<String> dbBgList) {
        // Lists count as equal only if both are non-null, have the same size and match element by
        // element in order. For example, ["a","b"] against ["b","a"] is false, while two empty
        // lists are true.
        boolean flag = false;
        if (newBgList == null || dbBgList == null){
            return flag;
        }

        int size = newBgList.size();
        if (size != dbBgList.size()){
            return flag;
        }

        for (int i = 0; i < size; i ++){
            String newBgUrl = newBgList.get(i);
            // Only a null in the new list is checked here; a null in the database list fails the
            // equals call below and also gives false.
            if (newBgUrl == null){
                //如果路径是空，那么此处就当做不同做处理
                return flag;
            }
            String dbBgUrl = dbBgList.get(i);
            boolean isSame = newBgUrl.equals(dbBgUrl);
            if (isSame == false){
                return flag;
            }
        }

        flag = true;
        return flag;
    }

    public static BitmapDrawable loadImage(String cloudPath, int screenWidth, int height){
        // Reads only the local cache path derived from cloudPath; when no file exists there, null
        // is returned and nothing is downloaded.
        String localImagePatch = UserInfoUtils.getImageCachePath(cloudPath);
        BitmapDrawable backgroundDrawable = null;
        boolean isExists = FileUtils.isFileExists(localImagePatch);
        if (isExists) {
            BHLog.i(TAG, "FamilyBackgroundAdapter downloadFamilyBackground, The image is already available locally and does not need to be downloaded from the cloud : localAvatarPath=" + localImagePatch);
            // The bitmap is decoded with the given width and height passed to ImageUtils.
            Bitmap bitmap = ImageUtils.getBitmap(localImagePatch, screenWidth, height);
            backgroundDrawable = new BitmapDrawable(bitmap);
        }
        return backgroundDrawable;
    }

    public static boolean isHouseHolder(){
        Role role = UserModel.getInstance().judgeCurrUserRole();
        // The role is judged for the user's current context, while the overload below judges it
        // against the given family.
        boolean isHouseHolder = role == Role.HOUSEHOLDER;
        return isHouseHolder;
    }

    public static boolean isHouseHolder(FamilyBean family){
        Role role = UserModel.getInstance().judgeCurrUserRole(family);
        boolean isHouseHolder = role == Role.HOUSEHOLDER;
        return isHouseHolder;
    }

    /**
     * 切换家庭的入口
     * @param family 目标家庭
     */
    public static void switchFamily(FamilyBean family){
        BHLog.i(TAG, "begin to switch family,target family："+family);
        // A null family leaves the id at 0, and 0 is still passed on to switchFamily.
        long familyId = 0;
        if (family != null){
            familyId = family.getFamily_id();
            BHLog.i(TAG, "switchFamily, target family.getFamily_id() = "+family.getFamily_id());
        }
        // A new helper is created on each call, so no helper state carries over between switches.
        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(familyId);
    }
}
