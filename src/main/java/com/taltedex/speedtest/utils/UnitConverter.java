package com.taltedex.speedtest.utils;

import java.math.BigDecimal;

public class UnitConverter {

    /**
     * v1 / v2 rounded half up to scale decimals. A negative scale is refused.
     */
    public static double divide(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
