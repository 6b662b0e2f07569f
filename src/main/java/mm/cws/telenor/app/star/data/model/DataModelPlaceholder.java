/*
 * Empty public class in the data model package, with no members.
 */
package mm.cws.telenor.app.star.data.model;

public class DataModelPlaceholder {
}
