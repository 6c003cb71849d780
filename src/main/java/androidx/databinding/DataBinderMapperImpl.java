package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges the mappers of the modules' layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dornevia.ui.catalog.DataBinderMapperImpl());
    addMapper(new com.dornevia.android.pa.DataBinderMapperImpl());
  }
}
