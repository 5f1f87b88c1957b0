/*
 * Declares the operations for configuring a large panel: loading and updating its pages and cards,
 * listing scenes, groups and icons, switching a device, and holding the current panel uuid and
 * page. Operations that complete later take an ILargePanelResult listener and report through
 * onSuccess or onFail instead of returning a value. The rest return their result directly.
 */
package com.alrebex.panel.config.manager;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

import com.alrebex.panel.config.bean.CardIconBean;
import com.alrebex.panel.config.bean.LargePanelCardBean;
import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.bean.LargePanelPageIconBean;
import com.alrebex.panel.config.bean.TypeCardBean;
import com.alrebex.panel.config.protocal.response.HPGetPanelGroupResponse;

import java.util.List;

public interface ILargePanel {
    public void init();

    public void getPageInfo(String panelUuid, ILargePanelResult listener);

    public List<SceneInfoEntity> getSceneList();

    public void switchDevice(String panelUuid, boolean onOff);

    public void getAllGroup(ILargePanelResult listener);

    public List<HPGetPanelGroupResponse.ResourceResult> getGroupList();

    public void updateCardList(ILargePanelResult listener);

    public void onSelectCardList(int position, List<TypeCardBean> selectCardList);

    public boolean canSelect(TypeCardBean itemBean);

    /**
     * Takes the panel uuid explicitly instead of using the value held through setPanelUuid; the
     * outcome arrives only through the listener.
     */
    public void orderCardList(String panelUuid, List<LargePanelCardBean> cardList, ILargePanelResult listener);

    public List<LargePanelPageIconBean> getIconList();

    public CardIconBean getCardIconBean(int type, String name);

    public int getMultiDeviceIcon(Integer serviceId);

    public void judgeMultiDevice(ILargePanelResult listener);

    public String createJsonAttribute(int cardStyle, int modelId);

    String getPanelUuid();

    void setPanelUuid(String panelUuid);

    List<LargePanelPageBean> getPageList();

    LargePanelPageBean getCurPageBean();

    void setCurPageBean(LargePanelPageBean pageBean);

    void updatePages(String uuid, List<LargePanelPageBean> pageBeansList, ILargePanelResult listener);
}
