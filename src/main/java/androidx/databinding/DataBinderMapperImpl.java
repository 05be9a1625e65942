/*
 * Merges lookups, with the app's own generated mapper registered as the first and only direct
 * delegate.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; the data binding compiler would generate it. It
 * hands every lookup to the app's mapper, which chains the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalravo.app.DataBinderMapperImpl());
  }
}
