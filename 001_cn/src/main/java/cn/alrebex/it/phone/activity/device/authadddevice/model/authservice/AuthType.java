/*
 * Names the two auth service kinds, AUX and KONGKE, as enum constants.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.model.authservice;

public enum  AuthType {

    /** aux*/
    AUX,
    KONGKE


}
