/*
 * Event that wraps one MatchingData value, handed in at construction and replaceable with
 * setMatchingData.
 */
package cn.alrebex.it.phone.bus;

import com.dorlavex.yaokansdk.model.MatchingData;

public class UpdateRcEvent {

    private MatchingData matchingData;

    public UpdateRcEvent(MatchingData matchingData) {
        this.matchingData = matchingData;
    }

    public MatchingData getMatchingData() {
        return matchingData;
    }

    public void setMatchingData(MatchingData matchingData) {
        this.matchingData = matchingData;
    }
}
