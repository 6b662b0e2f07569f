/*
 * Typed access to the RRBT screen's switch, status text, song count and open-songs button. inflate
 * creates the view tree and looks up the four views by id in the constructor. It also holds a
 * ServiceStatusViewModel that callers can store and read back.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.ServiceStatusViewModel;
import mm.cws.telenor.app.mytune.customview.SwitchMyTune;

/**
 * Binding of the MyTune account's RRBT tab (fragment_mytune_rrbt): the RRBT switch, its status
 * message, the song count and the button that opens the RRBT songs.
 */
public final class MyAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwitchMyTune switchRrbt;
    @NonNull
    public final TextView tvStatusMessage;
    @NonNull
    public final TextView tvSongCount;
    @NonNull
    public final Button btnOpenSongs;

    /**
     * Only set and read through the accessors below. Setting it does not update any view.
     */
    @Nullable
    private ServiceStatusViewModel viewModel;

    private MyAccountBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.switchRrbt = rootView.findViewById(R.id.switchRrbt);
        this.tvStatusMessage = rootView.findViewById(R.id.tvStatusMessage);
        this.tvSongCount = rootView.findViewById(R.id.tvSongCount);
        this.btnOpenSongs = rootView.findViewById(R.id.btnOpenSongs);
    }

    @Nullable
    public ServiceStatusViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ServiceStatusViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view tree is inflated detached. It is added to the parent only when attachToParent
        // is true, and then the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_mytune_rrbt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new MyAccountBinding((LinearLayout) root);
    }
}
