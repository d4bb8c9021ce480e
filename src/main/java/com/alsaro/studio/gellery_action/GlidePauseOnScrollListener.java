/*
 * Bridges GalleryFinal's scroll pausing to Picasso: pause and resume stop and restart Picasso
 * requests tagged with the listener's activity, and the constructor flags choose whether scrolling
 * or flinging triggers them.
 */
package com.alsaro.studio.gellery_action;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.squareup.picasso.Picasso;

public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void pause() {
        Picasso.with(getActivity()).pauseTag(getActivity());
    }

    @Override
    public void resume() {
        Picasso.with(getActivity()).resumeTag(getActivity());
    }
}
