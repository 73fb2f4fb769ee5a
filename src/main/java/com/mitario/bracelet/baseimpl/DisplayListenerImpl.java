/*
 * Adapter for Sketch's DisplayListener that gives the start, completion and cancel callbacks empty
 * bodies, so subclasses override only what they need plus any method the interface still leaves
 * abstract.
 */
package com.mitario.bracelet.baseimpl;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ImageFrom;

public abstract class DisplayListenerImpl implements DisplayListener {
    @Override
    public void onStarted() {

    }

    @Override
    public void onCompleted(@NonNull Drawable drawable, @NonNull ImageFrom imageFrom, @NonNull ImageAttrs imageAttrs) {

    }

    @Override
    public void onCanceled(@NonNull CancelCause cancelCause) {

    }

}
