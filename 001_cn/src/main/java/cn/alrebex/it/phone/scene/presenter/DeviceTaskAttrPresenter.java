/*
 * Orders a device's scene properties for display and picks row backgrounds and switch types by
 * position. getNewList moves each property named "switch" to the front with its value set to "1"
 * and appends the other properties in order. It then appends the switch bean again once for each
 * extra switch spec, and records the spec count in mSwitchMapSize. isHasSwitch, isOpen,
 * getSwitchCount and the background and type methods all read that state, so getNewList must run
 * first.
 */
package cn.alrebex.it.phone.scene.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceTaskAttrPresenter extends BasePresenter<DeviceTaskAttrPresenter.IView> {
    private boolean isHasSwitch = false;
    /**
     * This list is not cleared here, so a second getNewList call appends to the entries already
     * held.
     */
    private List<ScenePropertyBean> allList = new ArrayList<>();
    /**
     * Set from the size of the switch property's spec map. It stays 0 when there is no switch.
     */
    int mSwitchMapSize;

    public interface IView extends IBaseView {

    }

    public boolean isHasSwitch() {
        return isHasSwitch;
    }

    public boolean isOpen() {
        // Reads index 0, where getNewList placed the switch with value "1".
        return isHasSwitch ? allList.get(0).getValue().equals("1") : false;
    }

    public List<ScenePropertyBean> getAllList() {
        return allList;
    }

    public int getSwitchCount() {
        return mSwitchMapSize;
    }


    /**
     * 在所有的属性中把合并后的属性放到集合的顶部，合后并的长度减1
     *
     * @param list 所有的属性
     * @return 所有的属性，合并后的
     */
    public List<ScenePropertyBean> getNewList(List<ScenePropertyBean> list){
        ScenePropertyBean switchBean = null;
        for (ScenePropertyBean scenePropertyBean : list) {
            String property_name = scenePropertyBean.getProperty_name();
            /**
             * 遍历所有的属性，把属性中的主属性提到allList的顶部
             */
            if (TextUtils.equals(property_name, "switch")) {
                mSwitchMapSize = scenePropertyBean.getData_type().getSpecsMap().size();
                isHasSwitch = true;
                scenePropertyBean.setValue("1");
                allList.add(0, scenePropertyBean);
                switchBean = scenePropertyBean;
            }else {
                /**
                 * 非主属性
                 */
                allList.add(scenePropertyBean);
            }
        }

        if (null != switchBean){
            // Example: a switch with 3 specs plus properties a and b gives [switch, a, b, switch,
            // switch], so the switch appears once per spec.
            for (int i = 0; i < getSwitchCount()-1; i++) {
                allList.add(switchBean);
            }
        }


        return allList;
    }

    /**
     * 设置正常的背景，最原始的的状态，所有的属性都只有一个字段
     * @param context 上下文
     * @param position 当前的位置
     * @param data 所有集合中
     * @param rl_root_bg 根布局
     * @param item_space 下划线
     */
    public void setNormalBg(Context context, int position, List<ScenePropertyBean> data, ViewGroup rl_root_bg, View item_space) {
        // A single row gets the standalone background. Otherwise the last row gets the bottom
        // shape with no divider, and the first row gets the top shape.
        if (data.size() == 1){
            item_space.setVisibility(View.GONE);
            rl_root_bg.setBackground(context.getDrawable(R.drawable.layer_list_ripple_list_item));
        }else if (position == data.size() - 1){
            item_space.setVisibility(View.GONE);
            rl_root_bg.setBackground(context.getDrawable(R.drawable.layer_list_ripple_list_item_bottom));
        }else {
            item_space.setVisibility(View.VISIBLE);
            if (position == 0){
                rl_root_bg.setBackground(context.getDrawable(R.drawable.layer_list_ripple_list_item_top));
            }else {
                rl_root_bg.setBackground(context.getDrawable(R.drawable.layer_list_ripple_list_item_normal));
            }
        }
    }


    /**
     * 设置特殊的背景，两个以上属性的的属性
     * @param context 上下文
     * @param position 位置
     * @param data 数据源
     * @param rl_root_bg 根布局
     * @param item_space 下划线
     */
    public void setSpecialBg(Context context, int position, List<ScenePropertyBean> data, ViewGroup rl_root_bg, View item_space) {
        // Example: with [switch, a, b, switch, switch] and a count of 3, index 2 (b) closes the
        // main group with the bottom shape. Indices 3 and 4 become standalone rows, and earlier
        // rows show a divider.
        if (position == data.size() -getSwitchCount()) {
            item_space.setVisibility(View.GONE);
            rl_root_bg.setBackground(context.getDrawable(R.drawable.layer_list_ripple_scene_attr_list_item_bottom));
        } else if (position  > data.size() - getSwitchCount()){
            item_space.setVisibility(View.GONE);
            rl_root_bg.setBackground(context.getDrawable(R.drawable.layer_list_ripple_list_item));

        }else {
            item_space.setVisibility(View.VISIBLE);
            if (position == 0) {
                rl_root_bg.setBackground(context.getDrawable(R.drawable.layer_list_ripple_scene_attr_list_item_top));
            }else {
                rl_root_bg.setBackground(context.getDrawable(R.drawable.layer_list_ripple_scene_attr_list_item_normal));
            }

        }
    }

    /**
     * 根据当前的列表的索引，拿到到对应的类型
     * @param position  列表的索引
     * @param size 当前设备的属性和合并后属性的总和
     */
    public String getSwitchType(int position, int size) {

        // Example: with a count of 3 and a size of 5, index 0 gives "1", index 4 gives "2" and the
        // rest give "0". With a count of 2, the last index also gives "0".
        if (position == 0) {
            return "1";
        }else if (position == size - 1){

            if (getSwitchCount() == 2) {
                return "0";
            }else{
                return "2";
            }

        }else {
            return "0";
        }



    }



}
