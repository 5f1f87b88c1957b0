package com.alrebex.iot.me.manager;

import com.alrebex.iot.request.IModelCallBack;
import com.alrebex.iot.request.me.bean.UpdateOwnerInfoReqBean;

/**
 * Description：获取owner info的接口
 */
public interface IOwnerInfo {

    /**
     * Description 获取owenr表数据
     *[param  callBack]
     *return void
     */
    void getOwnerInfo(IModelCallBack callback);

    /**
     * Description 保存业主信息
     */
    void saveOwnerInfo(UpdateOwnerInfoReqBean data, IModelCallBack callback);

}
