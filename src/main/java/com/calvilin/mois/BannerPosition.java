/*
 * Has the single value NONE, which LifecycleHelper.addBanner accepts and ignores.
 */
package com.calvilin.mois;

/**
 * Where a screen places its ad banner.
 */
public enum BannerPosition {
    NONE
}
