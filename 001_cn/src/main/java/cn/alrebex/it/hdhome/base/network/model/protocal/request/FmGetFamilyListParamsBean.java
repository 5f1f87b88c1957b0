/*
 * Request bean that adds no fields of its own to ParamsBean.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class FmGetFamilyListParamsBean extends ParamsBean {
}
