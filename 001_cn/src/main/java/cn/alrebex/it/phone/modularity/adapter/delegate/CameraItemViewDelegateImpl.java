/*
 * Draws camera cards (category 7) at both large and small positions, with a snapshot image instead
 * of text status. Taps on the card, play icon and content are redirected to the detail icon's
 * click unless the page is AI look. Each bind looks up the latest snapshot path through
 * RxTaskScheduler and loads it with Glide. A per-bind token stored on the image view drops results
 * from an earlier bind of a recycled holder.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.view.CornerTransform;
import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CameraItemViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = CameraItemViewDelegateImpl.class.getSimpleName();

    public CameraItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    protected boolean isCardTypeBoth() {
        return true;
    }

    @Override
    protected int getCategoryId() {
        return 7;
    }

    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        // super is not called, so the base corner-icon forwarding is not installed; card_device,
        // iv_play, layout_content and iv_detail must all exist, because none is null-checked.
        CardIconView cardDevice = holder.getView(R.id.card_device);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        ConstraintLayout clContent = holder.getView(R.id.layout_content);
        ImageView ivDetail = holder.getView(R.id.iv_detail);

        View.OnClickListener listener = v -> {
            if (!isAiLook(pageType)) {
                holder.getView(R.id.iv_detail).performClick();
            }
        };
        cardDevice.setListener(listener);
        ivPlay.setOnClickListener(listener);
        clContent.setOnClickListener(listener);
        ivDetail.setOnClickListener(listener);

    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        ImageView ivDevice = holder.getView(R.id.iv_device);
        TextView statusTv = holder.getView(R.id.tv_device_state);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();

        initCommonUi(holder, homeItemBean, !DeviceUtil.deviceOffline(roomDevice));
        // Camera cards show no text status, only the image.
        statusTv.setVisibility(View.GONE);

        // A fresh token for each bind, stored on the view under its own id key; onSuccess compares
        // by identity, so only the most recent bind can change the image.
        final Object bindToken = new Object();
        ivDevice.setTag(R.id.iv_device, bindToken);
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<String>() {
            @Override
            public String doWork() {
                // The path lookup runs in doWork, and its result is handed to onSuccess.
                String path = DeviceStatusUtil.getCameraPic(roomDevice, false);
                BHLog.d(TAG, "Camera image path :" + path);
                return path;
            }

            @Override
            public void onSuccess(String path) {
                super.onSuccess(path);
                if (ivDevice.getTag(R.id.iv_device) != bindToken) {
                    return;
                }
                // An empty path clears any image loaded into ivDevice and leaves its alpha as it was.
                if (TextUtils.isEmpty(path)) {
                    GlideApp.with(context).clear(ivDevice);
                } else {
                    // Loaded as a file URI with 10dp rounded corners; disk caching is off, so the
                    // file is not copied into Glide's disk cache, and the image is shown at 0.9
                    // alpha.
                    GlideApp.with(context).load("file://" + path)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new CornerTransform(context, ScreenUtils.dpToPx(10)))
                            .into(ivDevice);
                    ivDevice.setAlpha(0.9f);
                }
            }
        });
    }
}
