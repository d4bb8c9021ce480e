/*
 * Builds the colour tab: a row of swatches, one per AllStaticData.gridColor entry, plus a picker
 * swatch showing selectedColor. A row tap reports the colour to the host, which must implement
 * OnFragmentInteractionFontColor, and then repaints the picker swatch. The picker swatch opens the
 * colour dialog, seeded with selectedColor, on the activity's fragment manager.
 */
package com.alsaro.studio.text_formet;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

/**
 * Color tab: a swatch per AllStaticData.gridColor and the picker swatch, which shows the chosen
 * text colour and opens the colour dialog. The dialog's result reaches the host activity, which
 * hands it back through ChangeTextColor.
 */
public class TextColor extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach; swatch taps do nothing while it is null.
     */
    OnFragmentInteractionFontColor mListener;
    ImageView text_color_picker_image;

    /**
     * The text's colour (white at start, as in the host) and the dialog's initial colour.
     */
    int selectedColor = Color.WHITE;

    /**
     * Needs onCreateView to have run first, because the swatch view is null until then.
     */
    public void ChangeTextColor(int color) {
        selectedColor = color;
        text_color_picker_image.setBackgroundColor(selectedColor);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with ClassCastException if the host lacks the interface.
        mListener = (OnFragmentInteractionFontColor) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_color, container, false);
        text_color_picker_image = (ImageView) view.findViewById(R.id.text_color_picker_image);
        // Repaints from selectedColor, so a recreated view keeps the last choice.
        text_color_picker_image.setBackgroundColor(selectedColor);
        text_color_picker_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(AllStaticData.DIALOG_TEXT_COLOR, null, null, selectedColor, true);
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                // Uses the activity's framework fragment manager, matching the framework
                // DialogFragment the dialog is.
                dialog.show(getActivity().getFragmentManager(), "d");
            }
        });

        LinearLayout color_list = (LinearLayout) view.findViewById(R.id.color_list);
        // 48dp in pixels: at density 2 that is 96 px, with margins of size / 8 = 12 px on every
        // side.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (String code : AllStaticData.gridColor) {
            // Color.parseColor throws IllegalArgumentException on a code it cannot read.
            final int color = Color.parseColor(code);
            ImageView swatch = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onFragmentInteractionFontColor(color);
                        // Keeps the picker swatch and the dialog's starting colour in step with
                        // the row choice.
                        ChangeTextColor(color);
                    }
                }
            });
            color_list.addView(swatch);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionFontColor {
        void onFragmentInteractionFontColor(int color);
    }
}
