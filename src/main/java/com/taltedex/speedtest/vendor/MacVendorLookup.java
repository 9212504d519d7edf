/*
 * Maps MAC prefixes to vendor names using the raw resource R.raw.data, which is read the first
 * time getVendor is called. Each input is reduced by MacUtils.normalizePrefix to its first six
 * characters, with colons removed and letters uppercased, and then looked up in vendorByPrefix. A
 * miss or a null MAC gives an empty string.
 */
package com.taltedex.speedtest.vendor;

import android.content.res.Resources;

import com.taltedex.speedtest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * MAC 厂商查询实现。
 */
class MacVendorLookup implements MacVendorResolver {

    private final Resources resources;
    /**
     * Vendor name to its prefixes, written in colon form such as AA:BB:CC.
     */
    private final Map<String, List<String>> prefixesByVendor;
    /**
     * Keys are the six-character prefixes exactly as they appear in the data, with no colons.
     * Lookup input is uppercased, so only uppercase keys can match.
     */
    private final Map<String, String> vendorByPrefix;
    private boolean loaded;

    /**
     * 默认构造方法。
     *
     * @param resources 资源对象。
     */
    MacVendorLookup(Resources resources) {
        this.resources = resources;
        prefixesByVendor = new TreeMap<>();
        vendorByPrefix = new TreeMap<>();
        loaded = false;
    }

    /**
     * 加载数据。
     *
     * @param resources 资源对象。
     */
    private void loadData(Resources resources) {
        if (!loaded) {
            // loaded is set before reading, so the resource is parsed at most once. If the
            // resource can't be read, readRawLines returns an empty array and the maps stay empty.
            loaded = true;
            for (String line : MacUtils.readRawLines(resources, R.raw.data)) {
                if (line != null) {
                    // A line holds a vendor, a '|', then six-character prefixes joined together.
                    // Lines with no '|' or with more than one are skipped. For example,
                    // Acme|AABBCCDDEEFF maps both AABBCC and DDEEFF to Acme.
                    String[] parts = line.split("\\|");
                    if (parts.length != 2) {
                        continue;
                    }
                    List<String> prefixes = new ArrayList<String>();
                    String vendor = parts[0];
                    // When a vendor name appears again, its earlier prefix list is replaced. When
                    // a prefix appears again, it maps to the vendor seen last.
                    prefixesByVendor.put(vendor, prefixes);
                    int count = parts[1].length();
                    for (int i = 0; i < count; i += 6) {
                        String prefix = parts[1].substring(i, i + 6);
                        prefixes.add(MacUtils.formatMac(prefix));
                        vendorByPrefix.put(prefix, vendor);
                    }
                }
            }
        }
    }

    @Override
    public String getVendor(String macOrPrefix) {
        String vendor = getVendorMap().get(MacUtils.normalizePrefix(macOrPrefix));
        return vendor == null ? "" : vendor;
    }

    Map<String, String> getVendorMap() {
        loadData(resources);
        return vendorByPrefix;
    }

}
