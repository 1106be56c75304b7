package androidx.databinding;

/**
 * The app's root binding mapper, which DataBindingUtil loads by this name: it hands layouts to the
 * app module's mapper, and through its dependencies to each library module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brirebex.smarthome.wifiapp.DataBinderMapperImpl());
  }
}
