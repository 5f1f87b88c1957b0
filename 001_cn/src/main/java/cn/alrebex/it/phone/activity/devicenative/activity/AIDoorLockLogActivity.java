/*
 * Shows a door lock's log records as cards grouped by calendar day, each card listing that day's
 * entries. The activity asks AIDoorLockLogPresenter for logs on resume and on pull-to-refresh, and
 * for more on load-more, passing the device UUID and the log type taken from the intent. Results
 * come back through the view callbacks. onGetLockLogSuccess splits the returned list into
 * AILockLogData groups by yyyy/MM/dd and hands them to LockLogCardAdapter, which binds one
 * collapsible card per day. Each nested LockLogCardDetailAdapter row picks an icon, title and
 * detail text from the record's type and attribute, and shows a snapshot that opens in a dialog
 * when tapped.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.MarqueeText;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.response.device.LockLogRecordItem;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.AILockLogData;
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockLogPresenter;
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockRepositoryImpl;
import cn.alrebex.it.phone.activity.devicenative.widget.DoorBellPicDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/lock/lock_log")
public class AIDoorLockLogActivity extends BasePresenterActivity<AIDoorLockLogPresenter, AIDoorLockLogPresenter.IAIDoorLockLogView> implements
        AIDoorLockLogPresenter.IAIDoorLockLogView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvLocLogCardList;
    private LockLogCardAdapter mAdapter;
    /**
     * Null when the intent carries no room_device extra; every presenter call is guarded on it, so
     * no logs are ever requested in that case.
     */
    private RoomDevice mRoomDevice;
    /**
     * Day key used only to decide whether two consecutive records fall on the same date; it
     * formats in the device's default time zone, so grouping follows local days.
     */
    private SimpleDateFormat sdf;
    /**
     * Passed unchanged to both the first-page and the load-more requests; defaults to 0 when the
     * extra is absent.
     */
    private int logType = 0;

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.log);
        // Read here because initData's listeners and onResume depend on it.
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        logType = getIntent().getIntExtra("ai_door_log_type", 0);
        refreshLayout = findViewById(R.id.refresh_log);
        rvLocLogCardList = findViewById(R.id.rv_lock_log_card_list);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the listeners are set because onGetLockLogSuccess needs it to compare
        // dates.
        sdf = new SimpleDateFormat("yyyy/MM/dd");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the spinner after a fixed 1000 ms delay, whether or not the request that
                // follows has answered.
                refreshlayout.finishRefresh(1000);
                if (mRoomDevice != null){
                    // Refresh reloads from the start through getLockLogs, the same call onResume
                    // makes.
                    mPresenter.getLockLogs(mRoomDevice.getDevice_uuid(), logType);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // As with refresh, the footer spinner is closed on a timer rather than on the
                // presenter's reply.
                refreshlayout.finishLoadMore(1000);
                if (mRoomDevice != null) {
                    // loadLogs asks for the next page; an exhausted list is reported back through
                    // onNoMore.
                    mPresenter.loadLogs(mRoomDevice.getDevice_uuid(), logType);
                }
            }
        });
        // The adapter starts with an empty list, so the RecyclerView shows nothing until the first
        // success callback.
        mAdapter = new LockLogCardAdapter();
        rvLocLogCardList.setLayoutManager(new LinearLayoutManager(this));
        rvLocLogCardList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the log list is fetched again each time the
        // activity becomes visible.
        if (mRoomDevice != null){
            mPresenter.getLockLogs(mRoomDevice.getDevice_uuid(), logType);
        } else {
            ToastUtil.toastNormal(R.string.device_error_tip);
        }
    }

    @Override
    protected AIDoorLockLogPresenter initPresenter() {
        // The presenter is built with its repository here; base-class wiring decides when it is
        // attached to this view.
        return new AIDoorLockLogPresenter(new AIDoorLockRepositoryImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_door_lock_log;
    }

    /**
     * Turns a flat, time-ordered record list into day groups, then replaces the adapter's whole
     * data set. An empty list shows the empty view instead and leaves the adapter as it was.
     */
    @Override
    public void onGetLockLogSuccess(List<LockLogRecordItem> lockCardBeans) {
        if (lockCardBeans.isEmpty()){
            showEmptyView(View.inflate(this, R.layout.empty_layout_voc_null, null));
        } else {
            List<AILockLogData> lockLogDataList = new ArrayList<>();
            List<LockLogRecordItem> logRecordItems = new ArrayList<>();
            // Start date of the group being collected; it is the first record's time, and the card
            // title later prints only its day part.
            Date date0 = new Date(lockCardBeans.get(0).getCreateTime());
            if (lockCardBeans.size() > 1) {
                // Walks each record except the last, adding it to the current group and peeking at
                // the next record's date to decide whether the group ends here.
                for (int i = 0; i < lockCardBeans.size() - 1; i++) {
                    logRecordItems.add(lockCardBeans.get(i));
                    Date date2 = new Date(lockCardBeans.get(i + 1).getCreateTime());

                    // Example with records A and B on one day and C on the next: at i=0 A is added
                    // and B matches; at i=1 B is added, C differs, so the group [A, B] is closed
                    // and date0 moves to C. Only adjacent records are merged, so the input must
                    // already be sorted by time.
                    if (!sdf.format(date0).equals(sdf.format(date2))) {
                        // Copied because logRecordItems is cleared right after and reused for the
                        // next group.
                        List<LockLogRecordItem> tempList = new ArrayList<>(logRecordItems);
                        lockLogDataList.add(new AILockLogData(date0, tempList));
                        date0 = date2;
                        logRecordItems.clear();
                    }
                    // On the last pass the final record has not been added yet, so it is appended
                    // and the open group is closed. In the example above this yields [C] as a
                    // second group; without it the last day would be dropped.
                    if (i == lockCardBeans.size() - 2) {
                        logRecordItems.add(lockCardBeans.get(i + 1));
                        lockLogDataList.add(new AILockLogData(date0, logRecordItems));
                    }
                }
            }else {
                // A single record forms one group on its own, since the loop above would not run
                // at all.
                lockLogDataList.add(new AILockLogData(date0, lockCardBeans));
            }
            // Reachable from the outer class even though it is private, because nested class
            // members are visible to their enclosing class.
            mAdapter.setNewData(lockLogDataList);
        }
    }

    @Override
    public void onGetLockLogFailed(String message) {
        ToastUtil.toastError(message);
    }

    @Override
    public void onNoMore() {
        ToastUtil.toastNormal("没有更多数据");
    }

    /**
     * Outer list with one card per AILockLogData day group; each card owns a nested RecyclerView
     * for that day's records.
     */
    static class LockLogCardAdapter extends RecyclerView.Adapter<LockLogCardAdapter.VH> {

        private List<AILockLogData> datas = new ArrayList<>();
        /**
         * Separate formatter from the activity's, used here only for the card title text.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        public LockLogCardAdapter() {

        }

        /**
         * Swaps the reference instead of copying, then redraws everything, so the caller's list
         * becomes the adapter's backing list.
         */
        @SuppressLint("NotifyDataSetChanged")
        private void setNewData(List<AILockLogData> mapList) {
            datas = mapList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lock_log_card, viewGroup, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull VH vh, int position) {
            Date date = datas.get(position).getDate();
            // A fresh detail adapter and layout manager are made on every bind, so a recycled card
            // never shows another day's rows.
            LockLogCardDetailAdapter mLockLogCardDetailAdapter = new LockLogCardDetailAdapter(datas.get(position).getLogs());
            String stringDate = sdf.format(date);
            vh.tvLockLogCardTitle.setText(stringDate + " " + dateToWeek(date));
            // Expanded state is reset on bind because holders are recycled; otherwise a card
            // collapsed earlier would reappear collapsed for a different day.
            vh.rcLockLogCard.setVisibility(View.VISIBLE);
            vh.ivLockLogCard.setRotation(0f);
            vh.rcLockLogCard.setLayoutManager(new LinearLayoutManager(vh.rcLockLogCard.getContext()));
            vh.rcLockLogCard.setAdapter(mLockLogCardDetailAdapter);
            // Toggles the nested list: when visible it rotates the arrow to 180 degrees over 400
            // ms and hides the list, otherwise it rotates back to 0 and shows it. The state is
            // read from visibility, not stored.
            vh.ivLockLogCard.setOnClickListener(v -> {
                if (vh.rcLockLogCard.getVisibility() == View.VISIBLE) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ROTATION, 180f);
                    animator.setDuration(400);
                    animator.start();
                    vh.rcLockLogCard.setVisibility(View.GONE);
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ROTATION, 0f);
                    animator.setDuration(400);
                    animator.start();
                    vh.rcLockLogCard.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Maps a date to its weekday label through a Sunday-first array.
         */
        private String dateToWeek(Date datetime) {
            String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            Calendar cal = Calendar.getInstance(); // 获得一个日历
            cal.setTime(datetime); //设置传入的时间
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an
            // index 0 to 6; a Monday gives 2 - 1 = 1.
            int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
            return weekDays[w];
        }


        @Override
        public int getItemCount() {
            return datas.size();
        }

        class VH extends RecyclerView.ViewHolder {

            private TextView tvLockLogCardTitle;
            private RecyclerView rcLockLogCard;
            private ImageView ivLockLogCard;

            public VH(@NonNull View itemView) {
                super(itemView);
                initView(itemView);
            }

            private void initView(View view) {
                rcLockLogCard = view.findViewById(R.id.rc_lock_log_card);
                ivLockLogCard = view.findViewById(R.id.iv_lock_log_card);
                tvLockLogCardTitle = view.findViewById(R.id.tv_lock_log_card_title);
            }
        }
    }

    /**
     * Rows for one day's records; each row shows an icon, a title, a time (with detail text for
     * alarms) and an optional snapshot.
     */
    static class LockLogCardDetailAdapter extends RecyclerView.Adapter<LockLogCardDetailAdapter.VH> {

        private List<LockLogRecordItem> logRecordItemList;
        private SimpleDateFormat format;
        /**
         * Reassigned each time a view holder is created, so every row's tap opens the most
         * recently created dialog.
         */
        private DoorBellPicDialog doorBellDialog;

        public LockLogCardDetailAdapter(List<LockLogRecordItem> logRecordItems) {
            this.logRecordItemList = logRecordItems;
            // Time-of-day only, since the day is already in the card title.
            format = new SimpleDateFormat("HH:mm");
        }


        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            doorBellDialog = new DoorBellPicDialog(viewGroup.getContext());
            return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lock_log_card_detail, viewGroup, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull VH vh, int i) {
            // Icon, name and date are cleared first because the holder may be recycled from
            // another record; any type or attribute that sets nothing then shows blank fields.
            LockLogRecordItem logRecordItem = logRecordItemList.get(i);
            String typeString = "";
            String typeDetailString = "";
            vh.ivLockLogCardImg.setImageDrawable(null);
            vh.tvLockLogCardName.setText("");
            vh.tvLockLogCardDate.setText("");
            // Rows of type 1 are labelled by logAttribute as an unlock method. Attributes not
            // listed show no icon or name. Types other than 1 or 2 show no icon,
            // name or time.
            if (logRecordItem.getLogType() == 1) {
                if (logRecordItem.getLogAttribute() == 0) {
                    typeString = "钥匙开锁";
                    vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_voc_mima));
                    vh.tvLockLogCardName.setText(typeString);
                } else if (logRecordItem.getLogAttribute() == 1) {
                    typeString = "密码开锁 - 密码ID:";
                    vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_voc_mima));
                    vh.tvLockLogCardName.setText(typeString + logRecordItem.getUnlockId() + " - " + logRecordItem.getUnlockName());
                } else if (logRecordItem.getLogAttribute() == 2) {
                    typeString = "指纹开锁 - 指纹ID:";
                    vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_voc_zhiwen));
                    vh.tvLockLogCardName.setText(typeString + logRecordItem.getUnlockId() + " - " + logRecordItem.getUnlockName());
                } else if (logRecordItem.getLogAttribute() == 3) {
                    typeString = "门卡开锁 - 门卡ID:";
                    vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_voc_nfc));
                    vh.tvLockLogCardName.setText(typeString + logRecordItem.getUnlockId() + " - " + logRecordItem.getUnlockName());
                } else if (logRecordItem.getLogAttribute() == 4) {
                    typeString = "人脸密码 - 人脸ID:";
                    vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_voc_face));
                    vh.tvLockLogCardName.setText(typeString + logRecordItem.getUnlockId() + " - " + logRecordItem.getUnlockName());
                } else if (logRecordItem.getLogAttribute() == 5) {
                    typeString = "临时密码:";
                    vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_voc_mima));
                    vh.tvLockLogCardName.setText(typeString + logRecordItem.getUnlockName());
                } else if (logRecordItem.getLogAttribute() == 6) {
                    typeString = "动态密码";
                    vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_voc_mima));
                    vh.tvLockLogCardName.setText(typeString);
                } else if (logRecordItem.getLogAttribute() == 99) {
                    typeString = "未知解锁方式";
                    vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_voc_mima));
                    vh.tvLockLogCardName.setText(typeString);
                }
                // Type 1 rows show the time alone, for any attribute.
                vh.tvLockLogCardDate.setText(format.format(new Date(logRecordItem.getCreateTime())));
            }else if (logRecordItem.getLogType() == 2) {
                // All type 2 rows use the alarm icon; the attribute chooses only the title and
                // detail text.
                vh.ivLockLogCardImg.setImageDrawable(vh.ivLockLogCardImg.getResources().getDrawable(R.drawable.ic_mensuo_gaojing));
                if (logRecordItem.getLogAttribute() == 0) {
                    typeString = "劫持告警";
                    typeDetailString = "家人触发了门锁的劫持告警，可能正在求救，请及时处理";
                } else if (logRecordItem.getLogAttribute() == 1) {
                    typeString = "密码错误";
                    typeDetailString = "有人正在尝试解锁您的家门，但输入的密码是错误的，解锁失败";
                } else if (logRecordItem.getLogAttribute() == 2) {
                    typeString = "指纹错误";
                    typeDetailString = "有人正在尝试解锁您的家门，但按压的指纹不是合法用户的指纹，解锁失败";
                } else if (logRecordItem.getLogAttribute() == 3) {
                    typeString = "门卡错误";
                    typeDetailString = "有人正在尝试解锁您的家门，但门卡密钥是错误的，解锁失败";
                } else if (logRecordItem.getLogAttribute() == 4) {
                    typeString = "人脸错误";
                    typeDetailString = "有人正在尝试解锁您的家门，但人脸匹配错误，解锁失败";
                } else if (logRecordItem.getLogAttribute() == 5) {
                    typeString = "锁舌卡住";
                    typeDetailString = "门锁锁舌已被卡住，无法上锁，请及时处理";
                } else if (logRecordItem.getLogAttribute() == 6) {
                    typeString = "高温告警";
                    typeDetailString = "门锁当前温度过高，电子元器件可能无法正常工作，请及时处理";
                } else if (logRecordItem.getLogAttribute() == 7) {
                    typeString = "超时未关门";
                    typeDetailString = "您家的门长时间未关闭，请及时处理";
                } else if (logRecordItem.getLogAttribute() == 8) {
                    typeString = "电子锁舌未弹出";
                    typeDetailString = "您家门锁的电子锁舌未正常弹出，请及时处理";
                } else if (logRecordItem.getLogAttribute() == 9) {
                    typeString = "防撬告警";
                    typeDetailString = "您家门锁正在被尝试撬开，请及时处理";
                } else if (logRecordItem.getLogAttribute() == 10) {
                    typeString = "钥匙插入";
                    typeDetailString = "您家的门锁检测到有钥匙的插入，请保持关注";
                } else if (logRecordItem.getLogAttribute() == 11) {
                    typeString = "低电量告警";
                    typeDetailString = "电池电量低，请更换电池";
                } else if (logRecordItem.getLogAttribute() == 12) {
                    typeString = "电量耗尽告警";
                    typeDetailString = "门锁电量已耗尽，请更换电池";
                } else if (logRecordItem.getLogAttribute() == 13) {
                    // Attributes 13, 14, 16 and 99 set a title but no detail text, so their date
                    // line ends with the two spaces and nothing after them.
                    typeString = "震动告警";
                } else if (logRecordItem.getLogAttribute() == 14) {
                    typeString = "逗留抓拍";
                } else if (logRecordItem.getLogAttribute() == 15) {
                    typeString = "逗留告警";
                    typeDetailString = "有人长时间在您家门前逗留，请及时处理";
                } else if (logRecordItem.getLogAttribute() == 16) {
                    typeString = "错误开锁";
                } else if (logRecordItem.getLogAttribute() == 99) {
                    typeString = "未知告警";
                }
                vh.tvLockLogCardName.setText(typeString);
                // Time and detail are joined into the date view with two spaces; an attribute not
                // listed leaves the title empty and only the time shows.
                vh.tvLockLogCardDate.setText(format.format(new Date(logRecordItem.getCreateTime())) + "  " + typeDetailString);
            }

            // The snapshot card is shown only for a non-null, non-empty URL and hidden otherwise,
            // so a recycled row never keeps an old picture card visible.
            if (logRecordItem.getImageUrl() != null && !logRecordItem.getImageUrl().equals("")) {
                vh.cvLockLogPic.setVisibility(View.VISIBLE);
                Glide.with(vh.ivLockLogPic).load(logRecordItem.getImageUrl()).into(vh.ivLockLogPic);
            } else {
                vh.cvLockLogPic.setVisibility(View.GONE);
            }
            // The listener is set even when the card is hidden; the isShowing check stops a second
            // tap from reopening a dialog that is already up.
            vh.ivLockLogPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!doorBellDialog.isShowing()){
                        doorBellDialog.setPic(logRecordItem.getImageUrl());
                        doorBellDialog.show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count comes straight from the list passed to the constructor, which is the day
            // group's own list.
            return logRecordItemList.size();
        }

        /**
         * Looks up every child view once per holder so binding does not search the view tree
         * again.
         */
        class VH extends RecyclerView.ViewHolder {

            private ConstraintLayout clItemLockLogCardDetail;
            private ImageView ivLockLogCardImg;
            private MarqueeText tvLockLogCardName;
            private TextView tvLockLogCardDate;
            private TextView tvLockLogCardDetail;
            private ImageView ivLockLogPic;
            private CardView cvLockLogPic;


            public VH(@NonNull View itemView) {
                super(itemView);
                initView(itemView);
            }

            private void initView(View view) {
                clItemLockLogCardDetail = view.findViewById(R.id.cl_item_lock_log_card_detail);
                ivLockLogCardImg = view.findViewById(R.id.iv_lock_log_card_img);
                tvLockLogCardName = view.findViewById(R.id.tv_lock_log_card_name);
                tvLockLogCardDate = view.findViewById(R.id.tv_lock_log_card_date);
                tvLockLogCardDetail = view.findViewById(R.id.tv_lock_log_card_detail);
                ivLockLogPic = view.findViewById(R.id.iv_lock_log_pic);
                cvLockLogPic = view.findViewById(R.id.cv_lock_log_pic);
            }
        }
    }
}
