/*
 * Subclass of ParamsBean that adds no fields or methods.
 */
package cn.alrebex.it.melvirel.network.data.beans;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class LBParamsBean extends ParamsBean {

}
