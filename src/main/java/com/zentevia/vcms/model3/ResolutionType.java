/*
 * Plain enum with no per-constant data, so the value sent for a resolution is just the constant's
 * name.
 */
package com.zentevia.vcms.model3;

/**
 * Resolution classes reported in a watch log's video properties, sent by constant name.
 */
public enum ResolutionType {
    HD,
    FHD,
    QHD,
    UHD
}
