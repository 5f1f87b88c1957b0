/*
 * Switches the current family for the last user and notifies listeners of the change. switchFamily
 * stores the new family id, resets the paging cursor to 0, and hides the loading dialog if a view
 * was given. It then posts the listener notification through ThreadManager.postUITask. Listeners
 * live in one static copy-on-write list shared by all instances, so a listener registered through
 * one instance is notified on a switch made through any other.
 */
package cn.alrebex.it.hdhome.util;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class FamilyManagerHelper {

    public static final int NULL_FAMILY_ID = 0;

    private final static String TAG = FamilyManagerHelper.class.getSimpleName();
    private IBaseView mView;

    public FamilyManagerHelper() {
    }

    public FamilyManagerHelper(IBaseView view) {
        mView = view;
    }

    public void switchFamily(final long familyId) {
        long userId = UserModel.getInstance().getLastUserId();
        FamilyModel.getInstance().setLastFamilyId(userId, familyId);

        // 切换家庭时重置分页游标
        UserModel.getInstance().setLastPageCursor(0);
        if (mView != null) {
            BHLog.i(TAG,"switchFamily mView != null ");
            mView.hideLoadingDialog();
        }
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                notifyObserver(familyId);
            }
        });
    }

    public interface FamilyChangeListener {
        void changeFamily(long familyId);
    }

    private static CopyOnWriteArrayList<FamilyChangeListener> sFamilyChangeListeners = new CopyOnWriteArrayList<>();

    public void registerFamilyChangeListener(FamilyChangeListener observer) {
        // The contains check keeps duplicates out, so each listener runs once per switch; a null
        // is still added, but notifyObserver skips it.
        if (!sFamilyChangeListeners.contains(observer)) {
            sFamilyChangeListeners.add(observer);
        }
    }

    public void unRegisterFamilyChangeListener(FamilyChangeListener observer) {
        if (observer != null) {
            sFamilyChangeListeners.remove(observer);
        }
    }

    private void notifyObserver(long familyId) {
        // The loop walks a snapshot of the list, so a listener may unregister itself inside
        // changeFamily without a ConcurrentModificationException.
        for (FamilyChangeListener observer : sFamilyChangeListeners) {
            if (observer != null) {
                observer.changeFamily(familyId);
            }
        }
    }
}
