/*
 * Binds the five child views of the fragment_series_details layout to typed fields. Both inflate()
 * overloads end in bind(), which looks up the banner, episode list, season tabs, description and
 * title in that order. It returns a binding only when all five exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

/**
 * View binding for the series details screen: banner, title, description, one tab per season and
 * the season's episode list.
 */
public final class SeriesDetailsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final RecyclerView rvEpisodes;

    @NonNull
    public final TabLayout tabLayoutSeasons;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private SeriesDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner,
                                 @NonNull RecyclerView rvEpisodes, @NonNull TabLayout tabLayoutSeasons,
                                 @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.rvEpisodes = rvEpisodes;
        this.tabLayoutSeasons = tabLayoutSeasons;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached. When attachToParent is true the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_series_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeriesDetailsBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block means a lookup returned null. id is then the one that failed,
        // and it is reported below.
        missingId:
        {
            id = R.id.ivBanner;
            // The cast checks the view type, so a view with this id but of another type throws
            // ClassCastException.
            ImageView ivBanner = (ImageView) rootView.findViewById(id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.rvEpisodes;
            RecyclerView rvEpisodes = (RecyclerView) rootView.findViewById(id);
            if (rvEpisodes == null) {
                break missingId;
            }

            id = R.id.tabLayoutSeasons;
            TabLayout tabLayoutSeasons = (TabLayout) rootView.findViewById(id);
            if (tabLayoutSeasons == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = (TextView) rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five views were found, and the root itself must be a
            // LinearLayout.
            return new SeriesDetailsBinding((LinearLayout) rootView, ivBanner, rvEpisodes,
                    tabLayoutSeasons, tvDescription, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
