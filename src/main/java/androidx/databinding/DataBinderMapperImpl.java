package androidx.databinding;

/**
 * Generated per app by the data-binding compiler. DataBindingUtil creates it in its static
 * initializer; it adds the app's mapper, and through it the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.LayoutDataBinderMapper());
    }
}
