/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the answer to the tag query. */
package com.rich.czlylibary.bean;

import java.util.ArrayList;

/**
 * the answer to the tag query.
 */
public class QueryTagInfo extends Result {
    private ArrayList<GroupInfo> groupInfos;

    public ArrayList<GroupInfo> getGroupInfos() {
        return groupInfos;
    }

    public void setGroupInfos(ArrayList<GroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }
}
