/*
 * Shows incoming alarm messages as a stack of swipeable cards in a dialog-style screen, and may
 * play an alert sound for them. Messages arrive as a list under MSG_LIST, in onCreate and again in
 * onNewIntent; both merge them into mSendMsgRepList, which backs InnerAdapter. Each card has a
 * "know" button and a "look" button, which may switch family, open a device or lock page, or post
 * bus events. finishTask takes one message out of the list, dismisses the top card and tells
 * SafetyStateManager. The swipe listener closes the screen once no messages are left. Back presses
 * and touches outside do not close it.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BaseActivity;
import cn.alrebex.it.common.ui.widget.diaglog.AppDialog;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.base.utils.SafetyHelper;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.event.KnowEvent;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.bus.AIDoorPicEvent;
import cn.alrebex.it.phone.bus.ScanCodeEvent;
import cn.alrebex.it.phone.bus.ToDeviceDetailEvent;
import cn.alrebex.it.phone.modularity.Entity.AlertMessage;
import cn.alrebex.it.phone.modularity.adapter.SwipeAdapterView;
import cn.alrebex.it.phone.modularity.manager.SafetyStateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 公共级别紧急信息通过Dialog方式呈现
 */
public class DialogActivity extends BaseActivity {
    public static final String TAG = DialogActivity.class.getSimpleName();
    private SwipeAdapterView mSwipeAdapterView;
    /**
     * Intent extra key; startAct writes it, and onCreate and onNewIntent read it.
     */
    private static final String MSG_LIST = "msg_list";
    /**
     * Shared by the adapter, the swipe listener and finishTask; removals go through finishTask.
     */
    private List<AlertMessage.Result> mSendMsgRepList = new ArrayList<>();
    private InnerAdapter mAdapter = new InnerAdapter();

    /**
     * Loading dialog created in onCreate. The delayed runnable and onDestroy dismiss it and set it
     * to null, and showLoading does nothing when it is null.
     */
    protected AppDialog appDialog;

    //报警音乐播放器
    private MediaPlayer mediaPlayer;

    /**
     * Maps a device uuid to the time in milliseconds when addOrUpdateAll last appended a message
     * for that uuid.
     */
    private Map<String, Long> records = new HashMap<>();
    private final long MAX_PERIO_TIME = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BHLog.i(TAG, "DialogActivity onCreate!!!");
        setContentView(R.layout.activity_dialog);
        appDialog = AppDialog.loadingCreate(this, getString(cn.alrebex.baseui.R.string.common_loading));
        mSwipeAdapterView = (SwipeAdapterView) findViewById(R.id.swipeAdapterView);
        // Along with the empty onBackPressed, this leaves the finish paths below as the only way
        // out.
        setFinishOnTouchOutside(false);
        mSwipeAdapterView.setIsNeedSwipe(true);
        mSwipeAdapterView.setIsNeedSwipeAnim(false);
        mSwipeAdapterView.setFlingListener(new OnSwipeListener());
        ArrayList<AlertMessage.Result> sendMsgRepList = null;
        sendMsgRepList = (ArrayList<AlertMessage.Result>) this.getIntent().getExtras().getSerializable(MSG_LIST);
        //创建报警音乐播放器
        mediaPlayer = MediaPlayer.create(this, R.raw.alert);

        if (sendMsgRepList != null && sendMsgRepList.size() >= 1) {
            BHLog.d(TAG, "sendMsgRepList is not null.  sendMsgRepList.size = " + sendMsgRepList.size());

            mAdapter.addOrUpdateAll(sendMsgRepList);
            mSwipeAdapterView.setAdapter(mAdapter);
            //开始播放音乐
            if (canStartMediaPlay(sendMsgRepList.get(0).getDevice_category_id())&&SafetyStateManager.getInstance().isPlayer(sendMsgRepList)) {
                SafetyStateManager.getInstance().putPlayer(sendMsgRepList);
                mediaPlayer.start();
            }
        } else {
            // No messages arrived, so there is nothing to show.
            finish();
        }
        immerse();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade transition to every close, including the early exit in onCreate and the
        // swipe listener's finish.
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public boolean canStartMediaPlay(int deviceCateGoryId) {
        return SafetyHelper.isSafetyType(deviceCateGoryId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // New messages are merged into the existing stack rather than replacing it. Playback
        // starts only if the player is not already playing, so a second alert does not restart the
        // sound.
        List<AlertMessage.Result> sendMsgRepList = (List<AlertMessage.Result>) intent.getSerializableExtra(MSG_LIST);
        if (sendMsgRepList != null && sendMsgRepList.size() > 0) {
            BHLog.d(TAG, "sendMsgRepList is not null. sendMsgRepList.size = " + sendMsgRepList.size());
            mAdapter.addOrUpdateAll(sendMsgRepList);
            if (canStartMediaPlay(sendMsgRepList.get(0).getDevice_category_id())&&SafetyStateManager.getInstance().isPlayer(sendMsgRepList)) {
                SafetyStateManager.getInstance().putPlayer(sendMsgRepList);
                if (mediaPlayer!=null&&!mediaPlayer.isPlaying()){
                    mediaPlayer.start();
                }
            }
        }
    }

    /**
     * Adapter over the outer mSendMsgRepList; it holds no list of its own.
     */
    private class InnerAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Returned by getItem for positions past the end, in place of an exception.
         */
        AlertMessage.Result emptyMsg = new AlertMessage.Result();

        /**
         * Merges a batch by searching the current list for each incoming message. A match must
         * have a non-empty uuid, be equal by AlertMessage.Result.equals, and share the uuid; it is
         * replaced in place so its card keeps its position. Anything else is appended and
         * timestamped in records. Example: [A(u1)] plus [A'(u1), B(u2)], with A' equal to A, gives
         * [A', B], and records gains u2. Null or empty input returns without a refresh.
         */
        private void addOrUpdateAll(List<AlertMessage.Result> sendMsgReps) {

            if (sendMsgReps == null || sendMsgReps.isEmpty()) {
                return;
            }

            int size = sendMsgReps.size();

            for (int i = 0; i < size; i++) {
                boolean exist = false;
                // Read only when exist is true.
                int sameIndex = 0;
                AlertMessage.Result sendMsgRepNew = sendMsgReps.get(i);
                int sizeJ = mSendMsgRepList.size();

                for (int j = 0; j < sizeJ; j++) {
                    AlertMessage.Result sendMsgRepOld = mSendMsgRepList.get(j);

                    // Old entries without a uuid never match, so an incoming copy of one is always
                    // appended.
                    if (TextUtils.isEmpty(sendMsgRepOld.getDevice_uuid())) {
                        continue;
                    }

                    if (sendMsgRepNew.equals(sendMsgRepOld) && sendMsgRepOld.getDevice_uuid().equals(sendMsgRepNew.getDevice_uuid())) {
                        exist = true;
                        sameIndex = j;
                        break;
                    }
                }

                if (exist) {
                    mSendMsgRepList.set(sameIndex, sendMsgRepNew);
                } else {
                    records.put(sendMsgRepNew.getDevice_uuid(), System.currentTimeMillis());
                    mSendMsgRepList.add(sendMsgRepNew);
                }
            }

            // A single refresh after the whole batch.
            notifyDataSetChanged();
        }

        private void remove(RoomDevice sendMsgRep) {
            mSendMsgRepList.remove(sendMsgRep);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mSendMsgRepList.size();
        }

        @Override
        public AlertMessage.Result getItem(int position) {
            return position > mSendMsgRepList.size() - 1 ? emptyMsg : mSendMsgRepList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reads the list directly, not through getItem, so position must be in range.
            final AlertMessage.Result sendMsgRep = mSendMsgRepList.get(position);
            final ViewHolder vh;

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_message, parent, false);
                vh = new ViewHolder();
                vh.lookTv = (TextView) convertView.findViewById(R.id.tv_look);
                vh.titleTv = (TextView) convertView.findViewById(R.id.title);
                vh.closeTv = (GradientTextView) convertView.findViewById(R.id.tv_know);
                vh.errorTv = (TextView) convertView.findViewById(R.id.errorTips);
                vh.layoutLook = (ViewGroup) convertView.findViewById(R.id.layout_look);
                vh.layoutKnow = (ViewGroup) convertView.findViewById(R.id.layout_know);
                vh.line = convertView.findViewById(R.id.line);
                // Set only when a view is inflated; a recycled view keeps the message it was first
                // built with. The swipe listener reads this field to find the swiped message.
                vh.sendMsgRep = sendMsgRep;
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();
            // With no current family the id is 0, so a message matches only if its family id is
            // also 0.
            long currentFamilyId = currentFamily == null ? 0 : currentFamily.getFamily_id();
            boolean isCurrentFamily = sendMsgRep.getFamily_id() == currentFamilyId ? true : false;
            String errorTips = "";
            // The device may be unknown locally; the defaults set below then stay in place.
            RoomDevice device = new DeviceManager().getDeviceByUUID(sendMsgRep.getDevice_uuid());
            // Reset on every bind, since a recycled view may still hide these from an earlier
            // message.
            vh.layoutLook.setVisibility(View.VISIBLE);
            vh.line.setVisibility(View.VISIBLE);

            if (device != null) {
                int category = device.getDevice_category_id();
                device.getCategory_sub();

                // For categories 180, 182 and 2 in the current family, the look button and its
                // divider line are hidden.
                if (category == 180 || category == 182 || category == 2) {
                    if (isCurrentFamily) {
                        vh.layoutLook.setVisibility(View.GONE);
                        vh.line.setVisibility(View.GONE);
                    }
                }


                if (category == 182) {
                    String roomName = RoomModel.getInstance().getRoomNameById(device.getRoom_id());
                    errorTips = String.format(getString(R.string.node_module_alert), roomName, device.getDevice_name());
                }
            }

            vh.lookTv.setText(getString(R.string.check_detail_info));
            vh.lookTv.setTextColor(getResources().getColor(R.color.blue_main));
            vh.titleTv.setText(sendMsgRep.getTitle());
            vh.errorTv.setText(TextUtils.isEmpty(errorTips) ? sendMsgRep.getText() : errorTips);
            vh.layoutKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // KnowEvent is posted only when the message belongs to the current family and
                    // its device page sits just under this screen. Either way, the message is then
                    // removed.
                    if (isCurrentFamily && isCurrentEquipment(sendMsgRep.getDevice_uuid())) {
                        EventBusUtils.post(new KnowEvent(true));
                    }
                    finishTask(sendMsgRep);
                }
            });
            vh.layoutLook.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Category 23 with an attribute acts on its file type: "1" opens the device
                    // page if needed and posts the picture URL as a sticky event, and "2" opens
                    // the lock log. Any other type does nothing, and the card stays. Category 23
                    // without an attribute opens the device history. Other categories either
                    // switch family, post KnowEvent, or open the history.
                    if (sendMsgRep.getDevice_category_id() == 23) {
                        if (sendMsgRep.getAlertMessageAttribute() != null) {
                            if (!isCurrentFamily) {
                                // Another family's message: the family is switched first, then a
                                // loading dialog shows for 2000 ms before the same file-type
                                // handling runs.
                                FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(sendMsgRep.getFamily_id());
                                FamilyUtil.switchFamily(familyBean);

                                showLoading(true);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != appDialog) {
                                            appDialog.dismiss();
                                            // Set to null so onDestroy and later showLoading calls
                                            // skip the already dismissed dialog.
                                            appDialog = null;
                                        }
                                        if (sendMsgRep.getAlertMessageAttribute().getFileType().equals("1")) {//推送类型1是图片
                                            // Called before the new sticky AIDoorPicEvent is
                                            // posted below.
                                            EventBusUtils.checkSticky(AIDoorPicEvent.class);
                                            if (!isCurrentEquipment(sendMsgRep.getDevice_uuid())) {
                                                // Skipped when that device's page is already just
                                                // under this screen. The room id is turned into a
                                                // long through its string form.
                                                RouteUtil.goToDeviceActivity(v.getContext(), sendMsgRep.getDevice_uuid(), Long.parseLong(sendMsgRep.getRoom_id() + ""));
                                            }
                                            EventBusUtils.postSticky(new AIDoorPicEvent(sendMsgRep.getAlertMessageAttribute().getUrl()));
                                            finishTask(sendMsgRep);
                                        } else if (sendMsgRep.getAlertMessageAttribute().getFileType().equals("2")) {
                                            RouteUtil.gotoLockActivity(v.getContext(), "/lock/lock_log", new DeviceManager().getDeviceByUUID(sendMsgRep.getDevice_uuid()), 0);
                                            finishTask(sendMsgRep);
                                        }
                                    }
                                }, 2000);
                            } else {
                                if (sendMsgRep.getAlertMessageAttribute().getFileType().equals("1")) {
                                    EventBusUtils.checkSticky(AIDoorPicEvent.class);
                                    if (!isCurrentEquipment(sendMsgRep.getDevice_uuid())) {
                                        RouteUtil.goToDeviceActivity(v.getContext(), sendMsgRep.getDevice_uuid(), Long.parseLong(sendMsgRep.getRoom_id() + ""));
                                    }
                                    EventBusUtils.postSticky(new AIDoorPicEvent(sendMsgRep.getAlertMessageAttribute().getUrl()));
                                    finishTask(sendMsgRep);
                                } else if (sendMsgRep.getAlertMessageAttribute().getFileType().equals("2")) {
                                    RouteUtil.gotoLockActivity(v.getContext(), "/lock/lock_log", new DeviceManager().getDeviceByUUID(sendMsgRep.getDevice_uuid()), 0);
                                    finishTask(sendMsgRep);
                                }
                            }

                        } else {
                            // Closes any open page for this device before gotoWarringHis opens a
                            // new one, so the same device does not end up with two pages.
                            EventBus.getDefault().post(new ScanCodeEvent(false));
                            finishSameDeviceActivity(sendMsgRep);
                            gotoWarringHis(sendMsgRep);
                        }
                    } else {
                        if (!isCurrentFamily) {

                            if (sendMsgRep.getDevice_category_id() == 23) {
                                FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(sendMsgRep.getFamily_id());
                                FamilyUtil.switchFamily(familyBean);
                            } else {
                                // switchFamily ends by finishing every activity except home.
                                switchFamily(sendMsgRep);
                                finishTask(sendMsgRep);
                            }
                        } else if (isCurrentEquipment(sendMsgRep.getDevice_uuid())) {
                            EventBus.getDefault().post(new KnowEvent(true));
                            finishTask(sendMsgRep);
                        } else {
                            EventBus.getDefault().post(new ScanCodeEvent(false));
                            finishSameDeviceActivity(sendMsgRep);
                            gotoWarringHis(sendMsgRep);
                        }
                    }
                }
            });

            return convertView;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Only removeFirstObjectInAdapter is overridden; it runs when the top card is swiped away.
     */
    private class OnSwipeListener extends SwipeAdapterView.FlingListenerAdapter {

        @Override
        public void removeFirstObjectInAdapter(View topView) {
            // A card swiped aside still has its message in the list: finishTask takes it out, as
            // the buttons do. Once the last message is gone the dialog closes; otherwise the
            // remaining cards are refreshed.
            AlertMessage.Result swiped = topView == null ? null : ((ViewHolder) topView.getTag()).sendMsgRep;
            if (mSendMsgRepList.contains(swiped)) {
                finishTask(swiped);
            } else if (mSendMsgRepList.isEmpty()) {
                DialogActivity.this.finish();
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches the child views of item_task_message and the message the view was inflated for.
     */
    private static class ViewHolder {
        TextView lookTv;
        TextView titleTv;
        GradientTextView closeTv;
        TextView errorTv;
        ViewGroup layoutLook;
        ViewGroup layoutKnow;
        View line;
        AlertMessage.Result sendMsgRep;
    }

    /**
     * Opens RoomDeviceActivity with the device uuid and room id, slides it in, then removes the
     * message.
     */
    private void gotoWarringHis(AlertMessage.Result roomDevice) {
        Intent intent = new Intent(DialogActivity.this, RoomDeviceActivity.class);
        intent.putExtra("RoomDeviceUUID", roomDevice.getDevice_uuid());
        intent.putExtra("RoomId", roomDevice.getRoom_id());
        DialogActivity.this.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

        finishTask(roomDevice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //停止播放音乐,并释放对象
        mediaPlayer.release();
        mediaPlayer = null;

        if (appDialog != null) {
            appDialog.dismiss();
            appDialog = null;
        }
    }


    /**
     * Left empty, so the back key does not dismiss the alarm stack.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Removal uses equals. If the message is already gone, the list stays the same, but the top
     * card is still dismissed and SafetyStateManager is still told.
     */
    private void finishTask(AlertMessage.Result result) {
        mSendMsgRepList.remove(result);
        mSwipeAdapterView.dismiss();
        SafetyStateManager.getInstance().remove(result);
    }

    /**
     * true shows the dialog unless it is already showing. false dismisses it, except when its base
     * context is an Activity that is finishing or destroyed; the dialog's context must be a
     * ContextWrapper.
     */
    public void showLoading(boolean bool) {
        if (appDialog != null && bool && !appDialog.isShowing()) {
            appDialog.showLoadingDialog();
        }
        if (appDialog != null && !bool) {
            Context context = ((ContextWrapper) (appDialog.getContext())).getBaseContext();

            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    appDialog.dismiss();
                }
            } else {
                appDialog.dismiss();
            }
        }
    }

    /**
     * Finishes every RoomDeviceActivity in the tracked list whose uuid matches; TextUtils.equals
     * also treats two null uuids as equal.
     */
    private void finishSameDeviceActivity(AlertMessage.Result sendMsgRep) {
        List<Activity> activities = ActivityUtils.getActivityList();
        String device_uuid = sendMsgRep.getDevice_uuid();

        for (Activity activity : activities) {
            if (activity instanceof RoomDeviceActivity) {
                if (TextUtils.equals(((RoomDeviceActivity) activity).getRoomDeviceUUID(), device_uuid)) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 判断当前页面是否是该条消息所对应的设备页
     */
    private boolean isCurrentEquipment(String device_uuid) {
        List<Activity> activities = ActivityUtils.getActivityList();
        // Checks the entry at size - 2, the one just before the last tracked activity; only a
        // RoomDeviceActivity there with the same uuid counts.
        if (activities.get(activities.size() - 2) instanceof RoomDeviceActivity) {
            return TextUtils.equals(((RoomDeviceActivity) activities.get(activities.size() - 2)).getRoomDeviceUUID(), device_uuid);
        } else {
            return false;
        }
    }

    /**
     * 切换家庭
     */
    public void switchFamily(AlertMessage.Result result) {
        long familyId = result.getFamily_id();

        BHLog.i("switchFamily", "begin to switch family,target family：" + familyId);
        FamilyManagerHelper fmManagerHelper = new FamilyManagerHelper();
        fmManagerHelper.switchFamily(familyId);
        int cId = result.getDevice_category_id();
        // Categories 180 and 182 switch family without posting ToDeviceDetailEvent.
        if (cId != 180 && cId != 182) {
            EventBusUtils.post(new ToDeviceDetailEvent(result.getDevice_uuid()));
        }
        ActivityUtils.finishAllActivitiesExceptHome();
    }

    /**
     * 开启activity
     *
     * @param context    Activity对象
     * @param arrInfo 数据
     */
    public static void startAct(Context context, ArrayList<AlertMessage.Result> arrInfo) {
        // The list is bundled under MSG_LIST. context is cast to Activity for the transition, so
        // callers must pass an Activity.
        Intent intent = new Intent(context, DialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DialogActivity.MSG_LIST, arrInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
