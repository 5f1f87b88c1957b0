/*
 * Binds the scene-editing list by mapping each row type number to an item delegate, so one adapter
 * renders name, icon, room, header, add-entry, condition and operate rows from a single list of
 * AutoSceneEditItemBean. CreateAutoSceneItemCallback reads these same constants from each bean's
 * type to decide which rows may be dragged.
 */
package cn.alrebex.it.phone.scene.adapter;

import android.content.Context;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.adapter.delegate.AutoSceneItemAddConditionDelegateImpl;
import cn.alrebex.it.phone.scene.adapter.delegate.AutoSceneItemAddConditionEmptyDelegateImpl;
import cn.alrebex.it.phone.scene.adapter.delegate.AutoSceneItemConditionDelegateImpl;
import cn.alrebex.it.phone.scene.adapter.delegate.AutoSceneItemIconDelegateImpl;
import cn.alrebex.it.phone.scene.adapter.delegate.AutoSceneItemNameDelegateImpl;
import cn.alrebex.it.phone.scene.adapter.delegate.AutoSceneItemRoomDelegateImpl;
import cn.alrebex.it.phone.scene.adapter.delegate.AutoSceneItemTitleDelegateImpl;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;

import java.util.List;

public class AutoSceneAdapter extends MultiItemTypeAdapter<AutoSceneEditItemBean> {
    /**
     * Row type keys passed to addItemViewDelegate below; OPRATE is the only type the drag callback
     * lets move.
     */
    public static final int NAME = 1;
    public static final int ICON = 2;
    public static final int ROOM = 3;
    public static final int TITLE = 4;
    public static final int ADD_TRIGGER_CONDITION_EMPTY = 5;
    public static final int ADD_TRIGGER_CONDITION = 6;
    public static final int ADD_OPRATE_TASK_EMPTY = 7;
    public static final int ADD_OPRATE_TASK = 8;
    public static final int CONDITION = 9;
    public static final int OPRATE = 10;

    public AutoSceneAdapter(Context context, List<AutoSceneEditItemBean> origDatas) {
        super(context, origDatas);

        // Adds these two ids to the base adapter's list of child click views.
        addChildClickViewIds(R.id.view_right_point);
        addChildClickViewIds(R.id.view_tag_point);

        addItemViewDelegate(NAME, new AutoSceneItemNameDelegateImpl());     //场景名称
        addItemViewDelegate(ICON, new AutoSceneItemIconDelegateImpl());     //场景图标
        addItemViewDelegate(ROOM, new AutoSceneItemRoomDelegateImpl());     //关联区域
        addItemViewDelegate(TITLE, new AutoSceneItemTitleDelegateImpl());   //表头
        // The empty and non-empty add rows for conditions and for tasks reuse the same two
        // delegate classes, with a separate instance under each type key; CONDITION and OPRATE
        // below share one class in the same way.
        addItemViewDelegate(ADD_TRIGGER_CONDITION_EMPTY, new AutoSceneItemAddConditionEmptyDelegateImpl());   //添加触发条件(空的)
        addItemViewDelegate(ADD_TRIGGER_CONDITION, new AutoSceneItemAddConditionDelegateImpl());    //添加触发条件
        addItemViewDelegate(ADD_OPRATE_TASK_EMPTY, new AutoSceneItemAddConditionEmptyDelegateImpl());   //添加执行任务(空的)
        addItemViewDelegate(ADD_OPRATE_TASK, new AutoSceneItemAddConditionDelegateImpl());  //添加执行任务
        addItemViewDelegate(CONDITION, new AutoSceneItemConditionDelegateImpl());   //条件
        addItemViewDelegate(OPRATE, new AutoSceneItemConditionDelegateImpl());      //执行
    }

}
