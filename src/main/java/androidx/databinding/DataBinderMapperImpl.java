package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name at run time, as the data-binding compiler
 * generates it (hand-written here): it hands every layout over to the app's own mapper,
 * mm.cws.telenor.app.DataBinderMapperImpl (and through it to the library's mappers). The app's
 * mapper is named by package, the form the compiler uses for feature modules: MergedDataBinderMapper
 * loads "mm.cws.telenor.app.DataBinderMapperImpl" on the first lookup and skips it while that class
 * is not built, so DataBindingUtil (and its default component) works either way.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("mm.cws.telenor.app");
  }
}
