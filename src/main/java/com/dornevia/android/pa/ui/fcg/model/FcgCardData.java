/*
 * Immutable value holding four Android resource ids for a card: an id, a title string, a caption
 * string and an illustration drawable, as the constructor's annotations require. equals, hashCode
 * and toString each cover all four fields, so two instances built from the same ids are equal and
 * hash alike.
 */
package com.dornevia.android.pa.ui.fcg.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * Represents data for FcgCard
 */
public final class FcgCardData {
    private final int id;
    private final int titleRes;
    private final int captionRes;
    private final int illustrationRes;

    public FcgCardData(@IdRes int id, @StringRes int titleRes, @StringRes int captionRes, @DrawableRes int illustrationRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.captionRes = captionRes;
        this.illustrationRes = illustrationRes;
    }

    public final int getCaptionRes() {
        return captionRes;
    }

    public final int getId() {
        return id;
    }

    public final int getIllustrationRes() {
        return illustrationRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FcgCardData)) {
            return false;
        } else {
            FcgCardData that = (FcgCardData)other;
            if (this.id != that.id) {
                return false;
            } else if (this.titleRes != that.titleRes) {
                return false;
            } else if (this.captionRes != that.captionRes) {
                return false;
            } else {
                return this.illustrationRes == that.illustrationRes;
            }
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so for ids 1, 2, 3, 4 the result is
        // ((1*31+2)*31+3)*31+4 = 31810; larger values simply wrap on overflow.
        int result = Integer.hashCode(this.id);
        result = result * 31 + Integer.hashCode(this.titleRes);
        result = result * 31 + Integer.hashCode(this.captionRes);
        result = result * 31 + Integer.hashCode(this.illustrationRes);
        return result;
    }

    @Override
    public String toString() {
        // Prints the raw resource ints under the labels title, caption and illustrationResId, not
        // the resolved text or drawable.
        return "FcgCardData(id=" + this.id + ", title=" + this.titleRes + ", caption=" + this.captionRes + ", illustrationResId=" + this.illustrationRes + ")";
    }
}
