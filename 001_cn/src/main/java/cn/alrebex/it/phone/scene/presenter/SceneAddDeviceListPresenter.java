/*
 * Narrows a scene's device entries to one room and checks whether a device UUID is already
 * selected. getAdapterList filters by room name unless the tab title is the localized "all" text,
 * and deviceIsSelected scans a UUID list; both work only on their arguments and keep no state.
 */
package cn.alrebex.it.phone.scene.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.bean.SceneAddDeviceListBean;

import java.util.ArrayList;
import java.util.List;

public class SceneAddDeviceListPresenter extends BasePresenterImpl<SceneAddDeviceListPresenter.ISceneAddDeviceListView> {
    private static final String TAG = SceneAddDeviceListPresenter.class.getSimpleName();

    public interface ISceneAddDeviceListView extends IBaseView {

    }

    public List<SceneAddDeviceListBean> getAdapterList(List<SceneAddDeviceListBean> listBeen, String title) {
        // A title equal to the all_text string returns the very same list instance; any other
        // title returns a new list. For example, title "Kitchen" keeps only entries whose room
        // device has room name "Kitchen".
        if (!TextUtils.equals(title, AppTrace.getContext().getString(R.string.all_text))) {
            List<SceneAddDeviceListBean> roomNameLists = new ArrayList<>();
            for (int i = 0; i < listBeen.size(); i++) {
                // Entries without a room device never appear under a room title, only under the
                // "all" title.
                if (listBeen.get(i).getRoomDevice() != null
                        && TextUtils.equals(listBeen.get(i).getRoomDevice().getRoom_name(), title)) {
                    roomNameLists.add(listBeen.get(i));
                }
            }
            listBeen = roomNameLists;
        }
        return listBeen;
    }

    /*
        当前设备是否已经选中
     */
    public boolean deviceIsSelected(List<String> mUuidList, String uuid) {
        boolean flag = false;

        // An empty list returns false without looping. TextUtils.equals treats two nulls as equal,
        // so a null uuid matches a null item.
        if (mUuidList.size() != 0) {
            for (String item : mUuidList) {
                if (TextUtils.equals(item, uuid)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

}
