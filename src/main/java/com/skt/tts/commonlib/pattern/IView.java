package com.skt.tts.commonlib.pattern;

import android.app.Activity;
import android.content.Context;

/**
 * A screen (activity or fragment) driven by a {@link BasePresenter}.
 */
public interface IView {
    Activity getActivity();

    Context getContext();

    void refresh();

    void closeScreen();
}
