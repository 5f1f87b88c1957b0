/*
 * A door lock password screen with two sections: a visitor password fetched on demand and shown
 * for a limited time, and a list of temporary passwords. Taps and lifecycle events call the
 * presenter, and results come back through the view callbacks, which switch each section between
 * its empty-explanation state and its content state. The remaining countdown, the exit time and
 * the visitor password are saved through SPUtils in onDestroy. The next successful fetch reads
 * them back to resume the countdown if the same password is returned. The inner adapter shares the
 * activity's presenter and device to delete passwords and follows a show/mask flag pushed in by
 * setTempEye.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.utils.ResourceUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.response.device.TmpPswAttributeItem;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.CountTimeDmcPassword;
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockPasswordPresenter;
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockRepositoryImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/lock/lock_password")
public class AIDoorLockPasswordActivity extends BasePresenterActivity<AIDoorLockPasswordPresenter, AIDoorLockPasswordPresenter.IAIDoorLockPasswordView> implements AIDoorLockPasswordPresenter.IAIDoorLockPasswordView {
    private static final String LOCK_PASSWORD_DMC = "lock_password_dmc";
    /**
     * Upper limit on the temporary password list; once the list holds this many, the add button is
     * hidden.
     */
    private static int MAX_TEMP_NUM = 7;
    private ConstraintLayout clDmcPsdExplain;
    private ImageView ivLockDmcPsdEye;
    private ConstraintLayout clLockDmcPsdCard;
    private LinearLayout llLockDmcPsdGet;
    private TextView tvLockDmcPsd;
    private TextView tvLockDmcPsdDetail;
    private TextView tvLockDmcPsdTime;
    private ImageView ivQueshen;
    private View vZhanwei;
    private GradientTextView tvLockDmcPsdAdd;
    private GradientTextView tvLockDmcPsdGet;
    private ImageView ivLockDmcCopy;
    private ImageView ivLockTempPsdEye;
    private ConstraintLayout clTempPsdExplain;
    private LinearLayout llLockTempPsdGet;
    private GradientTextView tvLockTempPsdAdd;
    private GradientTextView tvLockTempPsdGet;
    private RecyclerView rvLockTempPsdList;
    private TempPsdAdapter psdAdapter;
    private RoomDevice mRoomDevice;

    /**
     * Both flags start false, so passwords are masked until the user taps an eye icon.
     */
    private boolean isShowDmcPsd = false;
    private boolean isShowTempPsd = false;
    private String dmcPsdText = "";
    /**
     * Remaining visitor password lifetime in milliseconds, 1000 * 60 * 5 = 300000 (five minutes)
     * by default. Each countdown tick updates it, and onDestroy saves it.
     */
    private long saveCountTime = 1000 * 60 * 5;
    /**
     * Set in onDestroy and saved with saveCountTime so the next visit can subtract the time spent
     * away.
     */
    private long exitTime = 0;
    /**
     * Held in a field so onDestroy can cancel the running countdown.
     */
    private CountDownTimer dmcCountDownTimer;

    @Override
    protected AIDoorLockPasswordPresenter initPresenter() {
        return new AIDoorLockPasswordPresenter(new AIDoorLockRepositoryImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_door_lock_password;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.visitors_password);

        // May be null if the caller passed no device; every presenter call below checks for null
        // and shows an error toast instead.
        mRoomDevice = getIntent().getParcelableExtra("room_device");

        tvLockDmcPsd = findViewById(R.id.tv_lock_dmc_psd);
        tvLockDmcPsdDetail = findViewById(R.id.tv_lock_dmc_psd_detail);
        tvLockDmcPsdTime = findViewById(R.id.tv_lock_dmc_psd_time);
        clDmcPsdExplain = findViewById(R.id.cl_dmc_psd_explain);
        clTempPsdExplain = findViewById(R.id.cl_temp_psd_explain);
        tvLockDmcPsdGet = findViewById(R.id.tv_lock_dmc_psd_get);
        tvLockTempPsdGet = findViewById(R.id.tv_lock_temp_psd_get);
        llLockDmcPsdGet = findViewById(R.id.ll_lock_dmc_psd_get);
        llLockTempPsdGet = findViewById(R.id.ll_lock_temp_psd_get);
        clLockDmcPsdCard = findViewById(R.id.cl_lock_dmc_psd_card);
        ivQueshen = findViewById(R.id.iv_queshen);
        vZhanwei = findViewById(R.id.v_psd_zhanwei);
        ivLockDmcPsdEye = findViewById(R.id.iv_lock_dmc_psd_eye);
        tvLockDmcPsdAdd = findViewById(R.id.tv_lock_dmc_psd_add);
        ivLockDmcCopy = findViewById(R.id.iv_lock_dmc_copy);
        ivLockTempPsdEye = findViewById(R.id.iv_lock_temp_psd_eye);
        tvLockTempPsdAdd = findViewById(R.id.tv_lock_temp_psd_add);
        rvLockTempPsdList = findViewById(R.id.rv_lock_temp_psd_list);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        super.initData();
        // Puts the visitor section into its "not fetched yet" state before any listener can fire.
        initDmcPsdState();
        ivLockDmcPsdEye.setOnClickListener(v -> {
            isShowDmcPsd = !isShowDmcPsd;
            setDmcEye();
        });

        ivLockTempPsdEye.setOnClickListener(v -> {
            isShowTempPsd = !isShowTempPsd;
            setTempEye();
        });

        // This row is made unclickable by showDmcPsd while a password is shown, so a second
        // request cannot start until the countdown ends and initDmcPsdState re-enables it.
        llLockDmcPsdGet.setOnClickListener(v -> {
            if (mRoomDevice != null) {
                // 1.请求服务端接口
                mPresenter.getDmcPsd(mRoomDevice.getProduct_id(), mRoomDevice.getDevice_uuid());
            } else {
                ToastUtil.toastNormal(R.string.device_error_tip);
            }
        });

        llLockTempPsdGet.setOnClickListener(v -> {
            RouteUtil.gotoLockActivity(this, "/lock/add_temp_psd", mRoomDevice);
        });

        // Only recolours the button for pressed feedback: ACTION_DOWN applies the pressed colours,
        // and every other action (move, up, cancel) restores the normal ones. Returning false
        // leaves the event unconsumed, so the click listener above still opens the add screen.
        llLockTempPsdGet.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tvLockTempPsdAdd.setStartColor(getResources().getColor(R.color.pressed_main_color_start));
                tvLockTempPsdAdd.setEndColor(getResources().getColor(R.color.pressed_main_color_end));
                llLockTempPsdGet.setBackground(getDrawable(R.drawable.shape_voc_bt_disable));
                tvLockTempPsdGet.setStartColor(getResources().getColor(R.color.pressed_main_color_start));
                tvLockTempPsdGet.setEndColor(getResources().getColor(R.color.pressed_main_color_end));
            } else {
                tvLockTempPsdAdd.setStartColor(getResources().getColor(R.color.main_color_start));
                tvLockTempPsdAdd.setEndColor(getResources().getColor(R.color.main_color_end));
                llLockTempPsdGet.setBackground(getDrawable(R.drawable.shape_voc_bt_enable));
                tvLockTempPsdGet.setStartColor(getResources().getColor(R.color.main_color_start));
                tvLockTempPsdGet.setEndColor(getResources().getColor(R.color.main_color_end));
            }
            return false;
        });

        ivLockDmcCopy.setOnClickListener(v -> {
            // Copies whatever dmcPsdText holds at tap time, which is the empty string after the
            // countdown has finished.
            ResourceUtil.setPrimaryClip(this, dmcPsdText);
            ToastUtil.toastNormal(getString(R.string.copy_succeed));
        });

        // The adapter must exist before setTempEye runs, because setTempEye writes its flag and
        // calls notifyDataSetChanged on it.
        psdAdapter = new TempPsdAdapter();
        rvLockTempPsdList.setLayoutManager(new LinearLayoutManager(this));
        rvLockTempPsdList.setAdapter(psdAdapter);
        setDmcEye();
        setTempEye();
    }

    /**
     * Shows either the real visitor password or a fixed row of asterisks, so the masked length
     * does not reveal the real length.
     */
    private void setDmcEye() {
        if (isShowDmcPsd) {
            ivLockDmcPsdEye.setImageDrawable(getDrawable(R.drawable.ic_voc_visible));
            tvLockDmcPsdDetail.setText(dmcPsdText);
        } else {
            ivLockDmcPsdEye.setImageDrawable(getDrawable(R.drawable.ic_voc_invisible));
            tvLockDmcPsdDetail.setText("********");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setTempEye() {
        if (isShowTempPsd) {
            ivLockTempPsdEye.setImageDrawable(getDrawable(R.drawable.ic_voc_visible));
        } else {
            ivLockTempPsdEye.setImageDrawable(getDrawable(R.drawable.ic_voc_invisible));
        }
        // The adapter reads this flag in onBindViewHolder, so the full rebind makes every visible
        // row switch between password and asterisks at once.
        psdAdapter.isShowTempPsd = isShowTempPsd;
        psdAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the add-password screen reloads the temporary
        // list.
        if (mRoomDevice != null) {
            // 1.请求服务端接口
            mPresenter.getTempPsd(mRoomDevice.getDevice_uuid());
        } else {
            ToastUtil.toastNormal(R.string.device_error_tip);
        }
    }

    @Override
    public void onGetTempPsdSuccess(List<TmpPswAttributeItem> pswAttributeItemList) {
        // With an empty list, the explanation, the add button and, if no visitor password is held
        // either, the ivQueshen and vZhanwei views are shown. The list and its eye icon are
        // hidden.
        if (pswAttributeItemList.isEmpty()) {
            // 控制文本框的显示
            clTempPsdExplain.setVisibility(View.VISIBLE);

            ivLockTempPsdEye.setVisibility(View.GONE);
            rvLockTempPsdList.setVisibility(View.GONE);
            // The empty list is still handed to the adapter so psdAdapter.isEmpty() stays accurate
            // for the countdown's onFinish.
            psdAdapter.setNewData(pswAttributeItemList);
            llLockTempPsdGet.setVisibility(View.VISIBLE);
            if (dmcPsdText.equals("") || dmcPsdText.length() < 1) {
                ivQueshen.setVisibility(View.VISIBLE);
                vZhanwei.setVisibility(View.VISIBLE);
            }
        } else {
            // Any non-empty list hides ivQueshen and vZhanwei regardless of the visitor password
            // state.
            ivQueshen.setVisibility(View.GONE);
            vZhanwei.setVisibility(View.GONE);
            // 控制文本框的显示
            clTempPsdExplain.setVisibility(View.GONE);
            ivLockTempPsdEye.setVisibility(View.VISIBLE);
            rvLockTempPsdList.setVisibility(View.VISIBLE);
            psdAdapter.setNewData(pswAttributeItemList);
            // For example, 6 items leave the add button visible and 7 items hide it.
            llLockTempPsdGet.setVisibility(pswAttributeItemList.size() >= MAX_TEMP_NUM ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onGetTempPsdFailed(String message) {
        ToastUtil.toastError(message);
    }

    @Override
    public void onGetDmcPsdSuccess(String dmcPsd) {
        // An empty password is ignored: no state change and no timer.
        if (dmcPsd.length() > 0) {
            // Default lifetime of five minutes, used unless a saved countdown for the same
            // password can be resumed.
            long countTime = 1000 * 60 * 5;

            CountTimeDmcPassword dmcPassword = SPUtils.getObject(CountTimeDmcPassword.class);
            if (dmcPassword != null) {
                // The saved countdown is reused only for the same password. A saved time still
                // equal to the full 300000 falls through to the default. Example: saved 120000 ms
                // with an exit 30000 ms ago gives 120000 - 30000 = 90000 ms. A result of zero or
                // less keeps the full five minutes.
                if (dmcPsd.equals(dmcPassword.getPassword())) {
                    if (dmcPassword.getSaveTime() != 1000 * 60 * 5) {
                        long countTimeNew = dmcPassword.getSaveTime() - (System.currentTimeMillis() - dmcPassword.getExitTime());
                        if (countTimeNew > 0) {
                            countTime = countTimeNew;
                        }
                    }
                }
            }
            dmcPsdText = dmcPsd;

            // A newly fetched password is shown unmasked right away.
            isShowDmcPsd = true;
            setDmcEye();
            // Switches the card on and disables the get button until the countdown finishes.
            showDmcPsd();
            ivQueshen.setVisibility(View.GONE);
            vZhanwei.setVisibility(View.GONE);
            ThreadManager.getInstance().postUITask(() -> tvLockDmcPsdDetail.setText(dmcPsdText));
            // Ticks once per second. The timer is kept in a field so onDestroy can cancel it.
            dmcCountDownTimer = new CountDownTimer(countTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    saveCountTime = millisUntilFinished;
                    long l = millisUntilFinished / 1000;
                    // Formats whole minutes and seconds from the remaining time. For example,
                    // 299999 ms gives l = 299, shown as 4 and 59.
                    tvLockDmcPsdTime.setText(getString(R.string.count_psd_time, l / 60, l % 60));
                }

                @Override
                public void onFinish() {
                    // Resets the saved lifetime to the full value so the next onDestroy stores a
                    // countdown that the restore logic in onGetDmcPsdSuccess does not resume.
                    saveCountTime = 1000 * 60 * 5;
                    dmcPsdText = "";
                    // Clearing dmcPsdText first matters, because the copy button and the
                    // placeholder check in onGetTempPsdSuccess read it.
                    initDmcPsdState();
                    // Shows ivQueshen and vZhanwei only when the temporary list is also empty,
                    // matching the rule in onGetTempPsdSuccess.
                    if (psdAdapter.isEmpty()) {
                        ivQueshen.setVisibility(View.VISIBLE);
                        vZhanwei.setVisibility(View.VISIBLE);
                    }
                }
            }.start();

        }
    }

    @Override
    public void onGetDmcPsdFailed(String message) {
        ToastUtil.toastError(message);
    }

    @Override
    public void onDeletePsdFailed(String message) {
        ToastUtil.toastError(message);
    }

    /**
     * Resets the visitor section to its "fetch" state: the explanation is visible, the card and
     * eye are hidden, and the get button has normal colours and is clickable again.
     */
    private void initDmcPsdState() {
        clDmcPsdExplain.setVisibility(View.VISIBLE);
        ivLockDmcPsdEye.setVisibility(View.GONE);
        clLockDmcPsdCard.setVisibility(View.GONE);
        tvLockDmcPsdAdd.setStartColor(getResources().getColor(R.color.main_color_start));
        tvLockDmcPsdAdd.setEndColor(getResources().getColor(R.color.main_color_end));
        llLockDmcPsdGet.setBackground(getDrawable(R.drawable.shape_voc_bt_enable));
        tvLockDmcPsdGet.setStartColor(getResources().getColor(R.color.main_color_start));
        tvLockDmcPsdGet.setEndColor(getResources().getColor(R.color.main_color_end));
        llLockDmcPsdGet.setFocusable(true);
        llLockDmcPsdGet.setClickable(true);
        // For a device with category id 23 and sub-category 5231, the entire visitor password
        // section, including its get button, is hidden.
        if (mRoomDevice != null && mRoomDevice.getDevice_category_id() == 23 && mRoomDevice.getCategory_sub() == 5231) {
            tvLockDmcPsd.setVisibility(View.GONE);
            ivLockDmcPsdEye.setVisibility(View.GONE);
            llLockDmcPsdGet.setVisibility(View.GONE);
            clLockDmcPsdCard.setVisibility(View.GONE);
            clDmcPsdExplain.setVisibility(View.GONE);
        }
    }

    /**
     * Reverse of initDmcPsdState: shows the card and eye, greys the get button with the pressed
     * colours, and makes it unfocusable and unclickable.
     */
    private void showDmcPsd() {
        clDmcPsdExplain.setVisibility(View.GONE);
        ivLockDmcPsdEye.setVisibility(View.VISIBLE);
        clLockDmcPsdCard.setVisibility(View.VISIBLE);
        tvLockDmcPsdAdd.setStartColor(getResources().getColor(R.color.pressed_main_color_start));
        tvLockDmcPsdAdd.setEndColor(getResources().getColor(R.color.pressed_main_color_end));
        llLockDmcPsdGet.setBackground(getDrawable(R.drawable.shape_voc_bt_disable));
        tvLockDmcPsdGet.setStartColor(getResources().getColor(R.color.pressed_main_color_start));
        tvLockDmcPsdGet.setEndColor(getResources().getColor(R.color.pressed_main_color_end));
        llLockDmcPsdGet.setFocusable(false);
        llLockDmcPsdGet.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from touching views of a destroyed activity. saveCountTime keeps
        // the last ticked value for saving below.
        if (dmcCountDownTimer != null) {
            dmcCountDownTimer.cancel();
        }
        exitTime = System.currentTimeMillis();
        // Saves exit time, remaining lifetime and password together; onGetDmcPsdSuccess combines
        // these to compute the remaining time on a later visit.
        boolean re = SPUtils.putObject(new CountTimeDmcPassword(exitTime, saveCountTime, dmcPsdText));
        Log.d("lockpsd", "onDestroy: re = " + re);
        // Reads the object straight back only to log whether the save and the load succeeded.
        CountTimeDmcPassword re2 = SPUtils.getObject(CountTimeDmcPassword.class);
        Log.d("lockpsd", "onDestroy: re2 = " + (re2 != null));
    }

    /**
     * Inner (non-static) class, so it can use the activity's mPresenter and mRoomDevice when
     * deleting a password.
     */
    class TempPsdAdapter extends RecyclerView.Adapter<TempPsdAdapter.VH> {
        private List<TmpPswAttributeItem> tempPsdBeans;
        private boolean isShowTempPsd = false;
        private CommonDialog deleteDialog;
        private EditDialog renameDialog;
        private SimpleDateFormat sdf;

        @SuppressLint("SimpleDateFormat")
        public TempPsdAdapter() {
            tempPsdBeans = new ArrayList<>();
            // Start and end times are shown to the minute in the device's default time zone.
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        }

        @SuppressLint("NotifyDataSetChanged")
        private void setNewData(List<TmpPswAttributeItem> lockTempPsdBeans) {
            // Keeps the passed list itself as the backing data and rebinds every row.
            tempPsdBeans = lockTempPsdBeans;
            notifyDataSetChanged();
        }

        private boolean isEmpty() {
            return tempPsdBeans.isEmpty();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lock_temp_psd, viewGroup, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull VH vh, int i) {
            TmpPswAttributeItem tempPsdBean = tempPsdBeans.get(i);
            // Times below 10000000000 are taken as seconds and scaled to milliseconds; larger
            // values are used as milliseconds. Example: 1600000000 becomes 1600000000000, while
            // 1600000000000 is left unchanged.
            long sTimeLong = 10000000000L;
            long start = tempPsdBean.getEffectiveTime();
            long end = tempPsdBean.getInvalidTime();
            if (start < sTimeLong) {
                start = start * 1000;
            }
            if (end < sTimeLong) {
                end = end * 1000;
            }
            vh.tv_lock_temp_psd_name.setText(tempPsdBean.getName());
            vh.tv_lock_temp_psd_time.setText(vh.tv_lock_temp_psd_time.getContext().getString(R.string.valid_time) + sdf.format(new Date(start)) + " - " + sdf.format(new Date(end)));
            if (isShowTempPsd) {
                vh.tv_lock_temp_psd_detail.setText(tempPsdBean.getPassword());
            } else {
                // Temporary passwords are masked with seven asterisks, independent of the real
                // length.
                vh.tv_lock_temp_psd_detail.setText("*******");
            }

            // Listeners are set again on every bind, so a recycled holder always acts on the item
            // it currently shows.
            vh.iv_lock_temp_copy.setOnClickListener(v -> {
                ResourceUtil.setPrimaryClip(vh.iv_lock_temp_copy.getContext(), tempPsdBean.getPassword());
                ToastUtil.toastNormal(vh.iv_lock_temp_copy.getContext().getString(R.string.copy_succeed));
            });
            vh.iv_lock_temp_delete.setOnClickListener(v -> {
                // A new dialog is built on each tap and stored in the field, replacing the
                // previous reference.
                deleteDialog = new CommonDialog(v.getContext());
                deleteDialog.setDialogTitle(R.string.hint).setDialogEnsure(R.string.ensure).setDialogCancel(R.string.cancel).setDialogMessage(String.format(v.getContext().getString(R.string.password_manager_delete_tip_text), tempPsdBean.getName()))
                        .setDialogListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(View view) {
                                if (mRoomDevice != null) {
                                    // Deletion goes through the shared presenter; a failure comes
                                    // back to onDeletePsdFailed as an error toast.
                                    mPresenter.deletePsd(mRoomDevice.getDevice_uuid(), tempPsdBean.getPasswordId());
                                } else {
                                    ToastUtil.toastNormal(R.string.device_error_tip);
                                }
                            }

                            @Override
                            public void onCancelClick(View view) {
                            }
                        });
                deleteDialog.show();

            });
        }

        @Override
        public int getItemCount() {
            return tempPsdBeans.size();
        }

        /**
         * Caches the row's views once per holder so onBindViewHolder does not repeat findViewById.
         */
        class VH extends RecyclerView.ViewHolder {
            private ConstraintLayout cl_item_temp_psd;
            private ImageView iv_lock_temp_delete;
            private ImageView iv_lock_temp_copy;
            private ImageView iv_lock_temp_edit;
            private TextView tv_lock_temp_psd_name;
            private TextView tv_lock_temp_psd_detail;
            private TextView tv_lock_temp_psd_time;

            public VH(@NonNull View itemView) {
                super(itemView);
                initView(itemView);
            }

            private void initView(View itemView) {
                cl_item_temp_psd = itemView.findViewById(R.id.cl_item_temp_psd);
                iv_lock_temp_delete = itemView.findViewById(R.id.iv_lock_temp_delete);
                iv_lock_temp_copy = itemView.findViewById(R.id.iv_lock_temp_copy);
                iv_lock_temp_edit = itemView.findViewById(R.id.iv_lock_temp_edit);
                tv_lock_temp_psd_name = itemView.findViewById(R.id.tv_lock_temp_psd_name);
                tv_lock_temp_psd_detail = itemView.findViewById(R.id.tv_lock_temp_psd_detail);
                tv_lock_temp_psd_time = itemView.findViewById(R.id.tv_lock_temp_psd_time);
            }
        }
    }
}
