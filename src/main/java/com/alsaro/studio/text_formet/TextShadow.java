/*
 * Shadow tab of the text editor: two seek bars set the outer shadow's horizontal and vertical
 * offset, a third sets its blur radius, and a swatch opens a color picker for the shadow color.
 * Each seek-bar move is converted from progress to a float and sent straight to the host through
 * the listener interfaces captured in onAttach; the tab stores no offsets or radius itself. The
 * picker is opened with dialog id DIALOG_OUTER_SHODOW_COLOR, and the activity's onColorSelected
 * handles that id by applying the color and calling ChangeOuterShadowColor, which updates the
 * swatch and selectedOuterShadowColor.
 */
package com.alsaro.studio.text_formet;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

public class TextShadow extends Fragment implements ColorPickerDialogFragment.ColorPickerDialogListener{
    /**
     * Set in onAttach and cleared in onDetach; every forwarding method checks for null, so moves
     * while detached are dropped.
     */
    OnFragmentInteractionListenerShadowOuterDX mListenerOuterDX;
    OnFragmentInteractionListenerShadowOuterDY mListenerOuterDY;
    OnFragmentInteractionListenerShadowRadiousOuter mListenerRadiousOuter;
    OnFragmentInteractionListenerShadowOuterShadowColor mListenerOuterShadowColor;

    SeekBar outer_shadow_seek_dx, outer_shadow_seek_dy, shadow_radious_seek_outer;
    ImageView color_outer_shadow;

    /**
     * Color shown in the swatch and used as the picker's starting color; opaque black matches the
     * activity's initial shadow color.
     */
    int selectedOuterShadowColor=0xFF000000;

    /**
     * Left empty; picks from this tab's dialog are applied through the activity's onColorSelected
     * instead.
     */
    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Called by the activity after a pick; relies on onCreateView having run, since
     * color_outer_shadow is assigned there.
     */
    public void ChangeOuterShadowColor(int color){
        color_outer_shadow.setBackgroundColor(color);
        selectedOuterShadowColor=color;
    }

    public interface OnFragmentInteractionListenerShadowInnerDX {
        void onFragmentInteractionListenerShadowInnerDX(float progress);
    }

    public interface OnFragmentInteractionListenerShadowInnerDY {
        void onFragmentInteractionListenerShadowInnerDY(float progress);
    }

    public interface OnFragmentInteractionListenerShadowOuterDX {
        void onFragmentInteractionListenerShadowOuterDX(float progress);
    }

    public interface OnFragmentInteractionListenerShadowOuterDY {
        void onFragmentInteractionListenerShadowOuterDY(float progress);
    }

    public interface OnFragmentInteractionListenerShadowInnerShadowColor {
        void onFragmentInteractionListenerShadowInnerShadowColor(int color);
    }

    public interface OnFragmentInteractionListenerShadowOuterShadowColor {
        void onFragmentInteractionListenerShadowOuterShadowColor(int color);
    }

    public interface OnFragmentInteractionListenerShadowRadiousInner {
        void onFragmentInteractionListenerShadowRadiousInner(float progress);
    }

    public interface OnFragmentInteractionListenerShadowRadiousOuter {
        void onFragmentInteractionListenerShadowRadiousOuter(float progress);
    }

    /**
     * All four casts must succeed; a host missing any interface fails here at attach time with a
     * ClassCastException naming the activity, not later on first use.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListenerOuterDX = (OnFragmentInteractionListenerShadowOuterDX) activity;
            mListenerOuterDY = (OnFragmentInteractionListenerShadowOuterDY) activity;
            mListenerRadiousOuter = (OnFragmentInteractionListenerShadowRadiousOuter) activity;
            mListenerOuterShadowColor = (OnFragmentInteractionListenerShadowOuterShadowColor) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.text_shadow, container, false);

        outer_shadow_seek_dx = (SeekBar) rootView.findViewById(R.id.outer_shadow_seek_dx);
        outer_shadow_seek_dy = (SeekBar) rootView.findViewById(R.id.outer_shadow_seek_dy);
        shadow_radious_seek_outer = (SeekBar) rootView.findViewById(R.id.shadow_radious_seek_outer);
        color_outer_shadow = (ImageView) rootView.findViewById(R.id.color_outer_shadow);

        // Progress is set before the listeners are attached, so these start positions send nothing
        // to the activity; they match its defaults of zero offset and zero radius.
        outer_shadow_seek_dx.setMax(100);
        outer_shadow_seek_dx.setProgress(50);

        outer_shadow_seek_dy.setMax(100);
        outer_shadow_seek_dy.setProgress(50);

        shadow_radious_seek_outer.setMax(100);
        shadow_radious_seek_outer.setProgress(0);

        color_outer_shadow.setBackgroundColor(selectedOuterShadowColor);
        color_outer_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at selectedOuterShadowColor and is shown through the activity's
                // platform FragmentManager, not the support one.
                ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(AllStaticData.DIALOG_OUTER_SHODOW_COLOR, null,
                        null, selectedOuterShadowColor, true);
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                dialog.show(getActivity().getFragmentManager(), "d");
            }
        });
        // Progress 50 is the zero offset; steps of 0.2
        outer_shadow_seek_dx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Example: progress 75 gives (75 - 50) / 5 = 5.0; the ends 0 and 100 give -10.0
                // and 10.0.
                onOuterShadowDXChange((float) (progress - 50) / 5);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        outer_shadow_seek_dy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                onOuterShadowDYChange((float) (progress - 50) / 5);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        shadow_radious_seek_outer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Radius runs from 0 to 20 in steps of 0.2; progress 35 gives 7.0.
                onShadowRadiousOuter((float) progress / 5);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListenerOuterDX = null;
        mListenerOuterDY = null;
        mListenerRadiousOuter = null;
        mListenerOuterShadowColor = null;
    }

    /**
     * Forwards the color and updates the swatch only while attached; selectedOuterShadowColor is
     * left as it was, so only ChangeOuterShadowColor sets the color the picker next opens with.
     */
    public void onOuterShadowColor(int color) {
        if (mListenerOuterShadowColor != null) {
            mListenerOuterShadowColor.onFragmentInteractionListenerShadowOuterShadowColor(color);
            color_outer_shadow.setBackgroundColor(color);

        }
    }

    public void onOuterShadowDXChange(float pro) {
        if (mListenerOuterDX != null) {
            mListenerOuterDX.onFragmentInteractionListenerShadowOuterDX(pro);
        }
    }

    public void onOuterShadowDYChange(float pro) {
        if (mListenerOuterDY != null) {
            mListenerOuterDY.onFragmentInteractionListenerShadowOuterDY(pro);
        }
    }

    public void onShadowRadiousOuter(float pro) {
        if (mListenerRadiousOuter != null) {
            mListenerRadiousOuter.onFragmentInteractionListenerShadowRadiousOuter(pro);
        }
    }
}
