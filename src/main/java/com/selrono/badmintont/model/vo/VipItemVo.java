/*
 * Plain mutable holder for one VIP item: a numeric id, two BigDecimal amounts, a time string, an
 * int count paired with a unit string, and a remark. Each getter and setter stores or returns its
 * field unchanged, with no validation and no derived values.
 */
package com.selrono.badmintont.model.vo;

import java.math.BigDecimal;

public class VipItemVo {

    private long itemId;
    /**
     * Stays null until setRmb is called, and unitRmb likewise; BigDecimal keeps amounts exact
     * where a double would round.
     */
    private BigDecimal rmb;
    private BigDecimal unitRmb;
    private String time;
    private int dateNum;
    private String dateUnit;
    private String remark;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getRmb() {
        return rmb;
    }

    public void setRmb(BigDecimal rmb) {
        this.rmb = rmb;
    }

    public BigDecimal getUnitRmb() {
        return unitRmb;
    }

    public void setUnitRmb(BigDecimal unitRmb) {
        this.unitRmb = unitRmb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public String getDateUnit() {
        return dateUnit;
    }

    public void setDateUnit(String dateUnit) {
        this.dateUnit = dateUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
