/*
 * Catalogue of program templates, each with a numeric key and a display name, plus a lookup that
 * turns a raw program key into a template. The lookup first checks a table of alias keys that
 * point at existing templates, then scans the constants for a matching key, and falls back to
 * UNKWNOWN, so it never returns null. The alias table is filled in a static initializer, which
 * runs after all constants exist, so its values can refer to them.
 */
package com.dornevia.android.sdk.connection2;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import kotlin.collections.ArraysKt;

public enum ProgramTemplate {
    FRONT_FOCUS(-100, "Front Focus"),
    LEFT_FOCUS(-101, "Left Focus"),
    REVERSE_FOCUS(-102, "Reverse Focus"),
    RIGHT_FOCUS(-103, "Right Focus"),
    UNIVERSAL(0, "Universal"),
    MUSIC(1, "Music"),
    QUIET(2, "Quiet"),
    TRANSPORT(3, "Transport"),
    PARTY(4, "Party"),
    NOT_USED(5, "Not Used"),
    URBAN(6, "Urban"),
    PHONE_PLUS_TX(7, "Phone Plus TX"),
    PHONE_PLUS_RX(8, "Phone Plus RX"),
    M_TELE_NOISE(11, "mTele Noise"),
    TELE_NOISE(12, "Tele Noise"),
    ZEN_NOISE(13, "Zen Noise"),
    NOISE(14, "Noise"),
    ZEN(15, "Zen"),
    ZEN_MUSIC(16, "Zen Music"),
    ZEN_QUIET(17, "Zen Quiet"),
    ZEN_TRANSPORT(18, "Zen Transport"),
    ZEN_PARTY(19, "Zen Party"),
    ZEN_URBAN(20, "Zen Urban"),
    TELE(21, "Tele"),
    TELE_MUSIC(22, "Tele Music"),
    TELE_QUIET(23, "Tele Quiet"),
    TELE_TRANSPORT(24, "Tele Transport"),
    TELE_PARTY(25, "Tele Party"),
    TELE_URBAN(26, "Tele Urban"),
    M_TELE(27, "mTele"),
    M_TELE_MUSIC(28, "mTele Music"),
    M_TELE_QUIET(29, "mTele Quiet"),
    M_TELE_TRANSPORT(30, "mTele Transport"),
    M_TELE_PARTY(31, "mTele Party"),
    M_TELE_URBAN(32, "mTele Urban"),
    PHONE(33, "Phone"),
    ZEN_PLUS(39, "Zen Plus"),
    PHONE_PLUS(40, "Phone Plus"),
    DEX_TV_STEREO(41, "DEX TV Stereo"),
    DEX_TV_MONO(42, "DEX TV Mono"),
    DEX_PHONE(58, "DEX Phone"),
    DEX_LINEIN_SPEECH(59, "DEX Line-in Speech"),
    DEX_TELE(60, "DEX Tele"),
    DEX_FM(61, "DEX FM"),
    DEX_LINEIN_MUSIC(62, "DEX Line-in Music"),
    DEX_ZOOM_FRONT(63, "DEX Zoom Front"),
    DEX_ZOOM_BACK(64, "DEX Zoom Back"),
    DEX_ZOOM_UN_FOCUS(65, "DEX Zoom Unfocus"),
    DEX_ZOOM_FOCUS(66, "DEX Zoom Focus"),
    ASHA_SPEECH(67, "ASHA Universal MFI"),
    TS3(68, "TS3"),
    ASHA_MUSIC(69, "ASA Music MFI"),
    IMPACT(74, "Impact"),
    COMFORT(75, "Comfort"),
    SOCIAL(76, "Social"),
    ZEN_SOCIAL(77, "ZEN Social"),
    TELE_SOCIAL(78, "Tele Social"),
    M_TELE_SOCIAL(79, "mTele Social"),
    PURE_SOUND(83, "Pure Sound"),
    /**
     * This is the fallback for unmatched keys; its own key of -1 is also found by the scan.
     */
    UNKWNOWN(-1, "None");

    /**
     * Maps alias keys to templates whose own key differs; for example, 9 resolves to ZEN although
     * ZEN's key is 15.
     */
    private static Map<Integer, ProgramTemplate> specialCases;
    private int mProgramTemplate;
    private String mProgramName;

    ProgramTemplate(int programTemplate, String prgName) {
        mProgramTemplate = programTemplate;
        mProgramName = prgName;
    }

    public int getKey() {
        return mProgramTemplate;
    }

    @NonNull
    public static ProgramTemplate findTemplateProgram(int programKey) {
        // The alias table is checked before the scan; as listed, no alias key equals a constant's
        // key, so the order matters only if such a key is added.
        ProgramTemplate programTemplate = specialCases.get(programKey);
        if (programTemplate == null) {
            // values() returns a new array copy on each call, and the first match wins, so a
            // duplicated key would resolve to the earlier constant.
            programTemplate = ArraysKt.firstOrNull(ProgramTemplate.values(),
                    option -> option.getKey() == programKey);
        }
        // For example, key 70 is neither an alias nor a constant key, so it yields UNKWNOWN.
        if (programTemplate == null) {
            programTemplate = UNKWNOWN;
        }
        return programTemplate;
    }

    static {
        // Double-brace initialization creates an anonymous HashMap subclass; the map is mutable
        // and unsynchronized, and findTemplateProgram only reads it.
        specialCases = new HashMap<Integer, ProgramTemplate>() {
            {
                put(9, ZEN);
                put(10, ZEN_MUSIC);
                put(34, ZEN_QUIET);
                put(35, ZEN_TRANSPORT);
                put(36, ZEN_PARTY);
                put(37, ZEN_URBAN);
                put(38, ZEN_NOISE);
                put(43, M_TELE);
                put(44, M_TELE_MUSIC);
                put(45, M_TELE_QUIET);
                put(46, M_TELE_TRANSPORT);
                put(47, M_TELE_PARTY);
                put(48, M_TELE_URBAN);
                put(49, M_TELE_NOISE);
                put(50, TELE);
                put(51, TELE_MUSIC);
                put(52, TELE_QUIET);
                put(53, TELE_TRANSPORT);
                put(54, TELE_PARTY);
                put(55, TELE_URBAN);
                put(56, TELE_NOISE);
                put(57, PHONE);
                put(80, ZEN_SOCIAL);
                put(81, TELE_SOCIAL);
                put(82, M_TELE_SOCIAL);
            }
        };
    }

    public String getName() {
        return mProgramName;
    }
}
