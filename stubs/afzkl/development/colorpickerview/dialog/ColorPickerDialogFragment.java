// Stand-in for the colour picker dialog of afzkl colorpickerview, ColorPickerDialogFragment: a DialogFragment whose picked colour goes to the host Activity.
package afzkl.development.colorpickerview.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

/** The user sets alpha (when asked for), red, green and blue on seek bars; OK hands the colour on. */
public class ColorPickerDialogFragment extends DialogFragment {

    /** Implemented by the host Activity. */
    public interface ColorPickerDialogListener {
        void onColorSelected(int dialogId, int color);

        void onDialogDismissed(int dialogId);
    }

    private int color;

    /** A picker for dialogId; a null title or ok text gets a default. */
    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okText, int initialColor, boolean showAlpha) {
        ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putString("title", title);
        args.putString("ok", okText);
        args.putInt("color", initialColor);
        args.putBoolean("alpha", showAlpha);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        boolean alpha = args.getBoolean("alpha");
        color = (savedInstanceState != null ? savedInstanceState : args).getInt("color");
        if (!alpha) {
            color |= 0xff000000;
        }
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(getActivity());
        preview.setBackgroundColor(color);
        box.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density));
        // The stub sets the colour with one seek bar per channel, and shows an alpha bar only when
        // showAlpha is set. The library's dialog uses its colour picker view instead, with a
        // saturation and value panel, a hue slider and an optional alpha slider.
        for (int channel = alpha ? 0 : 1; channel < 4; channel++) {
            final int shift = 24 - 8 * channel;
            SeekBar bar = new SeekBar(getActivity());
            bar.setMax(255);
            bar.setProgress((color >>> shift) & 0xff);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    color = (color & ~(0xff << shift)) | (progress << shift);
                    preview.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            box.addView(bar);
        }
        String title = args.getString("title");
        String ok = args.getString("ok");
        return new AlertDialog.Builder(getActivity())
                .setTitle(title != null ? title : "Pick a colour")
                .setView(box)
                .setPositiveButton(ok != null ? ok : "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ColorPickerDialogListener) getActivity()).onColorSelected(args.getInt("id"), color);
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("color", color);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof ColorPickerDialogListener) {
            ((ColorPickerDialogListener) getActivity()).onDialogDismissed(getArguments().getInt("id"));
        }
    }
}
