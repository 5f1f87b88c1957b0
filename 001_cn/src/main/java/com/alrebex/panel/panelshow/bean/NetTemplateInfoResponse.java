/*
 * A list of NetTemplateInfo entries, decoded as the template query's response.
 */
package com.alrebex.panel.panelshow.bean;

import java.util.ArrayList;

public class NetTemplateInfoResponse extends ArrayList<NetTemplateInfo> {
}
