/*
 * A single unlock record with a number, a creation time and a name, built either empty for JSON
 * parsing or directly with all three values.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.squareup.moshi.Json;

public class UnlockRecordsItem{

    @Json(name = "unlock_no")
    private int unlockNo;
    @Json(name = "create_time")
    private long createTime;

    @Json(name = "unlock_name")
    private String unlockName;

    public int getUnlockNo() {
        return unlockNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getUnlockName() {
        return unlockName;
    }

    public UnlockRecordsItem(){

    }

    public UnlockRecordsItem(int unlockNo, long createTime, String unlockName){
        this.unlockNo = unlockNo;
        this.createTime = createTime;
        this.unlockName = unlockName;
    }

    @Override
    public String toString() {
        // Prints all three fields with the name in single quotes, for example
        // UnlockRecordsItem{unlockNo=1, createTime=..., unlockName='1'}; a null name prints as
        // 'null'.
        return "UnlockRecordsItem{" +
                "unlockNo=" + unlockNo +
                ", createTime=" + createTime +
                ", unlockName='" + unlockName + '\'' +
                '}';
    }
}
