/*
 * Implements ILargePanel by forwarding every call unchanged to the LargePanelService instance
 * fetched once in the constructor, and returns whatever the service returns. The manager keeps no
 * state of its own: the panel uuid, the current page and all lists live in the service, so values
 * set through one method reach later getters only by way of that service. Listener-based calls
 * complete however the service reports them, and this class adds no threading, null checks or
 * error handling.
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

public class LargePanelManager implements ILargePanel {

    private static final String TAG = LargePanelManager.class.getSimpleName();

    /**
     * Final and set only in the constructor; every method below delegates through this one
     * reference.
     */
    private final LargePanelService largePanelService;

    /**
     * Obtains the service through getInstance() rather than creating one, so construction itself
     * runs no setup; the service's init runs only when init() forwards to it.
     */
    public LargePanelManager(){
        largePanelService = LargePanelService.getInstance();
    }

    @Override
    public void init() {
        largePanelService.init();
    }

    @Override
    public void getPageInfo(String panelUuid, ILargePanelResult listener) {
        largePanelService.getPageInfo(panelUuid, listener);
    }

    @Override
    public void updatePages(String uuid, List<LargePanelPageBean> pageBeansList, ILargePanelResult listener) {
        largePanelService.updatePages(uuid, pageBeansList, listener);
    }

    @Override
    public List<SceneInfoEntity> getSceneList() {
        return largePanelService.getSceneList();
    }

    @Override
    public void switchDevice(String uuid, boolean onOff) {
        largePanelService.switchDevice(uuid, onOff);
    }

    @Override
    public void getAllGroup(ILargePanelResult listener) {
        largePanelService.getAllGroup(listener);
    }

    @Override
    public List<HPGetPanelGroupResponse.ResourceResult> getGroupList() {
        return largePanelService.getGroupList();
    }

    @Override
    public void onSelectCardList(int pos, List<TypeCardBean> cards) {
        largePanelService.onSelectCardList(pos, cards);
    }

    @Override
    public boolean canSelect(TypeCardBean data) {
        return largePanelService.canSelect(data);
    }

    @Override
    public void updateCardList(ILargePanelResult listener) {
        largePanelService.updateCardList(listener);
    }

    @Override
    public void orderCardList(String panelUuid, List<LargePanelCardBean> cardList, ILargePanelResult listener) {
        largePanelService.orderCardList(panelUuid, cardList, listener);
    }

    @Override
    public CardIconBean getCardIconBean(int type, String icon) {
        return largePanelService.getCardIconBean(type, icon);
    }

    @Override
    public int getMultiDeviceIcon(Integer type) {
        // The boxed Integer is handed to the service as is.
        return largePanelService.getMultiDeviceIcon(type);
    }

    @Override
    public void judgeMultiDevice(ILargePanelResult listener) {
        largePanelService.judgeMultiDevice(listener);
    }

    @Override
    public String createJsonAttribute(int cardStyle, int modelId) {
        return largePanelService.createJsonAttribute(cardStyle, modelId);
    }

    @Override
    public String getPanelUuid() {
        // The uuid is stored in the service, so setPanelUuid on any manager wrapping the same
        // service instance changes what this returns.
        return largePanelService.getPanelUuid();
    }

    @Override
    public void setPanelUuid(String panelUuid) {
        largePanelService.setPanelUuid(panelUuid);
    }

    @Override
    public List<LargePanelPageIconBean> getIconList() {
        return largePanelService.getIconList();
    }

    @Override
    public LargePanelPageBean getCurPageBean() {
        // The current page is likewise held by the service, and setCurPageBean below writes the
        // value this reads.
        return largePanelService.getCurPageBean();
    }

    @Override
    public List<LargePanelPageBean> getPageList() {
        return largePanelService.getPageList();
    }

    @Override
    public void setCurPageBean(LargePanelPageBean pageBean) {
        largePanelService.setCurPageBean(pageBean);
    }
}
