/*
 * Loads an animated-vector resource into its own VectorDrawableCompat and keeps one ObjectAnimator
 * per animation leaf. Each animator is paired with the named target it drives. Seeking clamps the
 * time to each animator's span, reads the animator's value and sets it on the target by
 * reflection, so nothing plays on its own.
 */
package androidx.vectordrawable.graphics.drawable;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.vectordrawable:vectordrawable-seekable (served only from Google's
 * repository, not Maven Central). An animated-vector whose animation is not played but seeked:
 * setting the current play time puts every target's float property (trimPath*, alphas, stroke
 * width, rotation ...) at its value for that time. Only the members the app calls.
 */
public class SeekableAnimatedVectorDrawable extends Drawable {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final VectorDrawableCompat vector;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private final List<Object> targets = new ArrayList<>();
    private long currentPlayTime;

    private SeekableAnimatedVectorDrawable(VectorDrawableCompat vector) {
        this.vector = vector;
    }

    /** Reads an animated-vector resource; null if it is not one. */
    @Nullable
    public static SeekableAnimatedVectorDrawable create(@NonNull Context context, @DrawableRes int resId) {
        Resources res = context.getResources();
        try (XmlResourceParser parser = res.getXml(resId)) {
            SeekableAnimatedVectorDrawable drawable = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) continue;
                if ("animated-vector".equals(parser.getName())) {
                    int vectorRes = parser.getAttributeResourceValue(ANDROID, "drawable", 0);
                    drawable = new SeekableAnimatedVectorDrawable(inflateVector(context, vectorRes));
                } else if ("target".equals(parser.getName()) && drawable != null) {
                    Object target = drawable.vector.getTargetByName(parser.getAttributeValue(ANDROID, "name"));
                    Animator animator = AnimatorInflater.loadAnimator(context,
                            parser.getAttributeResourceValue(ANDROID, "animation", 0));
                    drawable.add(target, animator);
                }
            }
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    private static VectorDrawableCompat inflateVector(Context context, int vectorRes) throws Exception {
        XmlResourceParser parser = context.getResources().getXml(vectorRes);
        int type;
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        // Inflated here, not through create(), so the targets are this drawable's own objects.
        return VectorDrawableCompat.createFromXmlInner(context.getResources(), parser,
                Xml.asAttributeSet(parser), context.getTheme());
    }

    private void add(Object target, Animator animator) {
        if (animator instanceof AnimatorSet) {
            for (Animator child : ((AnimatorSet) animator).getChildAnimations()) add(target, child);
        } else if (animator instanceof ObjectAnimator && target != null) {
            animators.add((ObjectAnimator) animator);
            targets.add(target);
        }
    }

    /** The end of the longest target animation, in milliseconds. */
    public long getTotalDuration() {
        long total = 0;
        for (ObjectAnimator a : animators) total = Math.max(total, a.getStartDelay() + a.getDuration());
        return total;
    }

    public long getCurrentPlayTime() {
        return currentPlayTime;
    }

    public void setCurrentPlayTime(long playTime) {
        currentPlayTime = Math.max(0, Math.min(playTime, getTotalDuration()));
        for (int i = 0; i < animators.size(); i++) {
            ObjectAnimator a = animators.get(i);
            // No target is set on the animator: it only computes the value, which is applied below.
            a.setCurrentPlayTime(Math.max(0, Math.min(currentPlayTime - a.getStartDelay(), a.getDuration())));
            Object value = a.getAnimatedValue();
            // Only Float values reach the target. Values of other types, such as colours or path
            // data, are skipped here, whereas the library also animates those properties.
            if (value instanceof Float) apply(targets.get(i), a.getPropertyName(), (Float) value);
        }
        invalidateSelf();
    }

    // The targets are VectorDrawableCompat's own path and group objects: their float setters
    // (setTrimPathEnd, setFillAlpha, setRotation ...) are called by the property's name.
    private static void apply(Object target, String property, float value) {
        String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(setter, float.class);
                m.setAccessible(true);
                m.invoke(target, value);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                return;
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        vector.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        vector.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return vector.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return vector.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        vector.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        vector.setColorFilter(colorFilter);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        vector.setTintList(tint);
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        vector.setTintMode(tintMode);
    }

    @Override
    public int getOpacity() {
        return vector.getOpacity();
    }
}
