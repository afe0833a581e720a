/*
 * A plain TextureView whose getView returns itself; IjkVideoView creates one and listens to its
 * texture.
 */
package com.dorritro.android.player;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

/**
 * The surface that IjkVideoView renders the video on.
 */
public class TextureRenderView extends TextureView {

    public TextureRenderView(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }
}
