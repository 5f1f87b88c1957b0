/*
 * Wraps the temporary lock password list read from the JSON key attribute, can fill itself with
 * generated sample items, and prints the list as JSON.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.google.gson.Gson;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：获取门锁临时开锁列表返回数据
 */
public class GetTmpPswListRespAttribute {
    @Json(name = "attribute")
    private List<TmpPswAttributeItem> attribute;

    public List<TmpPswAttributeItem> getAttribute() {
        return attribute;
    }

    //假数据接口
    public void mockTest(){
        // mockTest replaces any parsed list with ten items: ids 1001 to 1010, phase cycling 0, 1,
        // 2, 3 through i % 4, effective one second from now and invalid 86,400,000 ms (one day)
        // from now.
        attribute = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TmpPswAttributeItem tmpPswAttributeItem = new TmpPswAttributeItem(System.currentTimeMillis() + 1000,
                    i % 4, 1001 + i, "租客临时密码" + i, System.currentTimeMillis() + 1000 * 60 * 60 * 24);
            attribute.add(tmpPswAttributeItem);
        }
    }

    @Override
    public String toString() {
        if (attribute == null) {
            return "";
        }
        // Gson ignores Moshi's @Json names, so the output keys are Java field names such as
        // effectiveTime; a null list gives an empty string instead.
        return new Gson().toJson(attribute);
    }
}
