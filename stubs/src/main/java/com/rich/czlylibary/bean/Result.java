/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the envelope of every answer. */
package com.rich.czlylibary.bean;

/**
 * the envelope of every answer.
 */
public class Result {
    /**
     * 结果码，"000000"为成功
     */
    private String resCode;
    /**
     * 结果描述
     */
    private String resMsg;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
}
