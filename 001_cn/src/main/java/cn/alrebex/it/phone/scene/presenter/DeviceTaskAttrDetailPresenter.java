/*
 * Supplies the device attribute detail view with its picker values. The wheel entries and the max,
 * min and step limits all come from SceneUtil applied to the given spec map, and getMiddlePosition
 * picks a starting index.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.phone.scene.utils.SceneUtil;

import java.util.HashMap;
import java.util.List;

public class DeviceTaskAttrDetailPresenter
        extends BasePresenter<DeviceTaskAttrDetailPresenter.IView> {
    public DeviceTaskAttrDetailPresenter() {
    }


    public interface IView extends IBaseView {
    }

    public List<String> getWheelList(HashMap<String, String> map){

        return SceneUtil.getWheelList(map);
    }
    public int getMax(HashMap<String, String> map){
        return SceneUtil.getMax(map);
    }
    public int getMin(HashMap<String, String> map){
        return SceneUtil.getMin(map);
    }
    public int getStep(HashMap<String, String> map){
        return SceneUtil.getStep(map);
    }

    /**
     * For an even length this returns the lower of the two middle indices. Length 4 gives 1, 5
     * gives 2, and 0 gives -1.
     */
    public int getMiddlePosition(int lenth){
        int middlePosition = -1;
        if (lenth %2 ==0 ){
            middlePosition = lenth/2-1;
        }else {
            middlePosition = lenth/2;
        }

        return middlePosition;
    }


}
