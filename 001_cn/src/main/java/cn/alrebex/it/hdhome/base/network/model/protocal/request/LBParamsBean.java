/*
 * Declares a parameter type with no fields or methods beyond those it inherits from ParamsBean.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class LBParamsBean extends ParamsBean {

}
