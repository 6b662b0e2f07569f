package mm.cws.telenor.app.mvp.model.balance;

import java.io.Serializable;

/**
 * Part of the cached home balance; no screen reads its fields yet.
 */
public class BalancePrepaidDataAttributeInactivePacks implements Serializable {
}
