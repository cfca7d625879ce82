/*
 * Holds a shared constant that names the Android platform as a lowercase string.
 */
package com.zentevia.vcms.core;

public class Constants {
    public static final String ANDROID = "android";
}
