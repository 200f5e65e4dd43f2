package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. It hands every lookup to the app's mapper, which adds the
 * library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralmetor.wangfou.DataBinderMapperImpl());
  }
}
