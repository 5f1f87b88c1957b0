/*
 * A list of PanelCardBean, the reply type of PanelGetCardListRequest's query.
 */
package com.alrebex.panel.panelshow.bean;

import java.util.ArrayList;

public class PanelCardResponse extends ArrayList<PanelCardBean> {
}
