/*
 * Declares three fixed constants, INITIAL, ACTION and FAIL, with no further data.
 */
package com.zentevia.vcms.model3

enum class CategoryType {
    INITIAL, ACTION, FAIL
}
