/*
 * Moshi-mapped device update push message: product, family, method, text and title. It also
 * carries a raw JSON string that is set through the constructor or setAttrJson.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.squareup.moshi.Json;

public class DeviceUpdatePushAttrBean {

	/**
	 * "product_id": "BE0.P1.P.O.03.00.08.00.00017.5",
	 * "family_id": "<family_id>",
	 * "method": "push",
	 * "text": "小易提示:您的浅蓝一号热水器已更新固件到1.0.39",
	 * "title": "系统提示"
	 */
	@Json(name = "product_id")
	private String product_id;// 产品标识
	@Json(name = "family_id")
	private String family_id;// 家庭id
	@Json(name = "method")
	private String method;// 消息类别  push 推送; notice 弹出提示
	@Json(name = "text")
	private String text;	// push 消息内容
	@Json(name = "title")
	private String     title;	// push 消息标题

    private String attrJsonStr;

    public DeviceUpdatePushAttrBean(String attrJsonStr) {
        this.attrJsonStr = attrJsonStr;
    }

    public void setAttrJson(String jsonStr){
        this.attrJsonStr = jsonStr;
    }

    /**
     * Never returns null; a null string reads as "".
     */
    public String getAttrJson() {
        return attrJsonStr == null ? "" : attrJsonStr;
    }

	public String getProductId() {
		return product_id;
	}

	public String getFamilyId() {
		return family_id;
	}

	public String getMethod() {
		return method;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}
}
