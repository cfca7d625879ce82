/*
 * Single-constant enum; FAIL is serialized by its name.
 */
package com.zentevia.vcms.model3;

/**
 * Action of a v2 watch log entry (WatchLogDetailInput.actionType), sent by constant name.
 */
public enum ActionType {
    FAIL
}
