/*
 * Shows a device category's icon above a TextView's text, trying three sources in turn. When the
 * category has an icon list, a fresh CompositeTaskWrapper downloads the highlight, normal and
 * disabled images, and its callback builds a state-list drawable from them. If any download fails,
 * images bundled with the app are looked up by category id; if those are missing too, or there is
 * no icon list, the caller's default drawable is used. Every path sizes the drawable to the given
 * pixel width and height, which setCompoundDrawables relies on.
 */
package cn.alrebex.it.phone.roommain;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.IconListBean;
import cn.alrebex.it.hdhome.base.utils.ResourceUtil;
import cn.alrebex.it.logger.BHLog;

public class CategoryIconLoader {
    public static final String TAG = CategoryIconLoader.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static CategoryIconLoader mInstance = new CategoryIconLoader();

    public static CategoryIconLoader getInstance() {
        return mInstance;
    }

    private CategoryIconLoader() {
    }


    /**
     * 加载设备分类图标 支持预置
     *
     * @param context              context
     * @param category             设备分类实体
     * @param deviceCategoryView   显示分类图标的控件
     * @param defaultDrawable      默认兜底图片
     * @param compound_width       宽度 /px
     * @param compound_height      高度 /px
     */
    public void displayImage(final Context context, final DeviceCategory category, final TextView deviceCategoryView, final int defaultDrawable, final int compound_width, final int compound_height) {
        IconListBean iconListBean = category.getIcon_list();
        if (iconListBean == null) {
            BHLog.e(TAG, "displayImage iconListBean is null !! category=" + category);
            setDefaultDrawable(context, deviceCategoryView, defaultDrawable, compound_width, compound_height);
        } else {
            // A new wrapper is created for each call because it holds its own success count and
            // failure flag; sharing one across categories would mix their counts.
            final CompositeTaskWrapper compositeTaskWrapper = new CompositeTaskWrapper();
            compositeTaskWrapper.loadDrawableSelector(context, category, deviceCategoryView, defaultDrawable, compound_width, compound_height, new LoadCallback() {
                @Override
                public void onLoadImgSuccess(Drawable highLightDrawable, Drawable normalDrawable, Drawable disableDrawable) {
                    BHLog.e(TAG, "displayImage iconListBean onLoadImgSuccess !! setCategoryDrawable ,category=" + category);
                    setCategoryDrawable(context, deviceCategoryView, defaultDrawable, compound_width, compound_height, highLightDrawable, normalDrawable, disableDrawable);
                }

                @Override
                public void onLoadImgFailed(Context context, DeviceCategory category, TextView deviceCategoryView, int defaultDrawable, int compound_width, int compound_height) {
                    BHLog.e(TAG, "displayImage iconListBean onLoadImgFailed !! setPresetDrawable ,category=" + category);
                    setPresetDrawable(context, category, deviceCategoryView, defaultDrawable, compound_width, compound_height);
                }
            });
        }
    }

    /**
     * Needs both the highlight and the normal image; the disabled image is optional and is left
     * out of the selector when null.
     */
    private void setCategoryDrawable(Context context, TextView deviceCategoryView,
                                     int defaultDrawable, int compound_width, int compound_height,
                                     Drawable high_light_drawable, Drawable normal_drawable, Drawable disable_drawable) {
        if (high_light_drawable != null && normal_drawable != null) {
            StateListDrawable stateList = createCategoryDrawableSelector(high_light_drawable, normal_drawable, disable_drawable, compound_width, compound_height);
            // The second slot is the top one, so the icon is drawn above the text.
            deviceCategoryView.setCompoundDrawables(null, stateList, null, null);
        } else {
            BHLog.e(TAG, "setCategoryDrawable Error!!!!! 开放平台获取图片为空！！ high_light_drawable= " + high_light_drawable + ",normal_drawable=" + normal_drawable);
            setDefaultDrawable(context, deviceCategoryView, defaultDrawable, compound_width, compound_height);
        }
    }

    /**
     * Resource names are built from the category id; for example, id 12 gives
     * "category_high_light_12" and "category_normal_s_12". Both must resolve to a positive
     * resource id before they are loaded.
     */
    private void setPresetDrawable(Context context, DeviceCategory category, TextView deviceCategoryView,
                                   int defaultDrawable, int compound_width, int compound_height) {
        int categoryId = category.getId();
        String high_light_path = "category_high_light_" + categoryId;
        String normal_path = "category_normal_s_" + categoryId;

        int high_light_drawableRes = ResourceUtil.getDrawbleResIdByName(context, high_light_path);
        int normal_drawableRes = ResourceUtil.getDrawbleResIdByName(context, normal_path);
        Drawable high_light_drawable = null;
        Drawable normal_drawable = null;
        if (high_light_drawableRes > 0 && normal_drawableRes > 0) {
            // If getDrawable throws, the exception is logged and both drawables may stay null,
            // which sends control to the default below.
            try {
                high_light_drawable = context.getResources().getDrawable(high_light_drawableRes);
                normal_drawable = context.getResources().getDrawable(normal_drawableRes);
            } catch (Exception e) {
                BHLog.e(TAG, "setPresetDrawable exception " + e.toString());
            }
        } else {
            BHLog.e(TAG, "setPresetDrawable Error！！！预置数据获取资源Id为空！！ high_light_drawableRes= " + high_light_drawableRes + ",normal_drawableRes=" + normal_drawableRes);
        }

        if (high_light_drawable != null && normal_drawable != null) {
            StateListDrawable stateList = createPresentDrawableSelector(high_light_drawable, normal_drawable, compound_width, compound_height);
            deviceCategoryView.setCompoundDrawables(null, stateList, null, null);
        } else {
            BHLog.e(TAG, "setPresetDrawable Error!!!!! 预置数据获取图片为空！！ high_light_drawable= " + high_light_drawable + ",normal_drawable=" + normal_drawable);
            setDefaultDrawable(context, deviceCategoryView, defaultDrawable, compound_width, compound_height);
        }
    }


    /**
     * The last fallback; defaultDrawable must be a valid resource id, because nothing here checks
     * it.
     */
    private void setDefaultDrawable(Context context, TextView view, int defaultDrawable, int compound_width, int compound_height) {
        Drawable drawable = context.getResources().getDrawable(defaultDrawable);
        drawable.setBounds(0, 0, compound_width, compound_height);
        view.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * A StateListDrawable uses the first entry whose states match. The pressed and selected
     * entries therefore come first, and the empty state set, which matches every state, must be
     * added last.
     */
    private StateListDrawable createCategoryDrawableSelector(Drawable high_light_drawable, Drawable normal_drawable, Drawable disable_drawable, int compound_width, int compound_height) {
        StateListDrawable stateList = new StateListDrawable();
        stateList.addState(new int[]{android.R.attr.state_pressed}, high_light_drawable);
        stateList.addState(new int[]{android.R.attr.state_selected}, high_light_drawable);
        if (disable_drawable != null) {
            // A view that is disabled and also pressed or selected still shows the highlight
            // image, because those entries are checked earlier.
            stateList.addState(new int[]{-android.R.attr.state_enabled}, disable_drawable);//注意此处指取反
        }
        stateList.addState(new int[]{}, normal_drawable);
        stateList.setBounds(0, 0, compound_width, compound_height);//注意，此处一定要设置bound，否则不会有效果
        return stateList;
    }

    /**
     * Builds the same selector without a disabled entry, because the presets supply only two
     * images, so a disabled view shows the normal image.
     */
    private StateListDrawable createPresentDrawableSelector(Drawable high_light_drawable, Drawable normal_drawable, int compound_width, int compound_height) {
        StateListDrawable stateList = new StateListDrawable();
        stateList.addState(new int[]{android.R.attr.state_pressed}, high_light_drawable);
        stateList.addState(new int[]{android.R.attr.state_selected}, high_light_drawable);
        stateList.addState(new int[]{}, normal_drawable);
        stateList.setBounds(0, 0, compound_width, compound_height);
        return stateList;
    }

    /**
     * onLoadImgFailed carries the original request arguments, so the receiver can run the preset
     * fallback without keeping them itself.
     */
    public interface LoadCallback {
        void onLoadImgSuccess(Drawable high_light_drawable, Drawable normal_drawable, Drawable disable_drawable);

        void onLoadImgFailed(Context context, DeviceCategory category, TextView deviceCategoryView, int defaultDrawable, int compound_width, int compound_height);
    }

}
