/*
 * Holds a program id and a suffix id, which Gson writes under "id" and "suffix_id". @Expose
 * includes both fields when Gson filters by that annotation.
 */
package com.dornevia.android.pa.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramKey {
    @SerializedName("id")
    @Expose
    private final int programId;

    @SerializedName("suffix_id")
    @Expose
    private final int suffixId;

    public ProgramKey(int id, int suffixId) {
        programId = id;
        this.suffixId = suffixId;
    }
}
