/*
 * One group of unlock records that share a single unlock_type code, with the records held in list.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GetUnlockRecordsByType {
    @Json(name = "list")
    private List<UnlockRecordsItem> list;

    @Json(name = "unlock_type")
    private int unlockType;

    public int getUnlockType() {
        return unlockType;
    }

    public List<UnlockRecordsItem> getList() {
        return list;
    }

    public void mockTest(){
        list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Sample records get numbers 0 to 2, the current time and the names "0" to "2".
            UnlockRecordsItem unlockRecordsItem = new UnlockRecordsItem(i, System.currentTimeMillis(), String.valueOf(i));
            list.add(unlockRecordsItem);
        }
        // nextInt(100) gives 0 to 99, so % 7 yields a type from 0 to 6; for example 45 % 7 = 3.
        unlockType = new Random().nextInt(100) % 7;
    }
}
