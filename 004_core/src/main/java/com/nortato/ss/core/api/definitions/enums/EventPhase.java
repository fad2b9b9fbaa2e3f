package com.nortato.ss.core.api.definitions.enums;

/**
 * Phase of an event relative to its processing.
 */
public enum EventPhase {
    /**
     * Declaration order sets ordinal(): BEFORE is 0, AFTER is 1.
     */
    BEFORE,
    AFTER
}
