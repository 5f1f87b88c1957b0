/*
 * Lazily created singleton that builds one device-adding handler and holds it. makeDAM picks an
 * AbstractDAM subclass from the product's distributor_sort, in some cases refined by
 * parent_type_id. It passes that handler the product model, guide info and room info, then calls
 * initDAM. getDam returns whatever makeDAM built last, so makeDAM must run first, and each later
 * call replaces the handler for every user of the singleton.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager;

import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.AbstractDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.AngelDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.DaHuaDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.FotileDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.IxteroDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.HaierDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.KonkaDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.LehuaDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.MacroDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.MideaDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.NvcDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.PanpanDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.PhilipDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.RaysgemDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.SmartBleLinkDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.SmartIPCameraDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.SmartPillowDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.TclDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.TuYaDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.VanwordDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.XingluoDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.YYKDAM;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.logger.BHLog;

/**
 * @描述： DamFactory
 */
public class DAMFactory {

    /**
     * Current handler; it is null until the first makeDAM and is replaced by each call.
     */
    private AbstractDAM dam;

    /**
     * volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed instance.
     */
    private static volatile DAMFactory sInstance;

    public static DAMFactory getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (null == sInstance) {
            synchronized (DAMFactory.class) {
                if (null == sInstance) {
                    sInstance = new DAMFactory();
                }
            }
        }

        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DAMFactory() {
    }

    /**
     * Returns null if makeDAM has not run yet.
     */
    public AbstractDAM getDam() {
        return dam;
    }

    /**
     * remoteProductModel is read at once and must not be null. guideInfo and roomInfo may be null
     * and are passed on as given, except where a branch below replaces guideInfo.
     */
    public void makeDAM(RemoteProductModel remoteProductModel, AddDeviceGuideInfo guideInfo, RoomInfo roomInfo) {
        // Cleared first, so if a constructor below throws, getDam returns null instead of the
        // previous handler.
        dam = null;
        switch (remoteProductModel.getDistributor_sort()) {
            case 26:
                dam = new NvcDAM();
                break;
            case 2:
                dam = new HaierDAM();
                break;
            case 19:
                dam = new FotileDAM();
                break;
            case 6:
                dam = new MideaDAM();
                break;
            // Sort 107 splits on parent_type_id: 23 gives TuYaDAM, 18 PhilipDAM, 16 PanpanDAM, and
            // any other value XingluoDAM.
            case 107:
                if (remoteProductModel.getParent_type_id() == 23) {
                    dam = new TuYaDAM();

                    if (guideInfo != null) {
                        // Sets the step-2 countdown to 120 only on a supplied guide; a null guide
                        // stays null here.
                        guideInfo.setStep2CountDownTime(120);
                    }
                } else if (remoteProductModel.getParent_type_id() == 18) {
                    dam = new PhilipDAM();
                } else if (remoteProductModel.getParent_type_id() == 16) {
                    dam = new PanpanDAM();
                    BHLog.i("DAMFactory guideInfo = " + guideInfo);
                    if (guideInfo != null) {
                        guideInfo.setStep1Next("下一步");
                        guideInfo.setStep2Next("下一步");
                    }
                    // With no guide, a new one is built with both step labels set. Reassigning the
                    // parameter makes setGuideInfo below receive it, while the caller's reference
                    // is untouched.
                    if (guideInfo == null) {
                        AddDeviceGuideInfo tempInfo = new AddDeviceGuideInfo();
                        tempInfo.setStep1Next("下一步");
                        tempInfo.setStep2Next("下一步");

                        guideInfo = tempInfo;
                    }
                } else {
                    dam = new XingluoDAM();
                }
                break;
            case 27:
                dam = new KonkaDAM();
                break;
            // Sort 99 gets the same PanpanDAM handling as sort 107 with parent type 16.
            case 99:
                dam = new PanpanDAM();
                BHLog.i("DAMFactory guideInfo = " + guideInfo);
                if (guideInfo != null) {
                    guideInfo.setStep1Next("下一步");
                    guideInfo.setStep2Next("下一步");
                }

                if (guideInfo == null) {
                    AddDeviceGuideInfo tempInfo = new AddDeviceGuideInfo();
                    tempInfo.setStep1Next("下一步");
                    tempInfo.setStep2Next("下一步");

                    guideInfo = tempInfo;
                }
                break;
            case 34:
                dam = new DaHuaDAM();
                break;
            case 106:
                dam = new YYKDAM();
                break;
            case 22:
                dam = new LehuaDAM();
                break;
            case 31:
                dam = new VanwordDAM();
                break;
            case 24:
                dam = new MacroDAM();
                break;
            case 25:
                dam = new IxteroDAM();
                break;
            case 33:
                dam = new TclDAM();
                break;
            case 43:
                dam = new AngelDAM();
                break;
            case 114:
                dam = new SmartBleLinkDAM();
                break;
            // Sorts 0 and 115 also check parent_type_id: 0 with 7 gives SmartIPCameraDAM, 115 with
            // 189 gives SmartPillowDAM, and other parents fall back to XingluoDAM.
            case 0:
                if (remoteProductModel.getParent_type_id() == 7) {
                    dam = new SmartIPCameraDAM();
                } else {
                    dam = new XingluoDAM();
                }
                break;
            case 115:
                if (remoteProductModel.getParent_type_id() == 189) {
                    dam = new SmartPillowDAM();
                } else {
                    dam = new XingluoDAM();
                }
                break;
            case 32:
                dam = new RaysgemDAM();
                break;
            // Any unlisted sort also gets XingluoDAM, so dam is never null after the switch.
            default:
                dam = new XingluoDAM();
        }

        // Runs on every path; the model, guide and room are all set before initDAM is called.
        dam.setRemoteProductModel(remoteProductModel);
        dam.setGuideInfo(guideInfo);
        dam.setRoomInfo(roomInfo);
        dam.initDAM();
    }
}
