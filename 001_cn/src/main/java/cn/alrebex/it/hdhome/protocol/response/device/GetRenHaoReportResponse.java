/*
 * Holds a list of strings, hexData, set and read through plain accessors.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import java.util.List;

public class GetRenHaoReportResponse {
    private List<String> hexData;

    public List<String> getHexData() {
        return hexData;
    }

    public void setHexData(List<String> hexData) {
        this.hexData = hexData;
    }
}
