/*
 * Builds a text-formatting panel whose alignment icons, bold/italic/both toggles, vertical width
 * slider and colour swatch send each user choice to the host activity through four callback
 * interfaces. onAttach casts the activity to all four interfaces and onDetach clears them, so
 * every forwarding method checks for null first. onCreateView wires the touch handlers and
 * immediately pushes an initial alignment and a border width of 1. The colour swatch opens a
 * picker dialog, and the chosen colour comes back through onColorSelected.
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
import android.widget.SeekBar;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

/**
 * Implements ColorPickerDialogListener so the picker library can deliver the chosen colour and the
 * dismissal back to this fragment.
 */
public class TextStyle extends Fragment implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * These views are only set in onCreateView, so any method that touches them must run after the
     * view exists.
     */
    ImageView Left, Center, Right, Bold, Italic, Both, border_color_picker_image;
    VerticalSeekBar seek_border;
    /**
     * All four fields point at the same activity object once onAttach has run, and they are null
     * before attach and after detach.
     */
    OnFragmentInteractionForBorderWitdh mListenerBorderWitdh;
    OnFragmentInteractionForAlignment mListenerAlign;
    OnFragmentInteractionForBorderColor mListenerBorderColor;
    OnFragmentInteractionForStyle mListenerStyle;

    /**
     * At most one of these flags is true at a time, because every style click sets one of them or
     * none and clears the rest; all false means the normal style.
     */
    Boolean BoldSelect = false, ItalicSelect = false, BothSelect = false;
    /**
     * Seeds both the swatch background and the picker's starting colour.
     */
    int selectedColor = Color.BLACK;

    public TextStyle() {
    }

    /**
     * Lets the activity set the swatch from outside; border_color_picker_image is null until
     * onCreateView runs, so calling this earlier throws a NullPointerException.
     */
    public void ChangeBorderColorLayout(int color) {
        this.selectedColor = color;
        border_color_picker_image.setBackgroundColor(selectedColor);
    }

    /**
     * The null check drops the message when no activity is attached.
     */
    public void onAlignChange(String msg) {
        if (mListenerAlign != null) {
            mListenerAlign.onFragmentInteractionForAlignment(msg);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A single failed cast stops the attach, so the host activity must implement all four
        // interfaces.
        try {
            mListenerBorderWitdh = (OnFragmentInteractionForBorderWitdh) activity;
            mListenerAlign = (OnFragmentInteractionForAlignment) activity;
            mListenerBorderColor = (OnFragmentInteractionForBorderColor) activity;
            mListenerStyle = (OnFragmentInteractionForStyle) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The swatch is repainted only when a listener is attached, and selectedColor is not changed
     * here.
     */
    public void onBorderColorChange(int color) {
        if (mListenerBorderColor != null) {
            mListenerBorderColor.onFragmentInteractionForBorderColor(color);
            border_color_picker_image.setBackgroundColor(color);

        }
    }

    /**
     * Forwards the width unchanged; the seek bar's listener supplies values from 1 to 4.
     */
    public void onBorerWitdhChange(int size) {
        if (mListenerBorderWitdh != null) {
            mListenerBorderWitdh.onFragmentInteractionForBorderWitdh(size);
        }
    }

    /**
     * Only results from the border-colour dialog id are handled, so other picker dialogs using
     * this listener are ignored.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == AllStaticData.DIALOG_BORDER_COLOR) {
            onBorderColorChange(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the panel, configures the slider and swatch, attaches one click handler per
     * control, and then reports the starting alignment and width.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_style, container, false);
        Left = (ImageView) view.findViewById(R.id.align_left);
        Center = (ImageView) view.findViewById(R.id.align_center);
        Right = (ImageView) view.findViewById(R.id.align_right);

        Bold = (ImageView) view.findViewById(R.id.text_bold);
        Italic = (ImageView) view.findViewById(R.id.text_italic);
        Both = (ImageView) view.findViewById(R.id.text_both);

        border_color_picker_image = (ImageView) view.findViewById(R.id.border_color_picker_image);
        seek_border = (VerticalSeekBar) view.findViewById(R.id.seek_border);
        // With a maximum of 100 and a start of 1, the first computed width is 1 / 30 + 1 = 1.
        seek_border.setMax(100);
        seek_border.setProgress(1);
        // Makes the swatch match selectedColor before the user opens the picker.
        border_color_picker_image.setBackgroundColor(selectedColor);
        border_color_picker_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is tagged with DIALOG_BORDER_COLOR so onColorSelected can recognise
                // its result, and it opens on the current selectedColor.
                ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(AllStaticData.DIALOG_BORDER_COLOR, null, null, selectedColor, true);
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                // Uses the activity's framework FragmentManager, because ColorPickerDialogFragment
                // is an android.app DialogFragment and this panel is a support Fragment.
                dialog.show(getActivity().getFragmentManager(), "d");

            }
        });

        seek_border.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Maps progress 0..100 to a border width of 1..4
                Integer width = progress / 30 + 1;
                // For example, progress 45 gives 45 / 30 + 1 = 2, and progress 90 or more gives 4;
                // the callback fires on every change, including changes made in code.
                onBorerWitdhChange(width);
            }
        });

        // These run after onAttach, so the activity receives the initial alignment and width as
        // soon as the view is built.
        onAlignChange("RIGHT");
        onBorerWitdhChange(1);

        // Each alignment handler marks its own icon as selected and the other two as unselected,
        // so exactly one icon looks selected after any click.
        Left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Left.setImageResource(R.drawable.select_left_align);
                Right.setImageResource(R.drawable.unselect_right_align);
                Center.setImageResource(R.drawable.unselect_center_align);
                onAlignChange("LEFT");

            }
        });

        // Highlights the right icon and sends "CENTER" to the activity.
        Right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Left.setImageResource(R.drawable.unselect_left_align);
                Right.setImageResource(R.drawable.select_right_align);
                Center.setImageResource(R.drawable.unselect_center_align);
                onAlignChange("CENTER");
            }
        });
        // Highlights the centre icon and sends "RIGHT", the same string the panel sends when it
        // starts.
        Center.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Center.setImageResource(R.drawable.select_center_align);
                Right.setImageResource(R.drawable.unselect_right_align);
                Left.setImageResource(R.drawable.unselect_left_align);
                onAlignChange("RIGHT");
            }
        });

        // Clicking bold while it is on returns to NORMAL; from any other state, including italic
        // or both, it selects bold and clears the other flags.
        Bold.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Turning bold off also resets all three icons, so no style looks selected while
                // the flags are all false.
                if (BoldSelect) {
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Italic.setImageResource(R.drawable.unselect_italic);
                    Both.setImageResource(R.drawable.unselect_both);
                    onStyleChange("NORMAL");
                    BoldSelect = false;
                    ItalicSelect = false;
                    BothSelect = false;
                } else if (ItalicSelect) {
                    Both.setImageResource(R.drawable.unselect_both);
                    Bold.setImageResource(R.drawable.select_bold);
                    Italic.setImageResource(R.drawable.unselect_italic);
                    onStyleChange("BOLD");
                    BoldSelect = true;
                    ItalicSelect = false;
                    BothSelect = false;
                } else if (BothSelect) {
                    Both.setImageResource(R.drawable.unselect_both);
                    Bold.setImageResource(R.drawable.select_bold);
                    Italic.setImageResource(R.drawable.unselect_italic);
                    onStyleChange("BOLD");
                    BoldSelect = true;
                    ItalicSelect = false;
                    BothSelect = false;
                } else {
                    Bold.setImageResource(R.drawable.select_bold);
                    Italic.setImageResource(R.drawable.unselect_italic);
                    Both.setImageResource(R.drawable.unselect_both);
                    onStyleChange("BOLD");
                    BoldSelect = true;
                    ItalicSelect = false;
                    BothSelect = false;
                }

            }
        });
        // Follows the same toggle rule as bold: a second click resets to NORMAL, and any other
        // state switches to ITALIC only.
        Italic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ItalicSelect) {
                    Italic.setImageResource(R.drawable.unselect_italic);
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Both.setImageResource(R.drawable.unselect_both);
                    onStyleChange("NORMAL");
                    BoldSelect = false;
                    ItalicSelect = false;
                    BothSelect = false;
                } else if (BothSelect) {
                    Both.setImageResource(R.drawable.unselect_both);
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Italic.setImageResource(R.drawable.select_italic);
                    onStyleChange("ITALIC");
                    ItalicSelect = true;
                    BoldSelect = false;
                    BothSelect = false;
                } else if (BoldSelect) {
                    Both.setImageResource(R.drawable.unselect_both);
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Italic.setImageResource(R.drawable.select_italic);
                    onStyleChange("ITALIC");
                    ItalicSelect = true;
                    BoldSelect = false;
                    BothSelect = false;
                } else {
                    Italic.setImageResource(R.drawable.select_italic);
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Both.setImageResource(R.drawable.unselect_both);
                    onStyleChange("ITALIC");
                    ItalicSelect = true;
                    BoldSelect = false;
                    BothSelect = false;
                }
            }
        });

        // Both is its own exclusive state, so selecting it unmarks the bold and italic icons
        // instead of combining them.
        Both.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A repeated click on both clears every flag and sends NORMAL.
                if (BothSelect) {
                    Both.setImageResource(R.drawable.unselect_both);
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Italic.setImageResource(R.drawable.unselect_italic);
                    onStyleChange("NORMAL");
                    BoldSelect = false;
                    ItalicSelect = false;
                    BothSelect = false;
                } else if (ItalicSelect) {
                    Both.setImageResource(R.drawable.select_both);
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Italic.setImageResource(R.drawable.unselect_italic);
                    onStyleChange("BOTH");
                    BothSelect = true;
                    BoldSelect = false;
                    ItalicSelect = false;
                } else if (BoldSelect) {
                    Both.setImageResource(R.drawable.select_both);
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Italic.setImageResource(R.drawable.unselect_italic);
                    onStyleChange("BOTH");
                    BothSelect = true;
                    BoldSelect = false;
                    ItalicSelect = false;
                } else {
                    Both.setImageResource(R.drawable.select_both);
                    Bold.setImageResource(R.drawable.unselect_bold);
                    Italic.setImageResource(R.drawable.unselect_italic);
                    onStyleChange("BOTH");
                    BothSelect = true;
                    BoldSelect = false;
                    ItalicSelect = false;
                }

            }
        });
        return view;
    }

    /**
     * Clearing the listeners makes later slider or picker events that reach the forwarding methods
     * do nothing instead of calling a detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListenerBorderWitdh = null;
        mListenerAlign = null;
        mListenerBorderColor = null;
        mListenerStyle = null;
    }

    /**
     * Dismissing the picker without a choice leaves the swatch and selectedColor unchanged.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * The styles sent are "NORMAL", "BOLD", "ITALIC" and "BOTH", as chosen by the three style
     * click handlers.
     */
    public void onStyleChange(String styleName) {
        if (mListenerStyle != null) {
            mListenerStyle.onFragmentInteractionForStyle(styleName);
        }
    }

    /**
     * Each interface carries one kind of setting, and the host activity has to implement all of
     * them for onAttach to succeed.
     */
    public interface OnFragmentInteractionForBorderWitdh {
        void onFragmentInteractionForBorderWitdh(int size);
    }

    public interface OnFragmentInteractionForAlignment {
        void onFragmentInteractionForAlignment(String msg);
    }

    public interface OnFragmentInteractionForBorderColor {
        void onFragmentInteractionForBorderColor(int color);
    }

    public interface OnFragmentInteractionForStyle {

        void onFragmentInteractionForStyle(String msg);
    }

}
