/*
 * Shows a non-cancelable alert dialog chosen by an integer error type from the fragment arguments:
 * 0 passes this app's package name to PlayStoreUtils.openAppPage, and 1 opens the URL from the
 * arguments in a viewing activity. The dialog is built and shown in onCreateView, shown again from
 * the kept builder in onResume when none is showing, and dismissed in onDestroyView. newInstance
 * packs the error type and URL into the arguments that onCreate reads back.
 */
package com.dornevia.android.pa.ui.gameover;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dornevia.android.pa.util.PlayStoreUtils;
import com.dornevia.pa.R;

import java.util.Objects;

public class GameOverDialogFragment extends Fragment {

    private static final String TAG = GameOverDialogFragment.class.getSimpleName();

    private static final String EXTRA_WHAT = TAG + ".what";

    private static final String EXTRA_URL = TAG + ".url";

    private int errorType;

    private String url;

    private AlertDialog.Builder dialogBuilder;

    private AlertDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: a fragment created with no arguments fails here with
        // NullPointerException.
        errorType = Objects.requireNonNull(getArguments()).getInt(EXTRA_WHAT);
        url = getArguments().getString(EXTRA_URL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog appears in its own window; the inflated root is only what the fragment places
        // in its container.
        View root = inflater.inflate(R.layout.fragment_google_play, container, false);

        // The builder is kept in a field so onResume can show the same configuration again after
        // the first dialog is gone.
        dialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.AppTheme_FirmwareUpdater_Dialog);
        // Only 0 and 1 configure the builder; with any other value no title, message or button is
        // set and nothing is shown here.
        switch (errorType) {
            case 0: // app update required
                dialog = dialogBuilder.setTitle(R.string.android_to_play_store)
                        .setMessage(R.string.messages_updatetext)
                        .setPositiveButton(R.string.android_to_play_store, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String storeUrl = Objects.requireNonNull(getContext()).getPackageName();
                                // Strips ".debug" from the package name, so a build with package
                                // a.b.debug is linked as a.b.
                                storeUrl = storeUrl.replace(".debug", "");
                                PlayStoreUtils.openAppPage(getActivity(), storeUrl);
                            }
                        })
                        .setCancelable(false)
                        .show();
                break;
            case 1: // device not compatible
                dialog = dialogBuilder.setTitle(R.string.error_not_compatible_title)
                        .setMessage(R.string.error_not_compatible_android)
                        .setPositiveButton(R.string.android_to_play_store, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // NO_HISTORY keeps the opened activity out of the back stack once
                                // the user leaves it, and NEW_TASK starts it in a separate task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                                Objects.requireNonNull(getContext()).startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .show();
                break;
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The builder is set only after onCreateView has run. Each show() creates and displays a
        // new dialog from it, so it is called only when no dialog is showing.
        if (dialogBuilder != null && (dialog == null || !dialog.isShowing())) {
            dialog = dialogBuilder.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here stops the dialog from outliving the fragment's view, and clearing the
        // field means the next onResume treats the dialog as absent.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroyView();
    }

    /**
     * errorWhatFlag must be 0 or 1 for the dialog to be configured; url is used only when it is 1,
     * as the target of the viewing intent.
     */
    public static GameOverDialogFragment newInstance(int  errorWhatFlag, String url) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_WHAT, errorWhatFlag);
        args.putString(EXTRA_URL, url);

        GameOverDialogFragment fragment = new GameOverDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
