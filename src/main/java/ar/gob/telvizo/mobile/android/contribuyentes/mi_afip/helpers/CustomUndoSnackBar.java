package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.CustomUndoSnackbarBinding;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Bar shown after a delete: a countdown (text and progress wheel) and an undo action. The caller
 * drives the countdown and does the delete when it ends; the action only reports the tap.
 */
public class CustomUndoSnackBar extends BaseTransientBottomBar<CustomUndoSnackBar> {

    private final CustomUndoSnackbarBinding binding;

    private CustomUndoSnackBar(@NonNull ViewGroup parent, @NonNull CustomUndoSnackbarBinding binding) {
        super(parent, binding.getRoot(), new ContentViewCallback() {
            @Override
            public void animateContentIn(int delay, int duration) {
            }

            @Override
            public void animateContentOut(int delay, int duration) {
            }
        });
        this.binding = binding;
    }

    /**
     * @param parent   view the bar is shown in.
     * @param duration time on screen in milliseconds.
     */
    public static CustomUndoSnackBar make(@NonNull ViewGroup parent, int duration) {
        CustomUndoSnackbarBinding binding = CustomUndoSnackbarBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        CustomUndoSnackBar snackBar = new CustomUndoSnackBar(parent, binding);
        snackBar.setDuration(duration);
        return snackBar;
    }

    /**
     * Like Snackbar's action: the tap runs the listener and then closes the bar.
     */
    public CustomUndoSnackBar setAction(String text, View.OnClickListener listener) {
        binding.undoBtn.setText(text);
        binding.undoBtn.setOnClickListener(v -> {
            listener.onClick(v);
            dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION);
        });
        return this;
    }

    /**
     * Sets the countdown text.
     */
    public CustomUndoSnackBar setText(String text) {
        binding.countdownTimer.setText(text);
        return this;
    }

    public ProgressWheel getCountdownProgressBar() {
        return binding.progressbarTimerview;
    }
}
