/*
 * Describes one point of a hearing result: a screen position, a decibel value and an abnormal
 * flag, each set independently.
 */
package com.belvenor.oladanceearphone.model;

import android.graphics.PointF;

public class HearValueInfo {

    /**
     * Holds x/y floats. It stays null until setPointF is called, so callers must set it before
     * reading coordinates.
     */
    private PointF pointF;

    private boolean isAbnormal;//是否异常

    private int dbValue;

    public PointF getPointF() {
        return pointF;
    }

    public void setPointF(PointF pointF) {
        this.pointF = pointF;
    }

    public boolean isAbnormal() {
        return isAbnormal;
    }

    public void setAbnormal(boolean abnormal) {
        isAbnormal = abnormal;
    }

    public int getDbValue() {
        return dbValue;
    }

    public void setDbValue(int dbValue) {
        this.dbValue = dbValue;
    }
}
