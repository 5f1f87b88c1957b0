/*
 * String values for the action extra of HomeScannerActivity. Source retention means the annotation
 * only marks allowed strings and is not kept at runtime.
 */
package cn.alrebex.it.phone.scan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScannerAction {

    /**
     * 添加设备
     */
    String ACTION_ADD_DEVICE = "addDevice";
    /**
     * 添加路由器
     */
    String ACTION_ADD_ROUTER = "addRouter";
    /**
     * 添加家庭
     */
    String ACTION_ADD_FAMILY = "addFamily";


}
