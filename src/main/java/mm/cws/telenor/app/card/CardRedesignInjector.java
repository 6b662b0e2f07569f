package mm.cws.telenor.app.card;

/**
 * Implemented by the object returned from HiltCardRedesignFragment.generatedComponent(). HiltCardRedesignFragment calls it at most
 * once for each fragment.
 */
public interface CardRedesignInjector {

    public void inject(CardRedesignFragment fragment);
}
