package com.nortato.ss.core.api.definitions.enums;

public enum InventoryType {
    /**
     * Each flag is a separate bit, so types combine with OR into one mask.
     */
    PLAYER(1),
    ENDER_CHEST(1 << 1),
    SHULKER_BOX(1 << 2);

    public final int flag;

    InventoryType(int flag) {
        this.flag = flag;
    }

    // True if value has any of the given inventory flags set
    public static boolean of(int value, InventoryType... targetInvs) {
        // With no types given the mask stays 0 and the result is always false; e.g. value 0b101
        // against ENDER_CHEST is false.
        int targetMask = 0;
        for (InventoryType inv : targetInvs) {
            targetMask |= inv.flag;
        }
        return (value & targetMask) != 0;
    }
}
