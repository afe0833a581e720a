/*
 * Wraps android.media.MediaPlayer in a FrameLayout holding one TextureRenderView that fills it,
 * and plays one path at a time on that view's texture. setVideoPath releases any previous player,
 * builds a new one and prepares it asynchronously. The internal prepared callback sets the
 * prepared flag before calling the listener stored by setOnPreparedListener, so that listener may
 * call start. The Surface comes and goes with the texture callbacks and is handed to whichever
 * player exists then, so setVideoPath may run before or after the texture is available. Looping
 * and speed live in fields and are reapplied to each new player or at each start.
 */
package com.dorritro.android.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dorritro.framework.log.Logger;

/**
 * Video view: plays one file at a time through android.media.MediaPlayer onto a
 * TextureRenderView. Controls act only once the file is prepared.
 */
public class IjkVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureRenderView renderView;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private Surface surface;
    /**
     * True from the player's onPrepared until stopPlayback; start, pause, seekTo and the getters
     * touch mediaPlayer only while it is true, so earlier calls are ignored and the getters return
     * 0 or false.
     */
    private boolean prepared;
    private boolean looping;
    /**
     * Playback rate, 1 for normal; kept here so it outlives each player and is applied at every
     * start.
     */
    private float speed = 1f;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new TextureRenderView(context);
        renderView.setSurfaceTextureListener(this);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureRenderView getRenderView() {
        return renderView;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setVideoPath(String path) {
        // Releases the old player and clears prepared, so the controls ignore calls until the new
        // file is prepared.
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Set before the outer listener runs, so a start() called from inside that
                // listener passes the prepared check.
                prepared = true;
                onPreparedListener.onPrepared(mp);
            }
        });
        // The completion listener is copied into the player here, so a later
        // setOnCompletionListener reaches only the next path; the prepared listener, by contrast,
        // is read from the field when preparation ends.
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setLooping(looping);
        // surface may still be null here; onSurfaceTextureAvailable attaches it once the texture
        // exists.
        mediaPlayer.setSurface(surface);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.error("IjkVideoView", "setVideoPath " + path + ": " + e);
        }
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
            // Reapplies the stored speed after starting, because setSpeed leaves a player that is
            // not playing untouched.
            setSpeed(speed);
        }
    }

    public void pause() {
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        // Stored so each player that setVideoPath creates later loops the same way.
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Applied at once while playing, otherwise at the next start: a speed set on a paused
     * MediaPlayer would start it.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        // isPlaying also checks prepared, so before preparation only the field changes.
        if (isPlaying()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true tells the TextureView to release the SurfaceTexture itself; the Surface
        // wrapping it was released just above.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
