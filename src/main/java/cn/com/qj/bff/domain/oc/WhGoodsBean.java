/*
 * Carries one goods line as a plain mutable bean: a skuEocode, two counts, a fee and price as
 * BigDecimal, a name and a flag, each read and written only through a getter/setter pair with no
 * checks or derived values.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

public class WhGoodsBean {

    private String    skuEocode;
    /**
     * Both counts are boxed Integer, so null means unset; code that unboxes them into int
     * arithmetic must check for null first.
     */
    private Integer    goodsNum;
    private Integer    goodsStockNum;

    private BigDecimal fee;

    private String     skuName;
    private BigDecimal skuPrice;

    /**
     * Primitive, so it reads false until set.
     */
    private boolean    flag;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public BigDecimal getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(BigDecimal skuPrice) {
        this.skuPrice = skuPrice;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getSkuEocode() {
        return skuEocode;
    }

    public void setSkuEocode(String skuEocode) {
        this.skuEocode = skuEocode;
    }

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public Integer getGoodsStockNum() {
        return goodsStockNum;
    }

    public void setGoodsStockNum(Integer goodsStockNum) {
        this.goodsStockNum = goodsStockNum;
    }
}
