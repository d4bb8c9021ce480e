package com.alsaro.studio.gellery_action;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.a.a.t;

public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void pause() {
        // pause and resume both pass the activity as the argument, so each resume matches the
        // earlier pause.
        t.a(getActivity()).a((Object) getActivity());
    }

    @Override
    public void resume() {
        t.a(getActivity()).b(getActivity());
    }
}
