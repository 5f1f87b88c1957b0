/*
 * Holds unlock records grouped by unlock type, read from the JSON key attribute into records.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class GetUnlockListRespAttribute {
    @Json(name = "attribute")
    private List<GetUnlockRecordsByType> records;

    public List<GetUnlockRecordsByType> getRecords() {
        return records;
    }

    public void mockTest(){
        // mockTest builds ten groups and each group fills itself with three records, so there are
        // 30 sample records in all.
        records = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            GetUnlockRecordsByType getUnlockRecordsByType = new GetUnlockRecordsByType();
            getUnlockRecordsByType.mockTest();
            records.add(getUnlockRecordsByType);
        }
    }
}
