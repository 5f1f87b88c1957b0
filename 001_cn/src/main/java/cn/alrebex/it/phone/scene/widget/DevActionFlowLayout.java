/*
 * Shows one scene condition as a row of wrapping tags in a RecyclerView laid out by a Flexbox
 * manager, between a left image and a right image. setTagList turns a SceneConditionBean into
 * ActionTagBean tags, with a different recipe for timer, safety, device, manual-scene, SMS and
 * other conditions, and looks up display text through the scene biz classes, DeviceManager and
 * ProductManager. While it builds the tags it sets the shared flag mIsExist, which the adapter
 * reads later when binding (to dim tags) and on click (to block clicks). A forwarded click stores
 * its position in mCurSelectIndex, so updateData(ActionTagBean) can later replace the tag that was
 * tapped.
 */
package cn.alrebex.it.phone.scene.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ActionTagBean;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.biz.SceneInfoBiz;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.utils.SceneUtil;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class DevActionFlowLayout extends ConstraintLayout {
    private static final String TAG = DevActionFlowLayout.class.getSimpleName();
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private RecyclerView mRecyclerView;
    private CommonAdapter<ActionTagBean> mAdapter;
    /**
     * Only receives clicks that pass the canClick check in the adapter's click handler.
     */
    public DevActionFlowLayout.OnItemClickListener mOnItemClickListener;
    /**
     * Position of the last click that was forwarded to the listener. It starts at 0, so
     * updateData(ActionTagBean) writes to the first tag if nothing has been clicked yet.
     */
    private int mCurSelectIndex;
    private SceneObjectModeBiz mObjectModeBiz;
    /**
     * One flag for the whole view, not one per tag. setTagList resets it to true and setDeviceName
     * or the manual-scene branch may clear it. Because convert reads it at bind time, it must hold
     * its final value before the adapter receives new data.
     */
    private boolean mIsExist = true;

    public DevActionFlowLayout(Context context) {
        this(context, null);
    }

    public DevActionFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DevActionFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root makes the layout's children children of this view, so
        // findViewById on this can find them.
        inflate(context, R.layout.layout_dev_action_flow, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIvLeft = findViewById(R.id.iv_left);
        mIvRight = findViewById(R.id.iv_right);
        mRecyclerView = findViewById(R.id.rv_tag);
        initRecyclerView();
        mObjectModeBiz = new SceneObjectModeBiz();
    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter<ActionTagBean>(getContext(), R.layout.item_scene_dev_action) {
            @Override
            protected void convert(ViewHolder holder, ActionTagBean actionTagBean, int position) {
                TextView tvTag = ((TextView) holder.getView(R.id.tv_tag));
                RGBView viewRgb = ((RGBView) holder.getView(R.id.view_rgb));
                // An "RGB" tag carries a hex color string as its compare value (see the RGB branch
                // in setTagList), and the swatch is drawn from that value.
                if (TextUtils.equals(actionTagBean.getProperty_name(), "RGB")) {
                    viewRgb.setVisibility(View.VISIBLE);
                    viewRgb.setColor(actionTagBean.getCompareValue());
                } else {
                    viewRgb.setVisibility(View.GONE);
                }
                tvTag.setText(actionTagBean.getName());
                // Resource 0 clears the background, so a recycled holder does not keep a shaped
                // background from an earlier item.
                holder.itemView.setBackgroundResource(actionTagBean.isShape() ? R.drawable.shape_scene_dev_action : 0);
                int ltr = ScreenUtils.dpToPx(14);
                int ltr1 = ScreenUtils.dpToPx(8);
                // Effect-time tags always stay opaque. All other tags drop to half alpha whenever
                // mIsExist is false.
                if (actionTagBean.isEffectTime()) {
                    tvTag.setAlpha(1);
                } else {
                    // 设备不存在时半透明显示
                    tvTag.setAlpha(mIsExist ? 1 : (float) 0.5);
                }
                // Shaped tags get 14dp on both sides. Plain tags get 8dp on the left and half of
                // that, 4dp, on the right.
                if (actionTagBean.isShape()) {
                    tvTag.setPadding(ltr, 0, ltr, 0);
                } else {
                    tvTag.setPadding(ltr1, 0, ltr1 / 2, 0);
                }

            }
        };
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // WRAP moves tags that do not fit onto a new line. CENTER aligns tags of different heights
        // vertically, and FLEX_START packs each line from the start.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.CENTER);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                ActionTagBean actionTagBean = mAdapter.getItem(position);
                if (actionTagBean != null) {
                    // The device-name tag and the effect-time tag can always be clicked. Every
                    // other tag can be clicked only while mIsExist is true.
                    boolean canClick = actionTagBean.isDeviceName() || mIsExist || actionTagBean.isEffectTime();
                    if (mOnItemClickListener != null && canClick) {
                        // The index is stored before the callback runs, so a listener that calls
                        // updateData(ActionTagBean) right away replaces this same tag.
                        mCurSelectIndex = position;
                        mOnItemClickListener.onItemClick(holder, mAdapter.getItem(position), position);
                    }
                }

            }
        });
    }

    public void setIvLeftRes(int res) {
        mIvLeft.setImageResource(res);
    }

    public void setIvRightClickListener(View.OnClickListener clickListener) {
        mIvRight.setOnClickListener(clickListener);
    }

    public void setOnItemClickListener(DevActionFlowLayout.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the tags as given and leaves mIsExist unchanged.
     */
    public void setTagList(List<ActionTagBean> list) {
        mAdapter.setNewData(list);
    }

    /**
     * Rebuilds all tags from a condition. getCondition_props() must not return null, because its
     * size is read. An empty list only logs, so the adapter keeps its old tags. For a device
     * condition the order of the tags matters, because the device-name tag is inserted by index.
     */
    public void setTagList(SceneConditionBean sceneConditionBean) {
        List<ActionTagBean> list = new ArrayList<>();
        List<ConditionPropBean> conditionBeans = sceneConditionBean.getCondition_props();
        if (conditionBeans.size() > 0) {
            mIsExist = true;
            // aStr holds the weekday text or the appointed date, and bStr holds any other property
            // value. A later property of the same kind overwrites an earlier one. With weeks the
            // weekday text comes first, then the other value. With appoint_date the other value
            // comes first, then the date.
            if (sceneConditionBean.isTimer()) {
                String aStr = "";
                String bStr = "";
                boolean isAppointDate = false;
                for (ConditionPropBean conditionBean : conditionBeans) {
                    if (TextUtils.equals(conditionBean.getProperty_name(), "weeks")) {
                        aStr = SceneUtil.getWeek(conditionBean.getCompare_value());
                    } else if (TextUtils.equals(conditionBean.getProperty_name(), "appoint_date")) {
                        isAppointDate = true;
                        aStr = conditionBean.getCompare_value();
                    } else {
                        bStr = conditionBean.getCompare_value();
                    }
                }
                String name;
                if (isAppointDate) {
                    name = bStr + " " + aStr;
                } else {
                    name = aStr + " " + bStr;
                }
                ActionTagBean actionTagBean = new ActionTagBean(name);
                actionTagBean.setProperty_name(isAppointDate ? "appoint_date" : "weeks");
                list.add(actionTagBean);

            } else if (sceneConditionBean.isSafety()) {
                String name;
                for (ConditionPropBean conditionBean : conditionBeans) {
                    name = mObjectModeBiz.findSafetyPropertyValue(conditionBean.getCompare_value(), conditionBean.getProperty_name());
                    if (name != null) {
                        ActionTagBean actionTagBean = new ActionTagBean(name);
                        actionTagBean.setProperty_name(conditionBean.getProperty_name());
                        actionTagBean.setCompareValue(conditionBean.getCompare_value());
                        list.add(actionTagBean);
                    }
                }
            } else if(sceneConditionBean.isDevice()) {
                // The delay tag, when its text is not empty, comes first and the effect-time tag
                // comes next. The device-name index computed below counts on this order.
                boolean isDelayTime = false;
                if (!sceneConditionBean.isEmptyDelayTime()) {
                    String name = SceneUtil.transformDelayTime(sceneConditionBean.getDelay_time());
                    if (!TextUtils.isEmpty(name)) {
                        ActionTagBean actionTagBean = new ActionTagBean(name);
                        isDelayTime = true;
                        actionTagBean.setDelayTime(isDelayTime);
                        list.add(actionTagBean);
                    }
                }
                if (sceneConditionBean.getEffect_time() != null) {
                    String name = SceneUtil.getEffTimeName(sceneConditionBean.getEffect_time());
                    ActionTagBean actionTagBean = new ActionTagBean(name);
                    actionTagBean.setEffectTime(true);
                    list.add(actionTagBean);
                }
                int r = -1;
                int g = -1;
                int b = -1;
                // Any category id other than 159 is handled here. Category 159 falls to the else
                // branch, which lists property descriptions and values instead.
                if (sceneConditionBean.getCategory_id() != 159) {
                    // r, g and b build up across the loop. As soon as all three have been seen, a
                    // single RGB tag is added and the loop breaks, so later properties are
                    // ignored. While none has been seen, each property gets its own tag. Once one
                    // or two have been seen, other properties are not tagged. For example,
                    // [switch, r, g, b] gives a switch tag and then one RGB tag.
                    for (int i = 0; i < conditionBeans.size(); i++) {
                        ConditionPropBean conditionBean = conditionBeans.get(i);
                        switch (conditionBean.getProperty_name()) {
                            case "r":
                                // Integer.parseInt throws NumberFormatException on a compare value
                                // that is not numeric, and nothing here catches it.
                                r = Integer.parseInt(conditionBean.getCompare_value());
                                break;
                            case "g":
                                g = Integer.parseInt(conditionBean.getCompare_value());
                                break;
                            case "b":
                                b = Integer.parseInt(conditionBean.getCompare_value());
                                break;

                            default:
                                break;
                        }
                        if (r != -1 && g != -1 && b != -1) {
                            //将rgb数值转为16进制颜色
                            String color = LightUtil.convertRGBToHex(r, g, b);
                            ActionTagBean actionTagBean = new ActionTagBean("RGB");
                            actionTagBean.setProperty_name("RGB");
                            actionTagBean.setCompareValue(color);
                            list.add(actionTagBean);
                            break;
                        } else if (r == -1 && g == -1 && b == -1) {
                            //处理换算值
                            String value = conditionBeans.get(i).getCompare_value();
                            String proName = conditionBeans.get(i).getProperty_name();
                            value = SceneUtil.dealValue(sceneConditionBean, proName, value, true);
                            String name = mObjectModeBiz.findPropertyTag(sceneConditionBean, value, conditionBeans.get(i).getProperty_name());
                            // A looked-up name containing "null" gives an empty name, so the tag
                            // is not added below. The mIsExist values set in this loop are always
                            // overwritten by the setDeviceName call after it.
                            if (name.contains("null")) {
                                name = "";
                                mIsExist = false;
                            } else {
                                mIsExist = true;
                            }
                            ActionTagBean actionTagBean = new ActionTagBean(name);
                            actionTagBean.setCompareValue(conditionBeans.get(i).getCompare_value());
                            actionTagBean.setProperty_name(conditionBeans.get(i).getProperty_name());
                            boolean isSwitch = TextUtils.equals(conditionBeans.get(i).getProperty_name(), "switch");
                            // A switch tag is shaped only when it is the condition's sole
                            // property. Tags for every other property are always shaped.
                            actionTagBean.setShape(isSwitch ? conditionBeans.size() == 1 : true);
                            if (!TextUtils.isEmpty(actionTagBean.getName())) {
                                list.add(actionTagBean);
                            }

                        }

                    }
                    // The device-name tag goes after this many leading tags: the time tags, plus
                    // the switch tag when a switch comes right after them.
                    String propertyName = "";
                    // Example: a delay tag and an effect-time tag give timeCount 2. If list[2] is
                    // a switch tag, the device name goes in at 3, after the switch. Otherwise it
                    // goes in at 2. If the delay text was empty, no delay tag was added and
                    // isDelayTime stays false, so the count still matches the list.
                    int timeCount = (isDelayTime ? 1 : 0) + (sceneConditionBean.getEffect_time() != null ? 1 : 0);
                    if (list.size() > timeCount) {
                        propertyName = list.get(timeCount).getProperty_name();
                    }
                    boolean isShapeSwitch = TextUtils.equals(propertyName, "switch");
                    setDeviceName(sceneConditionBean, list, isShapeSwitch ? timeCount + 1 : timeCount);
                } else {
                    String name = SceneUtil.transformDelayTime(sceneConditionBean.getDelay_time());

                    // This index counts only a delay tag. If the list is shorter than the index,
                    // setDeviceName skips the insert. For example, an empty list with index 1 gets
                    // no device-name tag.
                    int index = TextUtils.isEmpty(name) ? 0 : 1;
                    setDeviceName(sceneConditionBean, list, index);
                    // Each property can add a description tag (not a panel) followed by a value
                    // tag.
                    for (ConditionPropBean conditionPropBean : conditionBeans) {
                        String tag = mObjectModeBiz.findPropertyDesc(sceneConditionBean, conditionPropBean.getProperty_name());
                        if (!TextUtils.isEmpty(tag)) {
                            ActionTagBean tagBean = new ActionTagBean(tag, false);
                            tagBean.setPanel(false);
                            list.add(tagBean);
                        }
                        String value;
                        // Values longer than 10 characters are cut to their first 10 characters
                        // plus "...". For example, a 14-character value shows 10 characters and
                        // the ellipsis. The cut text is also what the lookups below receive, while
                        // the tag keeps the full compare value.
                        if (conditionPropBean.getCompare_value().length() > 10) {
                            value = conditionPropBean.getCompare_value().substring(0, 10) + "...";
                        } else {
                            value = conditionPropBean.getCompare_value();
                        }
                        String propertyValue;
                        // An audio property shows a book name looked up from the value and is
                        // flagged for audio-book search. A name-appoint property shows the value
                        // as is. Any other property is looked up through the biz class and flagged
                        // as a panel.
                        if (SceneUtil.isAppointName(conditionPropBean.getProperty_name()) || SceneUtil.isAppointAudio(conditionPropBean.getProperty_name())) {
                            if (SceneUtil.isAppointAudio(conditionPropBean.getProperty_name())) {
                                propertyValue = SceneUtil.getAudioBookName(value);
                            } else {
                                propertyValue = value;
                            }
                        } else {
                            propertyValue = mObjectModeBiz.findDeviceValue(sceneConditionBean, value, conditionPropBean.getProperty_name());
                        }
                        if (!TextUtils.isEmpty(propertyValue)) {
                            ActionTagBean propertyTagBean = new ActionTagBean(propertyValue);
                            if (SceneUtil.isAppointAudio(conditionPropBean.getProperty_name())) {
                                propertyTagBean.setSearchAudioBook(true);
                            } else {
                                propertyTagBean.setPanel(true);
                            }
                            propertyTagBean.setProperty_name(conditionPropBean.getProperty_name());
                            propertyTagBean.setCompareValue(conditionPropBean.getCompare_value());
                            list.add(propertyTagBean);
                        }
                    }

                }
            } else if (sceneConditionBean.isManualScene()) {
                // The first property's compare value is parsed as a scene id. A value that is not
                // numeric throws, and the looked-up entity is dereferenced without a null check.
                int sceneId = Integer.parseInt(conditionBeans.get(0).getCompare_value());
                SceneInfoBiz sceneInfoBiz = new SceneInfoBiz();
                SceneInfoEntity sceneInfoEntity = sceneInfoBiz.findItemById(sceneId);
                String sceneName = sceneInfoEntity.getScene_name();
                String name;
                if (TextUtils.isEmpty(sceneName)) {
                    // 模式被删除
                    List<SceneInfoEntity> sceneInfoEntities = new SceneInfoBiz().loadAllManual();
                    // If other manual scenes exist, the tag invites the user to pick one and stays
                    // clickable. If none exist, it shows the missing-scene text and mIsExist turns
                    // false.
                    if (sceneInfoEntities != null && sceneInfoEntities.size() > 0) {
                        name = getContext().getString(R.string.enter_social_scene);
                        mIsExist = true;
                    } else {
                        name = getContext().getString(R.string.miss_scene);
                        mIsExist = false;
                    }
                } else {
                    name = String.format(getContext().getString(R.string.execute_scene_hint), sceneName);
                    mIsExist = true;
                }
                ActionTagBean actionTagBean = new ActionTagBean(name);
                actionTagBean.setProperty_name(conditionBeans.get(0).getProperty_name());
                list.add(actionTagBean);
            }else if(sceneConditionBean.isSMS()){
                String name = getResources().getString(R.string.send_notifi_to_phone);
                ActionTagBean actionTagBean = new ActionTagBean(name);
                // The property name is set to the same localized text that is shown.
                actionTagBean.setProperty_name(name);
                list.add(actionTagBean);
            }else {
                for (ConditionPropBean conditionBean : conditionBeans) {
                    // For any other kind of condition, each property's raw compare value is shown
                    // as is.
                    ActionTagBean actionTagBean = new ActionTagBean(conditionBean.getCompare_value());
                    actionTagBean.setProperty_name(conditionBean.getProperty_name());
                    list.add(actionTagBean);
                }
            }
            // mIsExist is already final at this point, so rebinding uses the right alpha and click
            // rules.
            mAdapter.setNewData(list);
        } else {
            BHLog.e(TAG, "conditionBeans size Less than zero");
        }
    }

    @SuppressLint("StringFormatMatches")
    private void setDeviceName(SceneConditionBean sceneConditionBean, List<ActionTagBean> tagBeanList, int index) {
        DeviceManager deviceManager = new DeviceManager();
        RoomDevice roomDevice = deviceManager.getDeviceByUUID(sceneConditionBean.getDevice_uuid());
        boolean isLackDevice = true;
        if (roomDevice != null && mObjectModeBiz.isFilter(roomDevice)) {
            roomDevice = null;
        }
        if (roomDevice == null) {
            // 缺少设备
            mIsExist = false;
            // Uses the condition's own category name if it has one, and otherwise the type name of
            // the first product in that category. If no products are found it stays empty.
            String categoryName = "";
            if (!TextUtils.isEmpty(sceneConditionBean.getCategory_name())) {
                categoryName = sceneConditionBean.getCategory_name();
            } else {
                List<RemoteProductModel> productList = new ProductManager().getProductListByCategoryId(sceneConditionBean.getCategory_id());
                if (productList != null && productList.size() > 0) {
                    categoryName = productList.get(0).getType_name();
                }
            }
            int strId = R.string.scene_missing_device_hint;
            List<RoomDevice> list = new DeviceManager().getDevicesByCategory(sceneConditionBean.getCategory_id());
            RoomDevice item = new RoomDevice();
            item.setDevice_category_id(sceneConditionBean.getCategory_id());
            item.setDevice_id(sceneConditionBean.getDevice_id());
            item.setCategory_sub(sceneConditionBean.getSub_category_id());
            item.setBusiness_id(sceneConditionBean.getBusiness_id());
            if (list != null) {
                // If any device of the same category is found by findItem, the hint asks the user
                // to select a device. The condition then counts as existing and is not marked as
                // lacking a device.
                for (RoomDevice entity : list) {
                    if (mObjectModeBiz.findItem(entity) != null) {
                        strId = R.string.scene_select_device_hint;
                        mIsExist = true;
                        isLackDevice = false;
                        break;
                    }
                }
            }
            // The hint text with %s removed is matched against the current category name. If the
            // name already contains it, the name is kept, so calling this again does not wrap an
            // existing hint inside another hint.
            String formatStr = getContext().getString(strId).replace("%s", "").trim();
            if (TextUtils.isEmpty(sceneConditionBean.getCategory_name())
                    || !sceneConditionBean.getCategory_name().contains(formatStr)) {
                sceneConditionBean.setCategory_name(getContext().getString(strId, categoryName));
            }
        } else {
            mIsExist = true;
            String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
            // Stores "room•device" back into the passed bean, so later reads of getCategory_name()
            // return this text.
            sceneConditionBean.setCategory_name(roomName + "•" + roomDevice.getDevice_name());
            isLackDevice = false;
        }
        ActionTagBean deviceNameTagBean = new ActionTagBean(sceneConditionBean.getCategory_name());
        deviceNameTagBean.setDeviceName(true);
        deviceNameTagBean.setLackDevice(isLackDevice);
        // An index equal to the size appends the tag. A larger index drops the device-name tag
        // without any message.
        if (index <= tagBeanList.size()) {
            tagBeanList.add(index, deviceNameTagBean);
        }
    }

    public void updateData(ActionTagBean actionTagBean) {
        // Replaces the tag at the last forwarded click position, or at position 0 if there has
        // been no click yet.
        mAdapter.setData(mCurSelectIndex, actionTagBean);
    }

    public void updateData(int position, ActionTagBean actionTagBean) {
        mAdapter.setData(position, actionTagBean);
    }

    /**
     * Receives the holder, the clicked tag and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, ActionTagBean actionTagBean, int position);
    }

    public void loadLeftSrc(String url) {
        // Loads the image from the URL into the left view, using the default scene drawable as the
        // fallback image.
        XlImageLoadUtil.loadUrl(getContext(), mIvLeft, url, R.drawable.ic_my_scene_default_big);
    }
}
