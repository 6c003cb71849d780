/*
 * Supplies one custom view as the Google Maps marker info window. For each of the left and right
 * sides it shows a title and either a "now" text or the last-seen date and time. The view and its
 * text views are inflated once in the constructor and reused for every marker. Each getInfoWindow
 * call runs updateTexts, which first resets visibility from side and bothSidesConnected, then
 * fills texts and hides sides by connection state, or by the stored dates alone when no state is
 * set. setSide and setBothSidesConnected only store their values, which take effect at the next
 * updateTexts.
 */
package com.dornevia.android.pa.controls.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.pa.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final View infoView;
    private final TextView leftLastSeenDate, leftLastSeenTime, leftTitle, rightTitle, rightLastSeenDate, rightLastSeenTime;
    private final SimpleDateFormat dateFormat, timeFormat;
    /**
     * These are fixed at construction. A null date, or one at epoch zero, counts as never seen and
     * hides that side.
     */
    private final Date leftDate, rightDate;
    private BinauralConnection connectionState;
    private boolean bothSidesConnected;
    private Side side;

    @SuppressLint("InflateParams")
    public MapInfoWindowAdapter(Context context, Date leftDateSeen, Date rightDateSeen, BinauralConnection connectionState) {
        // The context must be an AppCompatActivity or the cast throws ClassCastException.
        // Inflating with a null parent gives a view not attached to any layout.
        infoView = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.dialog_map_info, null);
        leftLastSeenDate = infoView.findViewById(R.id.left_last_seen_date);
        leftLastSeenTime = infoView.findViewById(R.id.left_last_seen_time);
        leftTitle = infoView.findViewById(R.id.left_title);
        rightTitle = infoView.findViewById(R.id.right_title);
        rightLastSeenDate = infoView.findViewById(R.id.right_last_seen_date);
        rightLastSeenTime = infoView.findViewById(R.id.right_last_seen_time);
        // The patterns give day/month/four-digit year and a 24-hour clock with seconds, such as
        // 14:07:09, in the default locale.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        leftDate = leftDateSeen;
        rightDate = rightDateSeen;
        this.connectionState = connectionState;
    }

    @Nullable
    @Override
    public View getInfoContents(@NonNull Marker marker) {
        // This is not consulted while getInfoWindow returns a non-null view, since the Maps API
        // only falls back to getInfoContents when getInfoWindow returns null.
        return null;
    }

    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        // Texts are refreshed on every request, so the window reflects the current connection
        // state and dates.
        updateTexts();
        return infoView;
    }

    public void updateTexts() {
        // Runs first so that columns hidden by an earlier call are shown again before this call
        // decides what to hide. It also resets the time views.
        updateVisibility();
        Resources resources = infoView.getContext().getResources();
        String baseText = resources.getString(R.string.findmyhas_map_lastseen);
        String now = resources.getString(R.string.findmyhas_map_now);
        // This label is used for any side that is currently connected, and such a side shows no
        // time.
        String fullNowText = baseText + ": " + now;
        if (connectionState != null) {
            switch (connectionState) {
                case TWO_OF_TWO:
                    leftLastSeenDate.setText(fullNowText);
                    leftLastSeenTime.setVisibility(View.GONE);
                    rightLastSeenDate.setText(fullNowText);
                    rightLastSeenTime.setVisibility(View.GONE);
                    break;
                case LEFT_OF_TWO:
                    leftLastSeenDate.setText(fullNowText);
                    leftLastSeenTime.setVisibility(View.GONE);
                    // Only the disconnected right side uses its stored date. Without a date, the
                    // whole right column, title included, is hidden.
                    if (rightDate != null && rightDate.getTime() != 0) {
                        String dateText = baseText + ": " + dateFormat.format(rightDate);
                        rightLastSeenDate.setText(dateText);
                        rightLastSeenTime.setText(timeFormat.format(rightDate));
                    } else {
                        setRightVisibility(View.GONE);
                    }
                    break;
                case RIGHT_OF_TWO:
                    rightLastSeenDate.setText(fullNowText);
                    rightLastSeenTime.setVisibility(View.GONE);
                    if (leftDate != null && leftDate.getTime() != 0) {
                        String dateText = baseText + ": " + dateFormat.format(leftDate);
                        leftLastSeenDate.setText(dateText);
                        leftLastSeenTime.setText(timeFormat.format(leftDate));
                    } else {
                        setLeftVisibility(View.GONE);
                    }
                    break;
                // Neither side is live, so each column shows its stored date and time, or
                // disappears when it has none.
                case DISCONNECTED:
                    if (leftDate != null && leftDate.getTime() != 0) {
                        String dateText = baseText + ": " + dateFormat.format(leftDate);
                        leftLastSeenDate.setText(dateText);
                        leftLastSeenTime.setText(timeFormat.format(leftDate));
                    } else {
                        setLeftVisibility(View.GONE);
                    }
                    if (rightDate != null && rightDate.getTime() != 0) {
                        String dateText = baseText + ": " + dateFormat.format(rightDate);
                        rightLastSeenDate.setText(dateText);
                        rightLastSeenTime.setText(timeFormat.format(rightDate));
                    } else {
                        setRightVisibility(View.GONE);
                    }
                    break;
                // With a single device the right column is always hidden, whatever rightDate
                // holds.
                case LEFT_OF_ONE:
                    leftLastSeenDate.setText(fullNowText);
                    leftLastSeenTime.setVisibility(View.GONE);
                    setRightVisibility(View.GONE);
                    break;
                case RIGHT_OF_ONE:
                    rightLastSeenDate.setText(fullNowText);
                    rightLastSeenTime.setVisibility(View.GONE);
                    setLeftVisibility(View.GONE);
                    break;
            }
        } else {
            // No state has been set, so both columns are decided from their dates alone, the same
            // way as in the DISCONNECTED case.
            if (leftDate != null && leftDate.getTime() != 0) {
                String dateText = baseText + ": " + dateFormat.format(leftDate);
                leftLastSeenDate.setText(dateText);
                leftLastSeenTime.setText(timeFormat.format(leftDate));
            } else {
                setLeftVisibility(View.GONE);
            }
            if (rightDate != null && rightDate.getTime() != 0) {
                String dateText = baseText + ": " + dateFormat.format(rightDate);
                rightLastSeenDate.setText(dateText);
                rightLastSeenTime.setText(timeFormat.format(rightDate));
            } else {
                setRightVisibility(View.GONE);
            }
        }
    }

    private void updateVisibility() {
        // Example: side RIGHT with bothSidesConnected false hides the left column and shows the
        // right. A null side, or both sides connected, shows both.
        int targetVisibility = side == Side.RIGHT && !bothSidesConnected ? View.GONE : View.VISIBLE;
        setLeftVisibility(targetVisibility);
        targetVisibility = side == Side.LEFT && !bothSidesConnected ? View.GONE : View.VISIBLE;
        setRightVisibility(targetVisibility);
    }

    /**
     * Unlike the other setters, this one refreshes the texts at once.
     */
    public void setConnectionState(@NonNull BinauralConnection connectionState) {
        this.connectionState = connectionState;
        updateTexts();
    }

    /**
     * The value is only stored, and updateVisibility reads it at the next updateTexts.
     */
    public void setBothSidesConnected(boolean bothSidesConnected) {
        this.bothSidesConnected = bothSidesConnected;
    }

    private void setLeftVisibility(int visibility) {
        // A column is its date, time and title views taken together.
        leftLastSeenDate.setVisibility(visibility);
        leftLastSeenTime.setVisibility(visibility);
        leftTitle.setVisibility(visibility);
    }

    private void setRightVisibility(int visibility) {
        rightLastSeenDate.setVisibility(visibility);
        rightLastSeenTime.setVisibility(visibility);
        rightTitle.setVisibility(visibility);
    }

    public void setSide(@NonNull Side side) {
        this.side = side;
    }
}
