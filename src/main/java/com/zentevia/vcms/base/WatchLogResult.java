/*
 * Holds one video identifier, with package access, so it is reachable directly only from code in
 * the same package.
 */
package com.zentevia.vcms.base;

public class WatchLogResult {
    String videoId;
}
