package com.taltedex.speedtest.vendor;

/**
 * MAC 制造商查询接口。
 */
public interface MacVendorResolver {

    /**
     * 获取 MAC 地址的制造商信息。
     *
     * @param mac 设备 MAC 地址。
     * @return 制造商信息，没有时返回空字符串。
     */
    String getVendor(String mac);

}
