/*
 * Static registry of DragAudioControlManager instances keyed by an int mode, held in one shared
 * SparseArray. Callers register a manager per mode. setDragAudioControlState forwards a visibility
 * change and its source tag to the manager for that mode, and does nothing when none is
 * registered.
 */
package cn.alrebex.it.audiodevice.utils;

import android.util.SparseArray;

import cn.alrebex.it.audiodevice.manager.DragAudioControlManager;

public class DragAudioControlManagerUtil {

    private static final SparseArray<DragAudioControlManager> sManagerArray = new SparseArray<>(2);

    public static void put(int mode, DragAudioControlManager manager) {
        if (sManagerArray != null) {
            sManagerArray.put(mode, manager);
        }
    }

    public static void remove(int mode) {
        sManagerArray.remove(mode);
    }

    public static DragAudioControlManager get(int mode) {
        return sManagerArray != null ? sManagerArray.get(mode) : null;
    }

    public static void setDragAudioControlState(int mode, boolean visiable,String from) {
        DragAudioControlManager audioControlManager = DragAudioControlManagerUtil.get(mode);
        if (audioControlManager != null) {
            audioControlManager.setDragAudioControlState(visiable,from);
        }
    }
}
