package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name: it hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brilalin.bizplay.collabo.DataBinderMapperImpl());
    }
}
