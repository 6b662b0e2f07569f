/*
 * Wraps a view that is itself the whole layout: a FrameLayout with no child views to look up.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class RootFrameBinding implements ViewBinding {

    private final FrameLayout rootView;

    private RootFrameBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static RootFrameBinding bind(View view) {
        // A null view fails here with the message rootView; a view that is not a FrameLayout fails
        // the cast below.
        Objects.requireNonNull(view, "rootView");
        return new RootFrameBinding((FrameLayout) view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
