/*
 * Shows a family's invite QR code beside the current user's avatar and the family name, and opens
 * a success screen when someone joins through that code. initData reads the family id from the
 * intent, loads the family and user through the presenter, starts a message-count listener, then
 * asks the presenter for an apply code and the avatar. The presenter answers through
 * onApplyCodeSuccess or onApplyCodeErrors, which switch views between the code and an error text.
 * On success the QR image is encoded on an IO thread and set on the main thread. onDestroy removes
 * the listener, recycles the QR bitmap and unregisters from EventBus.
 */
package cn.alrebex.it.phone.familymanager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.zxing.util.CodeUtils;
import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.event.JoinFamilyByCodeEvent;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.msgcenter.MessageCenterMonitor;
import cn.alrebex.it.msgcenter.MessageCenterService;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.me.AddNewMemberSuccessActivity;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.familymanager.presenter.FamilyQRCodePresenter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyCodeActivity extends BasePresenterActivity<FamilyQRCodePresenter, FamilyQRCodePresenter.IFamilyQRCodeView>
        implements FamilyQRCodePresenter.IFamilyQRCodeView {
    public static final String TAG = FamilyCodeActivity.class.getSimpleName(); //获取类名作为TAG

    private ImageView mIvQrAvatar;
    private TextView mTvFamilyName;
    private ImageView mIvQrCode;
    private TextView mTvQrcodeHintTitle;
    private TextView mTvQrcodeHintContent;
    private TextView mTvNetworkError;

    /**
     * The same instance must be passed to removeMessageCountListener in onDestroy, so it is kept
     * in a field.
     */
    private MessageCenterMonitor.OnMessageCountListener mMsgCountListener;
    private FamilyBean mEnterFamily;
    private UserBean mCurrentUser;
    /**
     * Stays 0 when the intent carries no "family_id" extra; every presenter request below uses
     * this id.
     */
    private long mFamilyId;
    /**
     * Written on the IO thread inside showQRCode and kept so onDestroy can recycle it.
     */
    private Bitmap mQrCodeBitmap;

    @Override
    protected FamilyQRCodePresenter initPresenter() {
        return new FamilyQRCodePresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        //注册EventBus事件
        EventBusUtils.register(this);
        setHeaderCenter(R.string.family_card_code);
        mTvFamilyName = findViewById(R.id.family_name);
        mIvQrAvatar = findViewById(R.id.qrcode_avatar);
        mIvQrCode = findViewById(R.id.qrcode);
        mTvQrcodeHintTitle = findViewById(R.id.qrcode_hint_title);
        mTvNetworkError = findViewById(R.id.tv_network_error);
        mTvQrcodeHintContent = findViewById(R.id.qrcode_hint_content);
    }

    @Override
    protected void initData() {
        super.initData();
        //从上级页面获取家庭id
        mFamilyId = getIntent().getLongExtra("family_id", 0L);
        //为mPresenter内的家庭变量赋值
        mEnterFamily = mPresenter.getEnterFamily(mFamilyId);
        mCurrentUser = mPresenter.getUserProfile();
        mTvFamilyName.setText(mEnterFamily.getFamily_name());
        //启动监听服务
        setMsgCountListener();
        //获取邀请码
        mPresenter.getApplyCode(mFamilyId);
        mPresenter.getAvatar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_code_layout;
    }

    /**
     * 刷新接口
     */
    private void freshUI() {
        mPresenter.getApplyCode(mFamilyId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the apply code again each time the screen returns to the foreground, so the QR
        // image is rebuilt with fresh createAt and expireAt values.
        freshUI();
    }

    @Override
    public void onApplyCodeSuccess(final String applyCode, final String createAt, final String expireAt) {
        // Restores the views that onApplyCodeErrors made INVISIBLE and hides the error text again.
        if (mTvQrcodeHintContent.getVisibility() != View.VISIBLE) {
            mTvQrcodeHintContent.setVisibility(View.VISIBLE);
        }
        mTvNetworkError.setVisibility(View.GONE);
        mIvQrAvatar.setVisibility(View.VISIBLE);
        mTvQrcodeHintTitle.setVisibility(View.VISIBLE);
        mIvQrCode.setVisibility(View.VISIBLE);
        // doWork encodes the QR code off the main thread, and onSuccess applies it on the main
        // thread; a null drawable leaves the previous image in place.
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<Drawable>() {
            @Override
            public Drawable doWork() throws Exception {
                return showQRCode(applyCode, createAt, expireAt);
            }

            @Override
            public void onSuccess(Drawable drawable) {
                super.onSuccess(drawable);
                if (drawable != null) {
                    mIvQrCode.setImageDrawable(drawable);
                }
            }
        });
    }

    @Override
    public void onApplyCodeErrors(int errorCode, String msg) {
        BHLog.e(TAG, "qrcode mPresenter fmGetApplyCode onFailure errorCode:" + errorCode + " msg:" + msg);
        mTvNetworkError.setVisibility(View.VISIBLE);
        mIvQrAvatar.setVisibility(View.INVISIBLE);
        mTvQrcodeHintTitle.setVisibility(View.INVISIBLE);
        mIvQrCode.setVisibility(View.INVISIBLE);
        // Only -16031 gets the member-limit text, with no toast; any other code shows the
        // no-connection text and also a network toast.
        if (-16031 == errorCode) {
            mTvNetworkError.setText(R.string.family_member_has_reached_limit);
        } else {
            mTvNetworkError.setText(R.string.qrcoed_without_connection);
            ToastUtil.toastNormal(R.string.get_code_failed_and_check_network);
        }
    }

    @Override
    public void showAvatar() {
        // Reads the profile again here; a null avatar is only logged, and the load below then
        // falls back to the default image.
        mCurrentUser = mPresenter.getUserProfile();
        if (mCurrentUser.getAvatar() == null) {
            BHLog.e(TAG, "showAvatar avatar null");
        }
        //设置头像圆角
        RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(this, 8.0F));
        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).override(300, 300);
        // A non-empty union avatar URL wins over the profile avatar.
        String unionAvatar = UserModel.getInstance().getUnion_avater();
        if (!TextUtils.isEmpty(unionAvatar)) {
            //使用Glide加载圆角图片
            GlideApp.with(this).load(unionAvatar)
                    .apply(options)
                    .circleCrop()
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .into(mIvQrAvatar);
        } else {
            //使用Glide加载圆角图片
            GlideApp.with(this)
                    .load(mCurrentUser.getAvatar() != null ? (Object) mCurrentUser.getAvatar() : (Object) Integer.valueOf(R.mipmap.avatar_default))
                    .apply(options)
                    .circleCrop()
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .into(mIvQrAvatar);
        }
    }

    /**
     * 消息监听处理
     */
    private void setMsgCountListener() {
        mMsgCountListener = new MessageCenterMonitor.OnMessageCountListener() {
            // 新消息
            @Override
            public void onChanged() {
                // Guards against the monitor firing before initData has loaded the family and
                // user.
                if (mEnterFamily == null || mCurrentUser == null) {
                    BHLog.e(TAG, "setMsgCountListener onChanged  onMessageEvent family=" + mEnterFamily + ",user=" + mCurrentUser);
                    return;
                }
                //判断是添加成员消息
                List<MessageEntity> addMemberMsgList = FamilyUtil.getAddMemberMsg(mCurrentUser.getUser_id(), mEnterFamily.getFamily_id());
                BHLog.i(TAG, "setMsgCountListener onChanged  onMessageEvent addMemberMsgList=" + addMemberMsgList);
                for (MessageEntity message : addMemberMsgList) {
                    long msgId = message.getMsg_id();
                    FamilyUtil.setMessageRead(msgId); // 条件正确视为消息已阅读
                }
            }
        };
        MessageCenterMonitor monitor = MessageCenterService.getMonitor();
        monitor.addMessageCountListener(mMsgCountListener, true);
    }

    /**
     * 消息监听释放
     */
    private void releaseMsgCountListener() {
        MessageCenterMonitor monitor = MessageCenterService.getMonitor();
        monitor.removeMessageCountListener(mMsgCountListener);
    }


    /**
     * 生成二维码
     */
    private Drawable showQRCode(String applyCode, String createAt, String expireAt) {
        // The QR payload carries the family id, apply code, createAt and expireAt as query
        // parameters.
        String qrContent = "https://smarthome.example/app_download/?family_id=" + mEnterFamily.getFamily_id()
                + "&applyCode=" + applyCode + "&createAt=" + createAt + "&expireAt=" + expireAt;
        BHLog.i(TAG, "showQRCode  qrContent=" + qrContent);
        Drawable drawable = null;
        // 240 dp converted to pixels is used both for the encoded bitmap and for the drawable
        // bounds.
        int QRCodeSize = ScreenUtils.dpToPx(240.0F);
        mQrCodeBitmap = CodeUtils.createQRCode(qrContent, QRCodeSize);
        // A null or already recycled bitmap makes this return null, which onSuccess skips.
        if ((null == mQrCodeBitmap) || mQrCodeBitmap.isRecycled()) {
            BHLog.e(TAG, "something wrong with QR img saving to local!");
        } else {
            drawable = new BitmapDrawable(mQrCodeBitmap);
            drawable.setBounds(0, 0, QRCodeSize, QRCodeSize);
        }
        return drawable;
    }

    /**
     * 处理事件，收到二维码加入家庭后，跳转到AddNewMemberSuccessActivity
     */
    //指定方法，在主线程中执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinFamilyByCodeEvent event) {
        // Same guard as the message listener: join events that arrive before initData are dropped.
        if (mEnterFamily == null || mCurrentUser == null) {
            BHLog.e(TAG, "syn_add_member  onMessageEvent family=" + mEnterFamily + ",user=" + mCurrentUser);
            return;
        }
        long incomingFamilyId = event.getFamily_id();
        long incomingUserId = event.getUser_id();
        // 只有户主才弹出添加成功页面
        if (incomingFamilyId == mEnterFamily.getFamily_id() && mPresenter.isHouseHolder()) {
            //发布同步家庭信息事件
            EventBusUtils.post(new SyncFamilyManageEvent(mEnterFamily.getFamily_id()));
            BHLog.i(TAG, "onMessageEvent syn_add_member  onMessageEvent familyId=" + incomingFamilyId);
            Intent intent = new Intent(FamilyCodeActivity.this, AddNewMemberSuccessActivity.class);
            //传递用户id参数
            intent.putExtra("user_id", incomingUserId);
            //传递家庭id参数
            intent.putExtra("family_id", incomingFamilyId);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleans up in this order: listener removed, bitmap recycled, EventBus unregistered, all
        // before super.onDestroy.
        releaseMsgCountListener();
        if (mQrCodeBitmap != null && !mQrCodeBitmap.isRecycled()) {
            mQrCodeBitmap.recycle();
            mQrCodeBitmap = null;
        }
        //取消注册EventBus事件
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
