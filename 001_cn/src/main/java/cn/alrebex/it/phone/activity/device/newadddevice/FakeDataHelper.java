/*
 * Builds fixed in-memory objects: a ProductGuideInfo with its failure, first-step and second-step
 * parts, and a list of room devices. Each call creates new instances, so a caller may change what
 * it gets without affecting later calls.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.GuideInfoFail;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.GuideInfoStep1;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.GuideInfoStep2;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.ArrayList;

public class FakeDataHelper {

    /**
     * Sets id 33 and parent type 55, and gives the second step time 10000 and type 2. The same
     * image key string goes on all three parts.
     */
    public static ProductGuideInfo getGuideInfo() {
        ProductGuideInfo productGuideInfo = new ProductGuideInfo();
        GuideInfoFail fail = new GuideInfoFail();
        fail.setDesc("fffff");
        fail.setImg_key("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it" +
                "/u=877901702,1386033979&fm=27&gp=0.jpg");
        productGuideInfo.setFail(fail);
        productGuideInfo.setId(33L);
        productGuideInfo.setParent_type_id(55);
        GuideInfoStep1 step1 = new GuideInfoStep1();
        step1.setButton("dsf");
        step1.setDesc("dfsdf");
        step1.setImg_key("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it" +
                "/u=877901702,1386033979&fm=27&gp=0.jpg");
        productGuideInfo.setStep1(step1);
        GuideInfoStep2 step2 = new GuideInfoStep2();
        step2.setDesc("sdf");
        step2.setTime(10000L);
        step2.setType(2);
        step2.setImg_key("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it" +
                "/u=877901702,1386033979&fm=27&gp=0.jpg");
        productGuideInfo.setStep2(step2);
        return productGuideInfo;
    }

    /**
     * Makes five devices whose category id and uuid both come from the loop index. For example, i
     * = 3 gives category 103 and the uuid string "1003".
     */
    public static ArrayList<RoomDevice> getRoomDevices() {
        ArrayList<RoomDevice> roomDevices = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RoomDevice roomDevice = new RoomDevice();
            roomDevice.setDevice_category_id(100 + i);
            roomDevice.setDevice_uuid("100" + i);
            roomDevices.add(roomDevice);
        }
        return roomDevices;
    }
}
