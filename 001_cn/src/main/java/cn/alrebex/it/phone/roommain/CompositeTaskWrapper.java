/*
 * Downloads the three images of a category icon with Glide in parallel and reports the result
 * once: success when all three have arrived, failure on the first error. Each target stores its
 * image in a map keyed by its drawable type, so completion order does not matter, and each success
 * raises a shared counter; the success callback fires when the counter reaches the task count.
 * Because the counter, the failure flag and the map are instance fields, one instance serves one
 * load, and CategoryIconLoader creates a new one for each call.
 */
package cn.alrebex.it.phone.roommain;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.IconListBean;
import cn.alrebex.it.logger.BHLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompositeTaskWrapper {
    public static final String TAG = CompositeTaskWrapper.class.getSimpleName();

    private static final int TYPE_HIGH_LIGHT = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_DISABLE = 3;
    /**
     * Counts successful loads only. If any of the three fails, it can never reach three, so the
     * success callback is not called.
     */
    private int taskCounter = 0;
    /**
     * Set by the first failure, so later failures of the same load are only logged.
     */
    private boolean failed = false;
    /**
     * Values are weak references, so get() can return null once an image is no longer held
     * elsewhere; CategoryIconLoader treats a null highlight or normal image as missing.
     */
    private Map<Integer, WeakReference<Drawable>> mDrawableMap = new HashMap<>();


    /**
     * 加载设备分类图标 支持预置
     * 典型的CompositeTask应用
     * @param context              context
     * @param category             设备分类实体
     * @param deviceCategoryView   显示分类图标的控件
     * @param defaultDrawable      默认兜底图片
     * @param compound_width       宽度 /px
     * @param compound_height      高度 /px
     * @param callback             加载结果回调
     */
    public void loadDrawableSelector(final Context context, final DeviceCategory category, final TextView deviceCategoryView,
                                     final int defaultDrawable, final int compound_width, final int compound_height,
                                     final CategoryIconLoader.LoadCallback callback ) {
        // The icon list must be non-null here; CategoryIconLoader checks this before calling.
        IconListBean iconListBean = category.getIcon_list();

        final TaskBean targetHighLightTask = new TaskBean();
        targetHighLightTask.setDrawableType(TYPE_HIGH_LIGHT);
        targetHighLightTask.setTaskUrl(iconListBean.getHigh_light());

        final TaskBean targetNormalTask = new TaskBean();
        targetNormalTask.setDrawableType(TYPE_NORMAL);
        targetNormalTask.setTaskUrl(iconListBean.getNormal_s());

        final TaskBean targetDisabledTask = new TaskBean();
        targetDisabledTask.setDrawableType(TYPE_DISABLE);
        targetDisabledTask.setTaskUrl(iconListBean.getDisabled());


        final List<TaskBean> taskList = new ArrayList<>();
        taskList.add(targetHighLightTask);
        taskList.add(targetNormalTask);
        taskList.add(targetDisabledTask);

        final List<SimpleTarget<Drawable>> simpleTargets = new ArrayList<SimpleTarget<Drawable>>();
        final List<Drawable> loadedDrawables = new ArrayList<>();

        // Each pass creates its own target that captures its taskBean, so the callback knows which
        // slot its image fills.
        for (int i = 0; i < taskList.size(); i++) {
            final TaskBean taskBean = taskList.get(i);
            SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    loadedDrawables.add(resource);
                    mDrawableMap.put(taskBean.getDrawableType(), new WeakReference<>(resource));
                    taskCounter++;
                    // For example, once highlight and disabled have arrived the count is 2; the
                    // normal image makes it 3, which triggers the callback.
                    if (taskCounter == taskList.size()) {
                        Drawable high_light_drawable = mDrawableMap.get(TYPE_HIGH_LIGHT).get();
                        Drawable normal_drawable = mDrawableMap.get(TYPE_NORMAL).get();
                        Drawable disable_drawable = mDrawableMap.get(TYPE_DISABLE).get();
                        callback.onLoadImgSuccess(high_light_drawable, normal_drawable, disable_drawable);
                        // The targets are not cleared here: that would hand the drawables the view
                        // now shows back to Glide's pool. Glide clears them with the context's
                        // requests (an activity's when it is destroyed).
                    }
                }


                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Only the first failure starts the preset fallback, so it is not applied
                    // again for each failed image.
                    if (!failed) {
                        callback.onLoadImgFailed(context, category, deviceCategoryView, defaultDrawable, compound_width, compound_height);
                    }else{
                        BHLog.e(TAG, "download onFailure！category=" + category.getId() + ",type=" + taskBean.getDrawableType());
                    }
                    failed = true;
                }
            };
            simpleTargets.add(simpleTarget);
            // Glide.with(context) ties the request to that context's lifecycle.
            GlideApp.with(context)
                    .load(taskBean.getTaskUrl())
                    .into(simpleTarget);
        }

    }

    /**
     * Clears each target through Glide, which cancels its request and releases its resource.
     */
    private void clearSimpleTarget(Context context, List<SimpleTarget<Drawable>> targets) {
        if (targets != null && targets.size() > 0) {
            for (SimpleTarget<Drawable> target : targets) {
                Glide.with(context).clear(target);
            }
        }
    }
}
