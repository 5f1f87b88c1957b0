/*
 * A list of PanelMulTagBean, the reply type of PanelGetMulTagListRequest's query.
 */
package com.alrebex.panel.panelshow.bean;

import java.util.ArrayList;

public class PanelMulTagResponse extends ArrayList<PanelMulTagBean> {
}
