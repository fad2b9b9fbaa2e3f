/*
 * Copies one property's value from one block state onto another. It casts the wildcard property to
 * a shared comparable type so that get and set type-check.
 */
package com.nortato.ss.core.helper;

import net.minecraft.class_2680;
import net.minecraft.class_2769;

public class PropertyHelper {
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> class_2680 copy(class_2680 baseBlockState, class_2680 targetBlockState, class_2769<?> property) {
        return targetBlockState.method_11657((class_2769<T>) property, baseBlockState.method_11654((class_2769<T>) property));
    }
}
