/*
 * Holds two bundled firmware image file names and the version bytes of those images in public
 * static fields, each with a static getter.
 */
package com.dornevia.android.sdk.firmware;

public final class FirmwareImages {

    static {
        new FirmwareImages();
    }

    public static String p2ImageFileName = "ts3image_p2_1_2_7.bin";

    public static String ppImageFileName = "ts3image_pp_1_2_7.bin";

    /**
     * Version of the bundled firmware images.
     */
    public static byte[]  imageVersion = new byte[] {0x1,0x2,0x7};

    private FirmwareImages() { }
    public static String getP2ImageFileName() {
        return p2ImageFileName;
    }

    public static String getPpImageFileName() {
        return ppImageFileName;
    }

    /**
     * Returns the shared array itself, so any change to its bytes reaches every caller.
     */
    public static byte[] getImageVersion() {
        return imageVersion;
    }

}
