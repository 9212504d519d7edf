/*
 * Turns raw byte rates into display text. divide does decimal-exact division with half-up rounding
 * and backs toReadableSpeed, which picks B/s, KB/s, MB/s or GB/s by repeated division by 1024.
 * formatSpeed re-expresses a value in the unit stored in NetSpeedPreferences. speedLevel maps a
 * rate in bytes onto a banded scale that rises by ten per band.
 */
package com.taltedex.speedtest.format;

import android.content.Context;

import com.taltedex.speedtest.settings.NetSpeedPreferences;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SpeedFormatter {


    //相信进行精确的双精度浮点计算
    public static double divide(double dividend, double divisor, int scale) {
        // Throws for a negative scale; a zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        if (scale < 0) throw new IllegalArgumentException("The scale must be a positive integer or zero");
        // Going through Double.toString keeps the decimal text, so 0.1 stays 0.1. Rounding is
        // half up, so divide(1536, 1024, 2) is 1.5.
        BigDecimal dividendValue = new BigDecimal(Double.toString(dividend));
        BigDecimal divisorValue = new BigDecimal(Double.toString(divisor));
        return dividendValue.divide(divisorValue, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //格式化设置，得到网速数据
    public static String formatSpeed(Context context,float number, String speedUnit) {

        // The preferred unit is read fresh on every call, so a changed setting applies to the next
        // formatted value.
        NetSpeedPreferences preferences = new NetSpeedPreferences(context);

        String localUnit = preferences.getSpeedUnit();
        // Units step by 1024 and Mbps is MB/s times 8, so 2048 in KB/s shows as 2.00 under MB/s
        // and as 16.00 under Mbps; String.format uses the default locale, so the decimal separator
        // may be a comma.
        if (localUnit.equals("KB/s")) {
            if (speedUnit.equals("B/s")) {
                return String.format("%.2f", (number / 1024F));
            }

            if (speedUnit.equals("KB/s")) {
                return String.format("%.2f", number);
            }

            if (speedUnit.equals("MB/s")) {
                return String.format("%.2f", (number * 1024F));
            }

            if (speedUnit.equals("GB/s")) {
                return String.format("%.2f", (number * 1024F * 1024F));
            }
        } else if (localUnit.equals("MB/s")) {
            if (speedUnit.equals("B/s")) {
                return String.format("%.2f", (number / 1024F / 1024F));
            }

            if (speedUnit.equals("KB/s")) {
                return String.format("%.2f", number / 1024F);
            }

            if (speedUnit.equals("MB/s")) {
                return String.format("%.2f", number);
            }

            if (speedUnit.equals("GB/s")) {
                return String.format("%.2f", (number * 1024F));
            }
        } else if (localUnit.equals("Mbps")) {
            if (speedUnit.equals("B/s")) {
                return String.format("%.2f", (number / 1024F / 1024F * 8.0F));
            }

            if (speedUnit.equals("KB/s")) {
                return String.format("%.2f", (number / 1024F * 8.0F));
            }

            if (speedUnit.equals("MB/s")) {
                return String.format("%.2f", (number * 8.0F));
            }

            if (speedUnit.equals("GB/s")) {
                return String.format("%.2f", (number * 1024F * 8.0F));
            }

        }

        // Any unit pair not matched above, including an unrecognised preference, prints the number
        // unchanged with two decimals.
        return String.format("%.2f", number);
    }

    /**
     * Returns a two-element array holding the number text and then the unit.
     */
    public static String[] toReadableSpeed(long bytes) {
        String[] result = new String[2];
        int level = 0;
        long remaining = bytes;

        // Count how often the value divides by 1024 to pick the unit.
        while (true) {
            long next;
            // Stops once one more division would reach zero, leaving level as the number of
            // divisions done. For 1536 the loop goes from 1536 to 1 with level 1, then
            // divide(1536, 1024, 2) gives "1.5" with "KB/s". A negative input stops at once with
            // level 0 and is shown in bytes.
            if ((next = remaining / 1024L) <= 0L) {
                switch (level) {
                    case 0:
                        // Level 0 keeps the exact integer with no decimals.
                        result[0] = "" + remaining;
                        result[1] = "B/s";
                        break;
                    case 1:
                        // The original bytes, not the truncated remaining, are divided so the
                        // fraction survives.
                        result[0] = String.valueOf(divide(bytes, 1024D, 2));
                        result[1] = "KB/s";
                        break;
                    case 2:
                        result[0] = String.valueOf(divide(bytes, 1048576D, 2));
                        result[1] = "MB/s";
                        break;
                    case 3:
                        result[0] = String.valueOf(divide(bytes, 1.073741824E9D, 2));
                        result[1] = "GB/s";
                        break;
                    default:
                        result[0] = "0";
                        result[1] = "B/s";
                }

                return result;
            }

            ++level;
            remaining = next;
        }
    }

    /**
     * Each band adds a tens offset to a within-band part computed as 10 * speed / divisor with
     * integer division. 15360 gives 153600 / 30720 = 5, so level 5; 40000 falls in the second
     * band, 400000 / 61440 = 6, so level 16.
     */
    public static int speedLevel(long speed) {
        return speed >= 0L && speed < 30720L
                ? roundToInt(10L * speed / 30720L)
                : (speed >= 0L && speed < 61440L
                ? roundToInt(10L * speed / 61440L) + 10
                : (speed >= 0L && speed < 131072L
                ? roundToInt(10L * speed / 131072L) + 20
                : (speed >= 131072L && speed < 262144L
                ? roundToInt(10L * speed / 262144L) + 30
                : (speed >= 262144L && speed < 524288L
                ? roundToInt(10L * speed / 524288L) + 40
                : (speed >= 524288L && speed < 1048576L
                ? roundToInt(10L * speed / 1048576L) + 50
                : (speed >= 1048576L && speed < 2097152L
                ? roundToInt(10L * speed / 2097152L) + 60
                : (speed >= 2097152L && speed < 5242880L
                ? roundToInt(10L * speed / 5242880L) + 70
                : (speed >= 5242880L && speed < 10485760L
                ? roundToInt(10L * speed / 10485760L) + 80
                : roundToInt(10L * speed / 20971520L) + 90))))))));
    }

    /**
     * The value is already whole after the integer division, so formatting with the "0" pattern
     * and parsing back only converts it to an int; a value beyond int range makes parseInt throw
     * NumberFormatException.
     */
    private static int roundToInt(long value) {
        return Integer.parseInt((new DecimalFormat("0")).format(value));
    }

}
