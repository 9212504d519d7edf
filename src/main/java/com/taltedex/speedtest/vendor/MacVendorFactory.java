/*
 * Returns a new MacVendorLookup for the given resources, so callers only see the MacVendorResolver
 * interface.
 */
package com.taltedex.speedtest.vendor;

import android.content.res.Resources;

public class MacVendorFactory {

    public static MacVendorResolver create(Resources res) {
        return new MacVendorLookup(res);
    }
}
