/*
 * Maps each named audio program to a fixed integer index and back: each constant stores its index,
 * getIndex reads it, and from scans every constant for a matching index. The indices do not follow
 * declaration order. PURE_SOUND is declared last but carries 37, and no constant uses 38 to 49.
 */
package com.dornevia.android.sdk.audioprogram;

public enum AudioProgram {
    NO_MESSAGE                  (0),
    BATTERY_LOW                 (1),
    CHECKPARTNER                (2),
    BIPBIP                      (3),
    DOING                       (4),
    SILENCE                     (5),
    SERVICE                     (6),
    CHECK_FOR_WAX               (7),
    CONNECTING                  (8),
    LEAVING                     (9),
    TV                          (10),
    COMFORT                     (11),

    TWO                         (12),
    THREE                       (13),
    FOUR                        (14),
    FIVE                        (15),

    A                           (16),
    B                           (17),
    C                           (18),

    UNIVERSAL                   (19),
    QUIET                       (20),
    PARTY                       (21),
    URBAN                       (22),
    TRANSPORT                   (23),
    MUSIC                       (24),
    PHONE                       (25),
    ZEN                         (26),
    TELECOIL                    (27),
    MT                          (28),
    LEFT                        (29),
    RIGHT                       (30),
    FAVORITE                    (31),
    OFF                         (32),

    IMPACT                      (33),
    SOCIAL                      (34),
    FRONT                       (35),
    BACK                        (36),

    NORMAL                      (50),
    MASTER                      (51),
    SPEECH                      (52),
    OUTDOOR                     (53),
    NATURE                      (54),
    CALM                        (55),
    RELAXATION                  (56),
    WORK                        (57),
    CLASSROOM                   (58),
    RESTAURANT                  (59),
    CAFETERIA                   (60),
    SPORT                       (61),
    ONE                         (62),
    NOISE                       (63),
    CROWD                       (64),
    CONCERT                     (65),
    TRAFFIC                     (66),
    PURE_SOUND                  (37);

    /**
     * This numeric code is set per constant and is separate from ordinal(), so reordering the
     * constants does not change it.
     */
    private int mIndex;

    AudioProgram(int index) {
        mIndex = index;
    }

    /**
     * Searches values() linearly and returns the first constant whose index matches; for example,
     * from(37) gives PURE_SOUND. Any unlisted index, such as 40 or a negative number, falls back
     * to NO_MESSAGE. NO_MESSAGE also owns index 0, so a NO_MESSAGE result does not tell whether
     * the input was 0 or an unknown code.
     */
    public static AudioProgram from(int index) {
        for (AudioProgram ap : values()) {
            if (ap.getIndex() == index) return ap;
        }
        return NO_MESSAGE;
    }

    public int getIndex() {
        return mIndex;
    }
}
