package com.solvonex.download.util;

import com.solvonex.download.entity.AppInfo;

import java.util.Locale;

public class FormatUtil {

    /**
     * Two decimals, e.g. 3.456 gives "3.46".
     */
    public static String formatDouble(double d) {
        // Locale.US keeps '.' as the decimal mark whatever the device locale.
        return String.format(Locale.US, "%.2f", d);
    }

    /**
     * Downloaded share as text, e.g. "42.50%"; "0.00%" while the size is unknown.
     */
    public static String getDownloadPercent(AppInfo info) {
        double percent = info.getTotal() > 0 ? info.getCurrent() * 100d / info.getTotal() : 0;
        return formatDouble(percent) + "%";
    }

    /**
     * Progress for a bar with max 1000.
     */
    public static int getDownloadProgress(AppInfo info) {
        // Same formula as AppInfo.setCurrent, e.g. 1 MB of 4 MB gives 250.
        return info.getTotal() > 0 ? (int) (info.getCurrent() * 1000 / info.getTotal()) : 0;
    }

    /**
     * "downloaded/total" in megabytes, e.g. "12.30M/45.60M".
     */
    public static String getDownloadSize(AppInfo info) {
        // Binary megabytes: 12,897,485 bytes shows as "12.30M".
        return formatDouble(info.getCurrent() / 1024d / 1024d) + "M/"
                + formatDouble(info.getTotal() / 1024d / 1024d) + "M";
    }
}
