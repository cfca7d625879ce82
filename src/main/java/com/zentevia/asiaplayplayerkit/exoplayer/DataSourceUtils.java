/*
 * Empty class with no fields or methods; it defines no behavior.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

public class DataSourceUtils {
}
