/*
 * Has no members besides a private constructor, so it cannot be instantiated.
 */
package net.elrano.resurgenceaffinities.event;

public final class PrayerEventHandler {

    private PrayerEventHandler() {}
}
