/*
 * Turns a dotted package name into a hyphenated id made from its second, third and fourth
 * segments.
 */
package com.nortato.ss.core.helper;

public class NortatoStringHelper {
    public static String extractModId(String packageName) {
        String[] parts = packageName.split("\\.");
        // Fewer than four segments throws; any segments after the fourth are ignored.
        if (parts.length < 4) throw new IllegalArgumentException("Invalid package structure: " + packageName);
        // Drops the first segment: "com.nortato.ss.core" gives "nortato-ss-core".
        return parts[1] + "-" + parts[2] + "-" + parts[3];
    }
}
