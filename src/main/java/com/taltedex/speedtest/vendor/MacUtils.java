package com.taltedex.speedtest.vendor;

import android.content.res.Resources;

import java.io.InputStream;

/**
 * MAC 数据处理工具。
 */
class MacUtils {

    /**
     * 获取 MAC 前三段。
     *
     * @param mac MAC 地址。
     * @return 去掉冒号，以大写字母输出的前三段（6个字符）。
     */
    static String normalizePrefix(String mac) {
        if (mac == null) {
            return "";
        }
        String normalized = mac.replace(":", "");
        // Only colons are removed. Input shorter than six characters gives a shorter key, for
        // example "a1:b2" becomes "A1B2". Null gives "".
        return normalized.substring(0, Math.min(normalized.length(), 6)).toUpperCase();
    }

    /**
     * 以行为单位读取文件。
     *
     * @param resources 资源对象。
     * @param res       需要读取的文件所在的 Res ID。
     * @return 文件内容。
     */
    static String[] readRawLines(Resources resources, int res) {
        InputStream macDataInput = null;
        String macData;
        try {
            macDataInput = resources.openRawResource(res);
            // The buffer is sized from available(). A short read returns an empty array, not
            // partial content.
            byte[] macDataBuffer = new byte[macDataInput.available()];
            if (macDataInput.read(macDataBuffer) != macDataBuffer.length) {
                return new String[0];
            }
            // Decoded with the platform default charset.
            macData = new String(macDataBuffer);
        } catch (Exception e) {
            return new String[0];
        } finally {
            if (macDataInput != null) {
                try {
                    macDataInput.close();
                } catch (Exception ignored) {
                    // Not interested
                }
            }
        }
        // Splitting on "\n" keeps any trailing "\r" on each line.
        return macData.split("\n");
    }

    /**
     * 格式化 MAC 前三段，用冒号分隔。
     *
     * @param prefix MAC 前三段（6个字符）。
     * @return 格式化后的 MAC 前缀。
     */
    static String formatMac(String prefix) {
        // Input shorter than six characters is wrapped in asterisks, for example "AB" becomes
        // "*AB*". Longer input uses only its first six characters.
        return prefix == null ? "" : (prefix.length() < 6 ? ("*" + prefix + "*") : (prefix.substring(0, 2) + ":" + prefix.substring(2, 4) + ":" + prefix.substring(4, 6)));
    }

}
