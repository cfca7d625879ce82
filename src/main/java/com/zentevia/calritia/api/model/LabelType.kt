/*
 * A single-constant enum; HASH_TAG is the only kind a label can have.
 */
package com.zentevia.calritia.api.model

/** The kind of a program's label (LabelInfo.type), sent as the type of a label search. */
enum class LabelType {
    HASH_TAG
}
