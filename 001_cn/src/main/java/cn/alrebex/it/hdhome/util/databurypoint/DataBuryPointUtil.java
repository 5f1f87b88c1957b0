/*
 * Records user actions as analytics events by building tasks with HdMobAnalyticsEventTask and
 * pushing them. Every public method hands that work to the ThreadManager worker queue, so the
 * caller returns at once and the event is built later on another thread. Each method picks an
 * event key from DataBuryPointConstants, then adds one or more key-value pairs, usually by turning
 * flags or ints into localized strings, ids or an hour-precision timestamp. Most methods take no
 * action when given a null entity. The shared state is TIME_FORMAT, used by every task that stamps
 * a time.
 */
package cn.alrebex.it.hdhome.util.databurypoint;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import cn.alrebex.it.common.mta.HdMobAnalyticsEventTask;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.logger.BHLog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <p>
 * 功能描述：数据埋点管理
 * </p>
 *
 */
public class DataBuryPointUtil {

    /**
     * Used only by the log line in onCommonDataBury.
     */
    private static final String TAG = DataBuryPointUtil.class.getSimpleName();

    /**
     * Keeps only year, month, day and hour, so scene or device clicks within the same hour get the
     * same value. It uses the device's default locale.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());

    /**
     * 通用事件埋点
     *
     * @param context 上下文
     * @param eventId 埋点事件id
     */
    public static void onCommonDataBury(final Context context, final String eventId) {
        // Passes empty strings so that both the pair's key and its value fall back to eventId.
        onCommonDataBury(context, eventId, "", "");
    }

    /**
     * 通用事件埋点
     *
     * @param context  上下文
     * @param eventId  埋点事件id
     * @param kvPid    统计有关联的Key,配合 kvEvalue 使用，为空时使用 eventId
     * @param kvEvalue 统计有关联的Value,配合 kvPid 使用，为空时使用 eventId
     */
    public static void onCommonDataBury(final Context context, final String eventId, final String kvPid, final String kvEvalue) {
        // The log is written on the caller's thread before the task is queued, so it appears even
        // if the queued work never runs.
        BHLog.i(TAG, "onCommonDataBury eventId: " + eventId);
        // The captured Context stays referenced until the worker runs the task.
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty treats both null and "" as empty. For example, eventId
                // "set_setPage_music" with kvPid "" and kvEvalue "x" sends the pair
                // ("set_setPage_music", "x").
                HdMobAnalyticsEventTask.newInstance()
                        .setEventKey(eventId)
                        .addKeyValue(TextUtils.isEmpty(kvPid) ? eventId : kvPid, TextUtils.isEmpty(kvEvalue) ? eventId : kvEvalue)
                        .push(context);
            }
        });
    }

    /**
     * 手动埋点统计页面开始
     *
     * @param nameSpace 页面名称
     */
    public static void onPageBegin(final String nameSpace) {
        // The page is identified only by nameSpace, so onPageEnd needs the same string to refer to
        // the same page. No Context is passed here.
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance()
                        .onPageBegin(nameSpace);
            }
        });

    }

    /**
     * 手动埋点统计页面结束
     *
     * @param nameSpace 页面名称
     */
    public static void onPageEnd(final String nameSpace) {
        // Ends the page named by nameSpace on the worker thread. It mirrors onPageBegin.
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance()
                        .onPageEnd(nameSpace);
            }
        });
    }

    /**
     * 场景管理
     */
    public static void onClickScene(final SceneInfoEntity sceneInfoEntity) {
        // A null scene is ignored without any log or event.
        if (sceneInfoEntity != null) {
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    // The scene id is turned into text with + "". This push takes no Context,
                    // unlike most of the other methods.
                    HdMobAnalyticsEventTask.newInstance()
                            .setEventKey(DataBuryPointConstants.APP_SCENES)
                            .addKeyValue(sceneInfoEntity.getScene_id() + "", TimeUtils.timestamp2String(System.currentTimeMillis(), TIME_FORMAT))
                            .push();
                }
            });
        }
    }

    /**
     * 设备管理
     */
    public static void onClickDevice(RoomDevice roomDevice) {
        // Treats the device as a single device, so its own category id is reported rather than a
        // group id.
        onClickDevice(roomDevice, false);
    }

    /**
     * 设备管理
     *
     * @param isFolder true 是文件夹
     */
    public static void onClickDevice(RoomDevice roomDevice, final boolean isFolder) {
        // The category id is read on the caller's thread before queuing. As a result, the task
        // captures only the int and not roomDevice.
        if (roomDevice != null) {
            final int cId = roomDevice.getDevice_category_id();
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    // When isFolder is true, the category is mapped to its group first. For
                    // example, cId 181 becomes "20020", while an unmapped cId 7 becomes "0". When
                    // isFolder is false, 181 stays "181".
                    HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.APP_EQUIP)
                            .addKeyValue((isFolder ? getGroupId(cId) : cId) + "",
                                    TimeUtils.timestamp2String(System.currentTimeMillis(), TIME_FORMAT)).push();
                }
            });
        }
    }

    //灯光
    private static final int GROUP_LIGHT = 20000;
    //窗帘
    private static final int GROUP_CURTAIN = 20020;
    //空调
    private static final int GROUP_AIR_CONDITIONAL = 20040;

    /**
     * 获取设备分类组id
     *
     * @param cId 设备类型
     * @return 分类组id，无对应分组时为0
     */
    public static int getGroupId(int cId) {
        // Any category not listed in the switch falls through with 0, so every unmapped category
        // shares group id 0.
        int id = 0;
        // Category 5 maps to the light group, 2 and 181 both map to the curtain group, and 1 maps
        // to the air-conditioning group.
        switch (cId) {
            case 5:
                //灯光
                id = GROUP_LIGHT;
                break;
            case 2:
            case 181:
                //窗帘
                id = GROUP_CURTAIN;
                break;
            case 1:
                //中央空调
                id = GROUP_AIR_CONDITIONAL;
                break;
        }
        return id;
    }

    /**
     * The TYPE value is the opposite of the scene's current state joined to its name with no
     * separator. If isOpen() is true, the close string comes first; otherwise the open string
     * does.
     */
    public static void onClickHomeSafety(final Context context, final SceneInfoEntity sceneInfoEntity) {
        if (sceneInfoEntity != null) {
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.HOME_SECURITY_HOMEPAGE_CARD)
                            .addKeyValue(DataBuryPointConstants.TYPE, (sceneInfoEntity.isOpen() ? context.getString(R.string.close) : context.getString(R.string.open)) + sceneInfoEntity.getScene_name())
                            .push(context);
                }
            });
        }
    }

    /**
     * The device's category id and name are read inside the task, so they reflect roomDevice when
     * the worker runs, not when this method was called.
     */
    public static void onClickSafetyDetailDevice(final Context context, final RoomDevice roomDevice) {
        if (roomDevice != null) {
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.HOME_SECURITY_DETAIL_PAGE_CARD)
                            .addKeyValue(DataBuryPointConstants.CATEGORY_ID, roomDevice.getDevice_category_id())
                            .addKeyValue(DataBuryPointConstants.DEVICE_NAME, roomDevice.getDevice_name())
                            .push(context);
                }
            });
        }
    }

    /**
     * Sends the scene name under TYPE. A null scene produces no event.
     */
    public static void onClickSettingSafety(final Context context, final SceneInfoEntity sceneInfoEntity) {
        if (sceneInfoEntity != null) {
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.HOME_SECURITY_SET_PAGE_LIST)
                            .addKeyValue(DataBuryPointConstants.TYPE, sceneInfoEntity.getScene_name())
                            .push(context);
                }
            });
        }
    }

    /**
     * A true isHolder sends the family_holder string and a false one sends family_card_member,
     * both resolved in the device language.
     */
    public static void onClickSafetySelectDevice(final Context context, final boolean isHolder) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.HOME_SECURITY_SELECT_PAGE_SUBMIT)
                        .addKeyValue(DataBuryPointConstants.TYPE
                                , isHolder ? context.getString(R.string.family_holder) : context.getString(R.string.family_card_member))
                        .push(context);
            }
        });
    }

    /**
     * Sends only the room id under ROOM_ID. There is no entity to check for null here.
     */
    public static void onClickPanelListItem(final Context context, final long roomId) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.PANEL_LIST_PAGE_PANEL)
                        .addKeyValue(DataBuryPointConstants.ROOM_ID, roomId)
                        .push(context);
            }
        });
    }

    /**
     * A true mIsEdit sends the button_finish string and a false one sends the edit string, under
     * the PANEL_DETAIL_PAGE_SUBMIT event key.
     */
    public static void onClickPanelFinishOrEdit(final Context context, final boolean mIsEdit) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.PANEL_DETAIL_PAGE_SUBMIT)
                        .addKeyValue(DataBuryPointConstants.TYPE, mIsEdit ? context.getString(R.string.button_finish) : context.getString(R.string.edit))
                        .push(context);
            }
        });
    }

    /**
     * The two ids are joined as text, so categoryId 5 and subCategoryId 3 give "5_3".
     */
    public static void onClickPanelSetDevice(final Context context, final int categoryId, final int subCategoryId) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.PANEL_DEVICE_PAGE_SUBMIT)
                        .addKeyValue(DataBuryPointConstants.CATEGORY_ID, categoryId + "_" + subCategoryId)
                        .push(context);
            }
        });
    }

    /**
     * Adds the last family id of the last user, looked up when the task runs, and the given room
     * id.
     */
    public static void onEnvironmentChooseCard(final Context context, final long roomId) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.ENVIRONMENT_CHOOSE_CARD_SUBMIT)
                        .addKeyValue(DataBuryPointConstants.FAMILY_ID, FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()))
                        .addKeyValue(DataBuryPointConstants.ROOM_ID, roomId)
                        .push(context);
            }
        });
    }

    /**
     * Only type 1 gives the open_one_optimization string; any other value, 0 included, gives
     * close_one_optimization.
     */
    public static void onEnvironmentHomeOptimizeExecute(final Context context, final long roomId, final int type) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.ENVIRONMENT_HOME_PAGE_CARD)
                        .addKeyValue(DataBuryPointConstants.FAMILY_ID, FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()))
                        .addKeyValue(DataBuryPointConstants.ROOM_ID, roomId)
                        .addKeyValue(DataBuryPointConstants.TYPE, type == 1 ? context.getString(R.string.open_one_optimization) : context.getString(R.string.close_one_optimization))
                        .push(context);
            }
        });
    }

    /**
     * Same pairs and type rule as onEnvironmentHomeOptimizeExecute, but under the detail-page
     * event key.
     */
    public static void onEnvironmentDetailOptimizeExecute(final Context context, final long roomId, final int type) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.ENVIRONMENT_DETAIL_PAGE_CARD)
                        .addKeyValue(DataBuryPointConstants.FAMILY_ID, FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()))
                        .addKeyValue(DataBuryPointConstants.ROOM_ID, roomId)
                        .addKeyValue(DataBuryPointConstants.TYPE, type == 1 ? context.getString(R.string.open_one_optimization) : context.getString(R.string.close_one_optimization))
                        .push(context);
            }
        });
    }

    /**
     * Same pairs and type rule as the other two environment methods, but under the
     * ENVIRONMENT_CARE_PAGE event key.
     */
    public static void onEnvironmentAiLookOptimizeExecute(final Context context, final long roomId, final int type) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.ENVIRONMENT_CARE_PAGE)
                        .addKeyValue(DataBuryPointConstants.FAMILY_ID, FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()))
                        .addKeyValue(DataBuryPointConstants.ROOM_ID, roomId)
                        .addKeyValue(DataBuryPointConstants.TYPE, type == 1 ? context.getString(R.string.open_one_optimization) : context.getString(R.string.close_one_optimization))
                        .push(context);
            }
        });
    }

    /**
     * Sends the room name and device name as given, with no empty-value fallback.
     */
    public static void onCareSelectRoom(final Context context, final String roomName, final String deviceName) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.CARE_DETAIL_PAGE_ROOM)
                        .addKeyValue(DataBuryPointConstants.ROOM_NAME, roomName)
                        .addKeyValue(DataBuryPointConstants.DEVICE_NAME, deviceName)
                        .push(context);
            }
        });
    }

    /**
     * type must be a string resource id; it is resolved with context.getString on the worker
     * thread.
     */
    public static void onCareClickCamera(final Context context, final @StringRes int type) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.CARE_DETAIL_PAGE_CAMERA)
                        .addKeyValue(DataBuryPointConstants.TYPE, context.getString(type))
                        .push(context);
            }
        });
    }

    /**
     * roomDevice must be non-null, because unlike onClickDevice there is no check and both getters
     * run on the worker thread. This push takes no Context.
     */
    public static void onCareClickDevice(final RoomDevice roomDevice) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                HdMobAnalyticsEventTask.newInstance().setEventKey(DataBuryPointConstants.CARE_DETAIL_PAGE_CARD)
                        .addKeyValue(DataBuryPointConstants.CATEGORY_ID, roomDevice.getDevice_category_id())
                        .addKeyValue(DataBuryPointConstants.DEVICE_NAME, roomDevice.getDevice_name())
                        .push();
            }
        });
    }

}
