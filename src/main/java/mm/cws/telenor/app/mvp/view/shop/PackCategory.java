/*
 * The five categories a shop pack can belong to.
 */
package mm.cws.telenor.app.mvp.view.shop;

public enum PackCategory {
  INTERNET,
  VOICE,
  VALIDITY,
  SMS,
  SERVICE,
}
