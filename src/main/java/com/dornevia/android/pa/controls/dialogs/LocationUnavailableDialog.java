/*
 * Builds a non-cancelable alert whose title and message come from string resource IDs. newInstance
 * stores the IDs in the fragment arguments and onCreateDialog reads them back. Its single button
 * dismisses it.
 */
package com.dornevia.android.pa.controls.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.dornevia.pa.R;

public class LocationUnavailableDialog extends HtmlThemer {

    public static LocationUnavailableDialog newInstance(@StringRes int title, @StringRes int text) {
        LocationUnavailableDialog dialog = new LocationUnavailableDialog();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreateDialog, because the arguments bundle is
        // the only path from caller to dialog.
        args.putInt("location_unavailable_title_key", title);
        args.putInt("location_unavailable_message_key", text);
        dialog.setArguments(args);
        // Back presses and taps outside are ignored, so the OK button is the only way to close the
        // dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(getArguments().getInt("location_unavailable_title_key"));
        builder.setMessage(getArguments().getInt("location_unavailable_message_key"));
        builder.setPositiveButton(R.string.general_ok, (dialog, id) -> dismiss());

        return builder.create();
    }
}
