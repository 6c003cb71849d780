/*
 * Hosts a GameOverDialogFragment in a placeholder layout, passing it an error type and a URL read
 * from the launching intent's extras.
 */
package com.dornevia.android.pa.ui.gameover;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dornevia.pa.R;

public class GameOverActivity extends AppCompatActivity {
    private static final String TAG = GameOverActivity.class.getSimpleName();

    private static final String FRAGMENT_TAG = TAG + "_fragmentTag";

    private static final String EXTRA_WHAT = TAG + ".what";

    private static final String EXTRA_URL = TAG + ".url";

    private int errorType;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras both fields keep their defaults, 0 and null, so the fragment receives
        // error type 0 and no URL.
        if (getIntent() != null && getIntent().getExtras() != null) {
            errorType = getIntent().getExtras().getInt(EXTRA_WHAT);
            url = getIntent().getExtras().getString(EXTRA_URL);
        }

        setContentView(R.layout.activity_gameover);

        // After a configuration change the fragment manager restores the earlier fragment under
        // this tag, so looking it up first stops a second copy from being added.
        GameOverDialogFragment fragment =
                (GameOverDialogFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

        if (fragment == null) {
            fragment = GameOverDialogFragment.newInstance(errorType, url);

            // commitNow adds the fragment synchronously before onCreate returns, instead of
            // queueing the transaction.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholder, fragment, FRAGMENT_TAG)
                    .commitNow();
        }
    }
}
