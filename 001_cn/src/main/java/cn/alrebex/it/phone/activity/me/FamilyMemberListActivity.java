/*
 * Lists the members of one family, whose id comes from the family_id intent extra, and lets a
 * householder remove other members. initData builds the adapter and asks FamilyMemberPresenter for
 * the members. The presenter answers through the view callbacks, and a successful load is
 * converted, reordered and pushed into the adapter. Removing a member goes through a confirmation
 * dialog and the presenter's cloud call, then removeMemberSuccess sets a result for the caller and
 * reloads the list. The activity registers with EventBus in initContentView and unregisters in
 * onDestroy, and a SelectNewAdminEvent closes it.
 */
package cn.alrebex.it.phone.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.entity.family.MemberInfo;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.bus.SelectNewAdminEvent;
import cn.alrebex.it.phone.familymanager.presenter.FamilyMemberPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Class      :FamilyMemberListActivity
 * Description:展示家庭成员，如
          [户主][持卡人]1
          (成员审核中等)   2
 */


@Route(path = "/family/family_member")
public class FamilyMemberListActivity extends BasePresenterActivity<FamilyMemberPresenter, FamilyMemberPresenter.IFamilyMemberView> implements FamilyMemberPresenter.IFamilyMemberView {

    public static final String TAG = FamilyMemberListActivity.class.getSimpleName();

    private RecyclerView mRvFamilyMember;
    private CommonAdapter<MemberInfo> mAdapter;

    /**
     * Defaults to 0 when the intent has no family_id extra; every reload reuses this id.
     */
    private long mFamilyId;

    /**
     * convert reads its size to style the first, last and single rows, so it is reassigned to the
     * exact list that is handed to the adapter.
     */
    private ArrayList<MemberInfo> mMemberList;

    /**
     * Sent back as the result code after a removal.
     */
    public static final int REQUEST_CODE = 200;
    private SimpleDateFormat mFormat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_member;
    }


    @Override
    protected FamilyMemberPresenter initPresenter() {
        return new FamilyMemberPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        EventBusUtils.register(this);
        headerCenter.setText(R.string.family_card_member);
        mRvFamilyMember = (RecyclerView)findViewById(R.id.rv_family_member);
    }

    @Override
    protected void initData() {
        super.initData();
        mFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        mMemberList = new ArrayList<>();

        // The adapter is created before the load starts, so the presenter's callback has one to
        // fill; initAdapter also needs mRvFamilyMember found in initContentView.
        initAdapter();

        mFamilyId = getIntent().getLongExtra("family_id",0);

        mPresenter.getFamilyMembers(mFamilyId);

    }


    private void initAdapter() {
        mAdapter = new CommonAdapter<MemberInfo>(this, R.layout.family_member_item){

            @Override
            protected void convert(ViewHolder holder, final MemberInfo memberInfo, final int position) {
               // A null item is skipped, leaving the recycled row with whatever it showed before.
               if (memberInfo == null){
                   return;
               }
                TextView name = (TextView)holder.getView(R.id.name);
                TextView time = (TextView)holder.getView(R.id.time);
                ImageView avatar =(ImageView) holder.getView(R.id.avatar);
                ImageView delete = (ImageView)holder.getView(R.id.iv_delete);
                ImageView hold = (ImageView) holder.getView(R.id.holder);
                View dividingLine = holder.getView(R.id.dividing_line);
                ViewGroup root = (ViewGroup) holder.getView(R.id.root_layout);


                /**
                 * 设置 / 显示 户主标志
                 * role==0 的是户主
                 */
                if (memberInfo.getRole() == 0){
                    hold.setVisibility(View.VISIBLE);
                }else {
                    hold.setVisibility(View.GONE);
                }

                // The delete icon appears only for a householder and never on the row of the
                // signed-in user, so nobody can remove themselves from this list.
                if (FamilyUtil.isHouseHolder() && memberInfo.getUser_id() != UserModel.getInstance().getLastUserId()){
                    delete.setVisibility(View.VISIBLE);
                }else {
                    delete.setVisibility(View.GONE);
                }
                CharSequence memberName;
                memberName = mPresenter.getHolderName(memberInfo);

                RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(FamilyMemberListActivity.this,8));
                // 通过RequestOptions扩展功能,override:采样率
                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).override(300, 300);
                String union_avatar = memberInfo.getAvatar();
                if (!TextUtils.isEmpty(union_avatar)) {
                    GlideApp.with(FamilyMemberListActivity.this).load(union_avatar).apply(options).circleCrop().placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default).into(avatar);
                } else {
                    GlideApp.with(FamilyMemberListActivity.this).load(R.mipmap.avatar_default).apply(options).circleCrop().placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default).into(avatar);
                }

                // The name is cleared when the presenter returns empty text.
                if (!TextUtils.isEmpty(memberName)){
                    name.setText(memberName);
                } else {
                    name.setText("");
                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeMember(memberInfo.getUser_id());
                    }
                });
                // Backgrounds follow the row's place: a single row gets the fully rounded item;
                // otherwise the first row gets the top shape, the last gets the bottom shape, and
                // only rows that are not last keep the divider. For three members, row 0 is top
                // with a divider, row 1 is normal with a divider, and row 2 is bottom without one.
                if (mMemberList.size() == 1) {//只有一个数据
                    dividingLine.setVisibility(View.GONE);
                    root.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));
                }else if (position == mMemberList.size() - 1){//最后一条数据
                    dividingLine.setVisibility(View.GONE);
                    root.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_bottom));
                }else {//正常数据
                    dividingLine.setVisibility(View.VISIBLE);
                    if (position == 0){
                        root.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_top));
                    }else {
                        root.setBackground(  getDrawable(R.drawable.layer_list_ripple_list_item_normal));
                    }

                }
                // created_at is in seconds; the 1000L keeps the product in long milliseconds
                // before it is formatted as year/month/day.
                Date date = new Date(memberInfo.getCreated_at() * 1000L);
                String textTime = mFormat.format(date);
                time.setText(textTime);
            }
        };


        mRvFamilyMember.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        mRvFamilyMember.setAdapter(mAdapter);

    }

    @Override
    public void getFamilyMembersSuccess(ArrayList<MemberBean> memberBeen) {
        removeExceptionView();
        // The presenter turns the server beans into MemberInfo items, which are kept here before
        // initMemberInfo reorders and shows them.
        mMemberList = mPresenter.updateMemberStatus(memberBeen);
        initMemberInfo();
    }

    @Override
    public void getFamilyMembersErrors(int errorCode, String msg) {
        // The friendlier tip is used when one exists for the code; otherwise the plain error
        // message is shown.
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        showErrorView(errorTips);
    }

    @Override
    public void showError(int errorCode) {
        // These two codes get the check-the-connection toast; any other code gets the generic
        // retry toast.
        if (errorCode == -90002 || errorCode == -91010) {
            ToastUtil.toastError(R.string.op_fail_check_internet);
        } else {
            ToastUtil.toastError(R.string.op_fail_try_again);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void removeMemberSuccess() {
        //删除成员之后在返回家庭界面的时候需要刷新数据..
        setResult(REQUEST_CODE);
        mPresenter.getFamilyMembers(mFamilyId);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mPresenter.getFamilyMembers(mFamilyId);
    }

    private void initMemberInfo(){
       // A null or empty result returns here, so the adapter keeps its previous rows.
       if (mRvFamilyMember==null|| mMemberList ==null|| mMemberList.size()==0){
            return;
        }
      // mMemberList is replaced by the reordered list, so the positions convert sees match what
      // the adapter shows.
      mMemberList =  mPresenter.moveHolderList(mMemberList);
      mAdapter.setNewData(mMemberList);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing the register call in initContentView.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    /**
     * 选择家庭管理员
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectNewAdminEvent event) {
        // Choosing a new admin closes this list, on the main thread.
        finish();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void removeMember(final long user_id){
        new CommonDialog(this)
                .setDialogTitle(R.string.title_delete_family1)
                .setDialogMessage(R.string.family_member_del_tips1)
                .setDialogEnsure(R.string.delete_action1)
                .setDialogCancel(R.string.cancel_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // Only the confirm button triggers removal; on success the presenter calls
                        // back removeMemberSuccess, which reloads the list.
                        mPresenter.removeMemberFromCloud(user_id);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                })
                .show();
    }

}
