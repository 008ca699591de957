/*
 * Two kinds of prayer, PRAYER and CURSE, with no attached data.
 */
package net.elrano.resurgenceaffinities.prayer;

public enum PrayerType {
    PRAYER,
    CURSE
}
