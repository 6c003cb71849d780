/*
 * Converts between a device's sound-in and mic levels and one mixer balance value, the residual
 * (soundIn - soundInNeutral) - (mic - micNeutral). scaleLevel and toUserLevel map that residual to
 * and from a 0-100 user level with 50 at neutral, and computePoint turns a target residual back
 * into a level pair via LevelPair.search. Instances load from device settings or a program, and a
 * nested pool reuses them while reloading every field.
 */
package com.dornevia.android.sdk.mixer;

import androidx.core.util.Pools;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

/**
 * This class is used to store and compute a sound mixer balance.
 * The mixer balance is described by the tuple {soundInLevel, micLevel, soundInNeutralLevel, micNeutralLevel}.
 * This mixer is used as an abstraction on a (x,y) diagonal grid, see {@link LevelPair}.
 * The sound-in level is x and the mic level is y.
 */
public class SoundMixerCalculator {

    /**
     * Current levels; x and y on the grid.
     */
    private int soundInLevel;
    private int micLevel;
    /**
     * Neutral levels; where both sides balance the residual is 0.
     */
    private int soundInNeutralLevel;
    private int micNeutralLevel;
    /**
     * Step counts; the highest valid level is steps - 1.
     */
    private int soundInSteps;
    private int micSteps;

    private SoundMixerCalculator() {}

    @Override
    public String toString() {
        return "SoundMixerCalculator{" +
                "mSoundInLevel=" + soundInLevel +
                ", mMicLevel=" + micLevel +
                ", mSoundInNeutralLevel=" + soundInNeutralLevel +
                ", mMicNeutralLevel=" + micNeutralLevel +
                ", mSoundInSteps=" + soundInSteps +
                ", mMicSteps=" + micSteps +
                '}';
    }

    public SoundMixerCalculator(HaDevice device) {
        load(device, device.getSettings());
    }

    private void load(HaDevice device, HaDeviceData settings) {
        this.soundInLevel = settings.getSoundInLevel();
        this.micLevel = settings.getMicLevel();
        this.soundInNeutralLevel = device.getConfig().getNeutralVolume3();
        // During ASHA streaming the mic neutral is fixed at 3 instead of the config value.
        this.micNeutralLevel = (settings.isAshaStreaming() ? 3 : device.getConfig().getNeutralVolume2());
        this.soundInSteps = device.getConfig().getVolume3();
        this.micSteps = device.getConfig().getVolume2();
    }

    public int computeMixerLevel()
    { return LevelPair.residual(soundInLevel, micLevel, soundInNeutralLevel, micNeutralLevel);
    }


    public SoundMixerCalculator(HaDevice device, HaDeviceData settings) {
        load(device,settings);
    }


    public int scaleLevel(int offsetLevel) {
        int delta;
        // Above 50, scale is the largest positive residual (soundIn at its top level, mic at 0).
        // E.g. 11 sound-in steps, neutrals 5 and 3: scale 8, so offset 75 gives round(25 * 8 / 50)
        // = 4.
        if (offsetLevel >= 50) {
            int scale = (soundInSteps - 1 - soundInNeutralLevel + micNeutralLevel);
            delta = (int)Math.round(((double) (offsetLevel - 50) * ((double)scale/50.0)));
        }
        else {
            // Below 50, scale is the size of the most negative residual (soundIn 0, mic at its top
            // level), so 0 maps to -scale and 50 to 0. E.g. 9 mic steps, neutrals 3 and 5: scale
            // 10, offset 20 gives round(4) - 10 = -6.
            int scale = micSteps - 1 - micNeutralLevel + soundInNeutralLevel;
            delta = (int)Math.round((double)offsetLevel * ((double)scale/50.0)) - scale;
        }
        return delta;
    }

    public SoundMixerCalculator(HaDevice device, HaDeviceProgram program) {
        this.soundInLevel = program.getVolume3();
        this.micLevel = program.getVolume2();
        this.soundInNeutralLevel = device.getConfig().getNeutralVolume3();
        // Levels come from the program instead of settings; the fixed mic neutral applies to ASHA
        // or special programs.
        this.micNeutralLevel = (program.isAshaOrSpecialProgram() ? 3 : device.getConfig().getNeutralVolume2());

        this.soundInSteps = device.getConfig().getVolume3();
        this.micSteps = device.getConfig().getVolume2();
    }

    public MixerPoint computePoint(int residual) {
        // Starts from the current levels and keeps the result within 0..steps-1 on each axis.
        LevelPair p = LevelPair.search(residual, soundInLevel, micLevel, soundInSteps- 1, micSteps- 1, soundInNeutralLevel, micNeutralLevel);

        return new MixerPoint(p.first, p.second);
    }

    /**
     * Inverse of scaleLevel using the same scales: residual 4 with scale 8 gives round(4 / 0.16) +
     * 50 = 75, and residual -6 with scale 10 gives round(4 / 0.2) = 20.
     */
    public int toUserLevel() {
        int delta;
        int residual = computeMixerLevel();

        if (residual >= 0) {
            int scale = (soundInSteps - 1 - soundInNeutralLevel + micNeutralLevel);
            delta = (int)Math.round((double)residual/((double)scale/50.0)) + 50;
        }
        else {
            int scale = micSteps - 1 - micNeutralLevel + soundInNeutralLevel;
            delta = (int)Math.round(((double)residual + scale)/((double)scale /50.0));
        }

        return delta;
    }

    /**
     * Reuses calculators; a caller obtains one, uses it and may release it back.
     */
    public static class SoundMixerCalculatorPool {

        private Pools.Pool<SoundMixerCalculator> pool;

        public SoundMixerCalculatorPool() {
            // Holds at most 10 released calculators.
            pool = new Pools.SimplePool<>(10);
        }

        /**
         * Releasing one already in the pool makes the androidx pool throw IllegalStateException,
         * which is only printed here.
         */
        public void release(SoundMixerCalculator calculator) {
            try {
                pool.release(calculator);
            }
            catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
        }

        public SoundMixerCalculator obtain(HaDevice device) {
            SoundMixerCalculator calculator = pool.acquire();
            // An empty pool returns null, so a new calculator is built; a reused one gets every
            // field reloaded from the device so no state leaks between uses.
            if (calculator == null) {
                calculator = new SoundMixerCalculator(device);
            } else {
                calculator.soundInLevel = device.getSettings().getSoundInLevel();
                calculator.micLevel = device.getSettings().getMicLevel();
                calculator.soundInNeutralLevel = device.getConfig().getNeutralVolume3();
                calculator.micNeutralLevel = (device.getSettings().isAshaStreaming() ? 3 : device.getConfig().getNeutralVolume2());
                calculator.soundInSteps = device.getConfig().getVolume3();
                calculator.micSteps = device.getConfig().getVolume2();
            }

            return calculator;
        }

        /**
         * Same as obtain, but the two current levels come from the arguments instead of the device
         * settings.
         */
        public SoundMixerCalculator obtainWithLevels(HaDevice device, int inMixerLevel, int micMixerLevel) {
            SoundMixerCalculator calculator = pool.acquire();
            if (calculator == null) {
                calculator = new SoundMixerCalculator(device);
                calculator.soundInLevel = inMixerLevel;
                calculator.micLevel = micMixerLevel;
            } else {
                calculator.soundInLevel = inMixerLevel;
                calculator.micLevel = micMixerLevel;
                calculator.soundInNeutralLevel = device.getConfig().getNeutralVolume3();
                calculator.micNeutralLevel = (device.getSettings().isAshaStreaming() ? 3 : device.getConfig().getNeutralVolume2());
                calculator.soundInSteps = device.getConfig().getVolume3();
                calculator.micSteps = device.getConfig().getVolume2();
            }

            return calculator;
        }

    }


}
