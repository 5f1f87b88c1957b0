/*
 * Lists a door lock's unlock entries in four sections (fingerprint, card, face and password) and
 * lets the user rename any entry. On every resume the activity asks the presenter for the entries
 * of the device passed in the intent. The presenter answers through the view callbacks, which
 * either show one shared empty view or fill one DetailAdapter per section and hide the headers of
 * empty sections. A confirmed rename goes to the presenter with the row's unlock number and its
 * adapter's lock type. A successful rename starts a fresh fetch, so the new name appears.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.response.device.UnlockRecordsItem;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockPasswordListPresenter;
import cn.alrebex.it.phone.activity.devicenative.presenter.AIDoorLockRepositoryImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/lock/password_list")
public class AIDoorLockPasswordListActivity extends BasePresenterActivity<AIDoorLockPasswordListPresenter
        , AIDoorLockPasswordListPresenter.IAIDoorLockPasswordListView> implements AIDoorLockPasswordListPresenter.IAIDoorLockPasswordListView {

    /**
     * Section headers, each shown only while its section has at least one entry.
     */
    private TextView tvFingerprintManager;
    private TextView tvCardManager;
    private TextView tvFaceManager;
    private TextView tvPasswordManager;
    private RecyclerView rvFingerprintList;
    private RecyclerView rvCardList;
    private RecyclerView rvFaceList;
    private RecyclerView rvPasswordList;
    /**
     * Read from the "room_device" extra. When the extra is missing this is null, and every fetch
     * and rename is refused with an error toast.
     */
    private RoomDevice mRoomDevice;

    /**
     * One adapter per section. Each adapter owns its own list and the lock type sent with its
     * renames.
     */
    private DetailAdapter fingerAdapter;
    private DetailAdapter cardAdapter;
    private DetailAdapter faceAdapter;
    private DetailAdapter passwordAdapter;


    @Override
    protected AIDoorLockPasswordListPresenter initPresenter() {

        // The presenter gets its repository here and reports back through the
        // IAIDoorLockPasswordListView callbacks this activity implements.
        return new AIDoorLockPasswordListPresenter(new AIDoorLockRepositoryImpl());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.password_list_text);
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        tvFingerprintManager = findViewById(R.id.tv_fingerprint_manager);
        tvCardManager = findViewById(R.id.tv_card_manager);
        tvFaceManager = findViewById(R.id.tv_face_manager);
        tvPasswordManager = findViewById(R.id.tv_password_manager);
        rvFingerprintList = findViewById(R.id.rv_fingerprint_list);
        rvCardList = findViewById(R.id.rv_card_list);
        rvFaceList = findViewById(R.id.rv_face_list);
        rvPasswordList = findViewById(R.id.rv_password_list);
    }

    @Override
    protected void initData() {
        super.initData();
        // These lock type codes are paired with the sections here and passed unchanged to
        // renamePsd: 2 for fingerprint, 3 for card, 4 for face and 1 for password.
        fingerAdapter = new DetailAdapter(2);
        cardAdapter = new DetailAdapter(3);
        faceAdapter = new DetailAdapter(4);
        passwordAdapter = new DetailAdapter(1);
        rvFingerprintList.setLayoutManager(new LinearLayoutManager(this));
        rvCardList.setLayoutManager(new LinearLayoutManager(this));
        rvFaceList.setLayoutManager(new LinearLayoutManager(this));
        rvPasswordList.setLayoutManager(new LinearLayoutManager(this));
        rvFingerprintList.setAdapter(fingerAdapter);
        rvCardList.setAdapter(cardAdapter);
        rvFaceList.setAdapter(faceAdapter);
        rvPasswordList.setAdapter(passwordAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_door_lock_password_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once repeats the request each time the screen returns
        // to the foreground, so entries changed elsewhere show up.
        if (mRoomDevice != null) {
            mPresenter.getPasswordListData(mRoomDevice.getDevice_uuid());
        } else {
            ToastUtil.toastError(R.string.device_error_tip);
        }
    }

    @Override
    public void onGetLockPasswordListSuccess(List<UnlockRecordsItem> listFinger
            , List<UnlockRecordsItem> listCard, List<UnlockRecordsItem> listFace, List<UnlockRecordsItem> listPassword) {
        // All four lists are dereferenced without a null check, so the presenter must pass empty
        // lists, not null, for sections without entries. When all four are empty, one empty view
        // replaces the content and the adapters keep their old data.
        if (listFinger.isEmpty() && listCard.isEmpty() && listFace.isEmpty() && listPassword.isEmpty()){
            showEmptyView(View.inflate(this, R.layout.empty_layout_voc, null));
        } else {
            // Hides the header of each empty section and shows the header of each non-empty
            // section.
            tvFingerprintManager.setVisibility(listFinger.isEmpty() ? View.GONE : View.VISIBLE);
            tvCardManager.setVisibility(listCard.isEmpty() ? View.GONE : View.VISIBLE);
            tvFaceManager.setVisibility(listFace.isEmpty() ? View.GONE : View.VISIBLE);
            tvPasswordManager.setVisibility(listPassword.isEmpty() ? View.GONE : View.VISIBLE);
            // setNewData keeps each list reference as given instead of copying it.
            fingerAdapter.setNewData(listFinger);
            cardAdapter.setNewData(listCard);
            faceAdapter.setNewData(listFace);
            passwordAdapter.setNewData(listPassword);
        }
    }

    @Override
    public void onGetLockPasswordListFailed(String message) {
        ToastUtil.toastError(message);
        // A failed fetch looks the same as an empty result, apart from the error toast.
        showEmptyView(View.inflate(this, R.layout.empty_layout_voc, null));
    }

    @Override
    public void onRenamePsdSuccess() {
        // Re-fetching after a rename is what makes the new name visible, because the local lists
        // are not edited in place.
        if (mRoomDevice != null) {
            mPresenter.getPasswordListData(mRoomDevice.getDevice_uuid());
        } else {
            ToastUtil.toastError(R.string.device_error_tip);
        }
    }

    @Override
    public void onRenamePsdFailed(String message) {
        ToastUtil.toastError(message);
    }


    /**
     * Row adapter for one section. Each row shows the ID label, the unlock number, a dash and the
     * name, plus a rename icon. lockType tells the presenter which section a rename belongs to.
     */
    class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.VH> {
        private EditDialog renameDialog;
        private CommonDialog deleteDialog;
        /**
         * Starts empty, so getItemCount is 0 until the first successful fetch.
         */
        private List<UnlockRecordsItem> list = new ArrayList<>();
        private int lockType;


        public DetailAdapter(int lockType) {
            this.lockType = lockType;
        }

        @SuppressLint("NotifyDataSetChanged")
        private void setNewData(List<UnlockRecordsItem> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_lock_user_manager_detail, viewGroup, false);
            return new VH(view);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull VH vh, int position) {
            // Hides the divider under the last row only. With 3 items, positions 0 and 1 show it
            // and position 2 does not.
            if (position == list.size() - 1) {
                vh.vItemDecoration.setVisibility(View.GONE);
            } else {
                vh.vItemDecoration.setVisibility(View.VISIBLE);
            }
            String name = list.get(position).getUnlockName();
            // The row label joins the localized ID text and the unlock number, then appends "-"
            // and the name. For example, if id_text were "ID:" with number 5 and name "Door", the
            // row reads "ID:5-Door".
            String IDText = vh.tvLockManagerDetailName.getContext().getString(R.string.id_text) + list.get(position).getUnlockNo();
            vh.tvLockManagerDetailName.setText(IDText + "-" + name);

            // The click handler captures name, IDText and position at bind time. Each rebind
            // replaces the listener with fresh values.
            vh.ivLockManagerDetailRename.setOnClickListener(v -> {
                renameDialog = new EditDialog(v.getContext());
                // The dialog opens prefilled with the current name. The filter pattern matches
                // every character that is not an ASCII letter, an ASCII digit or a CJK ideograph
                // in U+4E00..U+9FA5.
                renameDialog.setTitle(v.getContext().getString(R.string.rename_text))
                        .setContextName(IDText)
                        .setContent(name)
                        .setFilterSpeChat("[^a-zA-Z0-9\u4e00-\u9fa5]")
                        .setContentNum(10)
                        .setResultListener(content -> {
                            // An empty name is rejected with a hint toast and nothing is sent to
                            // the presenter.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastNormal(R.string.edit_dialog_content_empty_hint);
                            } else {
                                if (mRoomDevice != null) {
                                    // The rename is sent with the row's unlock number and this
                                    // adapter's lockType, so the same number in two sections stays
                                    // distinct.
                                    mPresenter.renamePsd(mRoomDevice.getDevice_uuid(), content, list.get(position).getUnlockNo(), lockType);
                                } else {
                                    ToastUtil.toastError(R.string.device_error_tip);
                                }
                            }
                        });
                // A new dialog is built on every click, and the field keeps only the latest one.
                renameDialog.show();
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's child views once per inflated row, so binding does no view lookups.
         */
        class VH extends RecyclerView.ViewHolder {
            private ConstraintLayout clItemUserManager;
            private ImageView ivLockManagerDetailRename;
            private TextView tvLockManagerDetailName;
            private View vItemDecoration;

            public VH(@NonNull View itemView) {
                super(itemView);
                initView(itemView);
            }

            private void initView(View view) {
                clItemUserManager = view.findViewById(R.id.cl_item_user_manager);
                ivLockManagerDetailRename = view.findViewById(R.id.iv_lock_manager_detail_rename);
                tvLockManagerDetailName = view.findViewById(R.id.tv_lock_manager_detail_name);
                vItemDecoration = view.findViewById(R.id.v_item_decoration);
            }
        }
    }

}
