/*
 * Holds a product id string and a boolean flag; toString renders both, e.g.
 * SkuTypeBean{productId='x', supportSubs=true}.
 */
package com.drabeza.bookread.read.bean;

public class SkuTypeBean implements ViewBean {

    /**
     * Fixed Java serialization version id; changing it makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -1434286269333780094L;

    private String productId;
    /**
     * 是否支持订阅
     */
    private boolean supportSubs;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isSupportSubs() {
        return supportSubs;
    }

    public void setSupportSubs(boolean supportSubs) {
        this.supportSubs = supportSubs;
    }

    @Override
    public String toString() {
        return "SkuTypeBean{" +
                "productId='" + productId + '\'' +
                ", supportSubs=" + supportSubs +
                '}';
    }
}
