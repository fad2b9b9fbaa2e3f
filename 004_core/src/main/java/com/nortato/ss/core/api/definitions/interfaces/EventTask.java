/*
 * Handle for a registered listener that detaches itself through remove.
 */
package com.nortato.ss.core.api.definitions.interfaces;

public interface EventTask {
    EventTask remove();
}
