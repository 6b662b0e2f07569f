package mm.cws.telenor.app.mvp.model.flexiplan;

/**
 * Told by the flexiplan chips each time the chosen combination changes: its details (empty when
 * the combination has no offer) and its shake bonus text ("0" when none).
 */
public interface IFlexiplanCombinationChanged {
    void onCombinationChanged(DetailsData detailsData, String bonus);
}
