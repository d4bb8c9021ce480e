/*
 * Builds the font tab as a vertical list of TextViews, one per AllStaticData.FontList entry, each
 * labelled "Font n" and rendered in its own asset typeface. A tap reports that row's index into
 * FontList to the host, which must implement OnFragmentInteractionListenerFont.
 */
package com.alsaro.studio.text_formet;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

/**
 * Font tab: one row per font of AllStaticData.FontList, written in that font. A tap sends the
 * font's position to the host activity.
 */
public class TextFont extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach; taps after detach are ignored.
     */
    OnFragmentInteractionListenerFont mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement the interface.
        mListener = (OnFragmentInteractionListenerFont) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_font, container, false);
        LinearLayout font_list = (LinearLayout) view.findViewById(R.id.font_list);
        for (int i = 0; i < AllStaticData.FontList.length; i++) {
            // Gives each listener its own copy of the index.
            final int position = i;
            TextView font = new TextView(getActivity());
            // Labels count from 1, while the reported position counts from 0.
            font.setText("Font " + (i + 1));
            font.setTextSize(24);
            font.setPadding(24, 12, 24, 12);
            // Creates a new Typeface from the assets for every row, on every onCreateView.
            font.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AllStaticData.FontList[i]));
            font.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnFragmentInteractionListenerFont(position);
                    }
                }
            });
            font_list.addView(font);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListenerFont {
        void OnFragmentInteractionListenerFont(int pos);
    }
}
