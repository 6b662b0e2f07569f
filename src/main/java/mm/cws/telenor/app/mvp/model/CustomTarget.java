/*
 * A Glide Target whose load and lifecycle callbacks all do nothing, so a load through it shows
 * nothing by itself. Its only working parts are reporting a fixed size to Glide and keeping the
 * Request that Glide attaches, which getRequest returns.
 */
package mm.cws.telenor.app.mvp.model;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class CustomTarget<T> implements Target<T> {

    private final int width;
    private final int height;
    private Request request;

    public CustomTarget() {
        this.width = 150;
        this.height = 150;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(T resourceType, Transition<? super T> transition) {

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Answers the size callback immediately with the fixed 150 by 150 values, so Glide never
        // waits for layout. Because no callback is ever kept, removeCallback has nothing to
        // remove.
        cb.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {

    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Returns the request last stored by setRequest, or null if none.
     */
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
