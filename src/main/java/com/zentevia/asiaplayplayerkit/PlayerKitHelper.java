/*
 * Declares an empty final class with no fields or methods.
 */
package com.zentevia.asiaplayplayerkit;

public final class PlayerKitHelper {}
