/*
 * Enumerates program kinds, pairing each with an AudioProgram value and three Android resource
 * IDs: an icon style, a picture drawable and a name string. The mapping is not one-to-one, because
 * several constants share an AudioProgram. For example, Zen and ZenPlus1 to ZenPlus3 all use ZEN,
 * and Unknown, DEX, the ASHA streaming entries, TS3 and DirectionalFocus all use NO_MESSAGE, so an
 * AudioProgram alone cannot tell them apart. Style, text and AudioProgram are fixed per constant,
 * while the picture ID can be replaced at run time through setPictureResourceId.
 */
package com.dornevia.android.pa.program2;

import androidx.annotation.StyleRes;

import com.dornevia.android.sdk.audioprogram.AudioProgram;
import com.dornevia.pa.R;

public enum ProgramType {
    Universal(AudioProgram.UNIVERSAL, R.style.Wads_ProgramIcon_Universal, R.drawable.pb_universal, R.string.programname_universal),
    Quiet(AudioProgram.QUIET, R.style.Wads_ProgramIcon_Quiet, R.drawable.pb_quiet, R.string.programname_quiet),
    Party(AudioProgram.PARTY, R.style.Wads_ProgramIcon_Party, R.drawable.pb_party, R.string.programname_party),
    Urban(AudioProgram.URBAN, R.style.Wads_ProgramIcon_Urban, R.drawable.pb_urban, R.string.programname_urban),
    Transport(AudioProgram.TRANSPORT, R.style.Wads_ProgramIcon_Transport, R.drawable.pb_transport, R.string.programname_transport),
    Music(AudioProgram.MUSIC, R.style.Wads_ProgramIcon_Music, R.drawable.pb_music, R.string.programname_music),
    Phone(AudioProgram.PHONE, R.style.Wads_ProgramIcon_Phone, R.drawable.pb_phone, R.string.programname_phone),
    Zen(AudioProgram.ZEN, R.style.Wads_ProgramIcon_Zen, R.drawable.pb_zen, R.string.programname_relaxtone),
    Telecoil(AudioProgram.TELECOIL, R.style.Wads_ProgramIcon_Telecoil, R.drawable.pb_telecoil, R.string.programname_t),
    MicrophoneAndTelecoil(AudioProgram.MT, R.style.Wads_ProgramIcon_MT, R.drawable.pb_mt, R.string.programname_mt),
    /**
     * LeftFocus and RightFocus share the directional-focus style and picture, as do Front and Back
     * further down. These four differ only in AudioProgram and name string, so their icon alone
     * does not tell them apart.
     */
    LeftFocus(AudioProgram.LEFT, R.style.Wads_ProgramIcon_DirectionalFocus, R.drawable.pb_directional_focus, R.string.programname_left),
    RightFocus(AudioProgram.RIGHT, R.style.Wads_ProgramIcon_DirectionalFocus, R.drawable.pb_directional_focus, R.string.programname_right),
    Favorite(AudioProgram.FAVORITE, R.style.Wads_ProgramIcon_PP, R.drawable.pb_favorite, R.string.programname_favorite),
    Impact(AudioProgram.IMPACT, R.style.Wads_ProgramIcon_Impact, R.drawable.pb_impact, R.string.programname_impact),
    Social(AudioProgram.SOCIAL, R.style.Wads_ProgramIcon_Social, R.drawable.pb_social, R.string.programname_social),
    Normal(AudioProgram.NORMAL, R.style.Wads_ProgramIcon_Normal, R.drawable.pb_normal, R.string.programname_normal),
    Master(AudioProgram.MASTER, R.style.Wads_ProgramIcon_Master, R.drawable.pb_master, R.string.programname_master),
    Speech(AudioProgram.SPEECH, R.style.Wads_ProgramIcon_Speech, R.drawable.pb_speech, R.string.programname_speech),
    Outdoor(AudioProgram.OUTDOOR, R.style.Wads_ProgramIcon_Outdoor, R.drawable.pb_outdoor, R.string.programname_outdoor),
    Nature(AudioProgram.NATURE, R.style.Wads_ProgramIcon_Nature, R.drawable.pb_nature, R.string.programname_nature),
    Calm(AudioProgram.CALM, R.style.Wads_ProgramIcon_Calm, R.drawable.pb_calm, R.string.programname_calm),
    Relaxation(AudioProgram.RELAXATION, R.style.Wads_ProgramIcon_Relaxation, R.drawable.pb_relaxation, R.string.programname_relaxation),
    Comfort(AudioProgram.COMFORT, R.style.Wads_ProgramIcon_Comfort, R.drawable.pb_comfort, R.string.programname_comfort),
    Work(AudioProgram.WORK, R.style.Wads_ProgramIcon_Work, R.drawable.pb_work, R.string.programname_work),
    Classroom(AudioProgram.CLASSROOM, R.style.Wads_ProgramIcon_Classroom, R.drawable.pb_classroom, R.string.programname_classroom),
    Restaurant(AudioProgram.RESTAURANT, R.style.Wads_ProgramIcon_Restaurant, R.drawable.pb_restaurant, R.string.programname_restaurant),
    Cafeteria(AudioProgram.CAFETERIA, R.style.Wads_ProgramIcon_Cafe, R.drawable.pb_cafeteria, R.string.programname_cafeteria),
    Sport(AudioProgram.SPORT, R.style.Wads_ProgramIcon_Sports, R.drawable.pb_sport, R.string.programname_sport),
    TV(AudioProgram.TV, R.style.Wads_ProgramIcon_TV_Play, R.drawable.pb_tv, R.string.programname_tv),
    Noise(AudioProgram.NOISE, R.style.Wads_ProgramIcon_Noise, R.drawable.pb_noise, R.string.programname_noise),
    Crowd(AudioProgram.CROWD, R.style.Wads_ProgramIcon_Crowd, R.drawable.pb_crowd, R.string.programname_crowd),
    Concert(AudioProgram.CONCERT, R.style.Wads_ProgramIcon_Concert, R.drawable.pb_concert, R.string.programname_concert),
    Traffic(AudioProgram.TRAFFIC, R.style.Wads_ProgramIcon_Traffic, R.drawable.pb_traffic, R.string.programname_traffic),
    Front(AudioProgram.FRONT, R.style.Wads_ProgramIcon_DirectionalFocus, R.drawable.pb_directional_focus, R.string.programname_frontfocus),
    Back(AudioProgram.BACK, R.style.Wads_ProgramIcon_DirectionalFocus, R.drawable.pb_directional_focus, R.string.programname_reversefocus),
    One(AudioProgram.ONE, R.style.Wads_ProgramIcon_One, R.drawable.pb_1, R.string.programname_number1),
    Two(AudioProgram.TWO, R.style.Wads_ProgramIcon_Two, R.drawable.pb_2, R.string.programname_number2),
    Three(AudioProgram.THREE, R.style.Wads_ProgramIcon_Three, R.drawable.pb_3, R.string.programname_number3),
    Four(AudioProgram.FOUR, R.style.Wads_ProgramIcon_Four, R.drawable.pb_4, R.string.programname_number4),
    Five(AudioProgram.FIVE, R.style.Wads_ProgramIcon_Five, R.drawable.pb_5, R.string.programname_number5),
    /**
     * Unknown borrows the Universal style and picture but has its own name string, so a program
     * with no recognised kind still draws with the Universal icon.
     */
    Unknown(AudioProgram.NO_MESSAGE, R.style.Wads_ProgramIcon_Universal, R.drawable.pb_universal, R.string.programname_unknown),
    /**
     * Off passes 0 for style, picture and text, and Android never assigns 0 as a resource ID.
     * Resolving any of its three IDs would therefore fail, so callers have to check for 0 first.
     */
    Off(AudioProgram.OFF, 0, 0, 0),
    DEX(AudioProgram.NO_MESSAGE, R.style.Wads_ProgramIcon_Dex, R.drawable.pb_dex, R.string.programname_wlinkstream),
    ASHA_MUSIC(AudioProgram.NO_MESSAGE, R.style.Wads_ProgramIcon_AshaMusic, R.drawable.pb_streaming_music, R.string.streaming_program_music),
    ASHA_SPEECH(AudioProgram.NO_MESSAGE, R.style.Wads_ProgramIcon_AshaSpeech, R.drawable.pb_streaming_speech, R.string.streaming_program_speech),
    TS3(AudioProgram.NO_MESSAGE, R.style.Wads_ProgramIcon_TV_Play, R.drawable.pb_tvplay, R.string.programname_tsthree),
    /**
     * ZenPlus1 to ZenPlus3 share the Zen1 style and the ZEN AudioProgram, and differ only in their
     * a, b and c pictures and names.
     */
    ZenPlus1(AudioProgram.ZEN, R.style.Wads_ProgramIcon_Zen1, R.drawable.pb_zen_a, R.string.programname_zena),
    ZenPlus2(AudioProgram.ZEN, R.style.Wads_ProgramIcon_Zen1, R.drawable.pb_zen_b, R.string.programname_zenb),
    ZenPlus3(AudioProgram.ZEN, R.style.Wads_ProgramIcon_Zen1, R.drawable.pb_zen_c, R.string.programname_zenc),
    /**
     * DirectionalFocus has a style and a name but picture 0, so getPictureResourceId returns an
     * invalid drawable ID until setPictureResourceId gives it one.
     */
    DirectionalFocus(AudioProgram.NO_MESSAGE, R.style.Wads_ProgramIcon_DirectionalFocus, 0, R.string.freefocus),
    /**
     * Each _CONBAT constant equals its _FS4 partner value for value. UNIVERSAL_* and
     * DIRECTIONAL_FOCUS_* repeat Universal and LeftFocus exactly, while DEX_* and FAVORITE_* keep
     * their base picture, name and AudioProgram but take the Universal style.
     */
    UNIVERSAL_CONBAT(AudioProgram.UNIVERSAL, R.style.Wads_ProgramIcon_Universal, R.drawable.pb_universal, R.string.programname_universal),
    UNIVERSAL_FS4(AudioProgram.UNIVERSAL, R.style.Wads_ProgramIcon_Universal, R.drawable.pb_universal, R.string.programname_universal),
    DEX_CONBAT(AudioProgram.NO_MESSAGE, R.style.Wads_ProgramIcon_Universal, R.drawable.pb_dex, R.string.programname_wlinkstream),
    DEX_FS4(AudioProgram.NO_MESSAGE, R.style.Wads_ProgramIcon_Universal, R.drawable.pb_dex, R.string.programname_wlinkstream),
    FAVORITE_CONBAT(AudioProgram.FAVORITE, R.style.Wads_ProgramIcon_Universal, R.drawable.pb_favorite, R.string.programname_favorite),
    FAVORITE_FS4(AudioProgram.FAVORITE, R.style.Wads_ProgramIcon_Universal, R.drawable.pb_favorite, R.string.programname_favorite),
    DIRECTIONAL_FOCUS_CONBAT(AudioProgram.LEFT, R.style.Wads_ProgramIcon_DirectionalFocus, R.drawable.pb_directional_focus, R.string.programname_left),
    DIRECTIONAL_FOCUS_FS4(AudioProgram.LEFT, R.style.Wads_ProgramIcon_DirectionalFocus, R.drawable.pb_directional_focus, R.string.programname_left),
    PURE_SOUND(AudioProgram.PURE_SOUND, R.style.Wads_ProgramIcon_PureSound, R.drawable.pb_puresound, R.string.programname_pure_sound);
    
    private final int iconStyleResourceId;
    private final AudioProgram smartSpeak;
    private final int textResourceId;
    /**
     * This is the only non-final field. Each enum constant exists once per process, so a value set
     * through setPictureResourceId is seen by every user of that constant until it is set again.
     * After a process restart the constructor value returns.
     */
    private int pictureResourceId;
    
    ProgramType(AudioProgram smartSpeak, @StyleRes int iconStyleResourceId, int pictureResourceId, int textResourceId) {
        this.smartSpeak = smartSpeak;
        this.iconStyleResourceId = iconStyleResourceId;
        this.pictureResourceId = pictureResourceId;
        this.textResourceId = textResourceId;
    }

    
    public final int getIconStyleResourceId() {
        return this.iconStyleResourceId;
    }

    public final int getPictureResourceId() {
        return pictureResourceId;
    }


    public final AudioProgram getSmartSpeak() {
        return this.smartSpeak;
    }

    public final int getTextResourceId() {
        return this.textResourceId;
    }

    /**
     * Overwrites the picture for this constant process-wide without checking the value. Passing 0
     * leaves it with the same invalid ID that Off and DirectionalFocus start with.
     */
    public final void setPictureResourceId(int i) {
        this.pictureResourceId = i;
    }

}
