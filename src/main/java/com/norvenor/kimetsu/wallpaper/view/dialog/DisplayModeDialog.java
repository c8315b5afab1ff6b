/*
 * Shows the two display modes as a list inside a dialog fragment and reports the tapped position
 * to the listener given at construction.
 */
package com.norvenor.kimetsu.wallpaper.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norvenor.kimetsu.wallpaper.R;

/**
 * Offers the light and the dark display mode and hands the chosen one to the listener.
 */
public class DisplayModeDialog extends DialogFragment {
    public static final int LIGHT_MODE = 0;
    public static final int DARK_MODE = 1;

    private final Listener mListener;

    /**
     * The listener must not be null, because onClick calls it without a check.
     */
    public DisplayModeDialog(Listener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Listed in the order of the mode constants, so the picked position is the mode.
        String[] modes = {getString(R.string.light), getString(R.string.dark)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.display_mode)
                .setItems(modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed first: the listener may recreate the activity, which must not
                        // restore this dialog without its listener.
                        dismiss();
                        // which is 0 for light or 1 for dark, following the item order; for
                        // example, tapping Dark passes DARK_MODE.
                        mListener.OnDisplayMode(which);
                    }
                })
                .create();
    }

    /**
     * Receives LIGHT_MODE or DARK_MODE once the user taps an item.
     */
    public interface Listener {
        void OnDisplayMode(int value);
    }
}
