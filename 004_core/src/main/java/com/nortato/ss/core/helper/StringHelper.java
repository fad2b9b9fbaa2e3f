package com.nortato.ss.core.helper;

public class StringHelper {
    public static String extractModId(String className) {
        String[] parts = className.split("\\.");
        // "com.nortato.ss.Foo" gives "nortato-ss-Foo"; the first segment is dropped.
        if (parts.length < 4) throw new IllegalArgumentException("Invalid package structure: " + className);
        return parts[1] + "-" + parts[2] + "-" + parts[3];
    }
}
