package cn.alrebex.it.hddatabase.greendao.cache;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CacheProdAttrEntity {
    @Id()
    private String productId;
    private String atrrResult;

    @Generated(hash = 656918547)
    public CacheProdAttrEntity(String productId, String atrrResult) {
        this.productId = productId;
        this.atrrResult = atrrResult;
    }
    @Generated(hash = 1039577194)
    public CacheProdAttrEntity() {
    }
    public String getProductId() {
        return productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public String getAtrrResult() {
        return atrrResult;
    }
    public void setAtrrResult(String atrrResult) {
        this.atrrResult = atrrResult;
    }

}
