/*
 * Immutable wrapper; the Ad reference is fixed at construction and is not checked for null.
 */
package com.zentevia.asiaplayplayerkit.analytic;

import com.google.ads.interactivemedia.v3.api.Ad;

/**
 * The IMA ad playing when an analytics snapshot was taken.
 */
public class AdInfo {
    public final Ad ad;

    public AdInfo(Ad ad) {
        this.ad = ad;
    }
}
