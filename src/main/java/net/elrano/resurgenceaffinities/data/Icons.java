package net.elrano.resurgenceaffinities.data;

/**
 * Each constant is a single character, so it can be appended directly into displayed text.
 */
public class Icons {

    // Private-use glyphs from the mod's custom font, one icon per god.

    public static final String ITHREN   = "\uE090";
    public static final String VAELMIR  = "\uE091";
    public static final String XALZYRA  = "\uE092";
    public static final String MALZITH  = "\uE093";
    public static final String ORVETH   = "\uE094";
    public static final String AUREON   = "\uE095";

}
