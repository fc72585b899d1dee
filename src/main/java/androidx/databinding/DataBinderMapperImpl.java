package androidx.databinding;

/**
 * The class that androidx.databinding.DataBindingUtil instantiates by name (the data-binding
 * compiler generates it in the application module). The app's mapper chains to the taxi base and
 * map view mappers; they are named here too, so that each resolves as soon as its part is in the
 * build (MergedDataBinderMapper loads <name>.DataBinderMapperImpl on the first lookup it can't answer).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.skplanet.tmaptaxi.android.passenger");
        addMapper(new com.skt.tmaptaxi.base.TaxiDataBinderMapper());
        addMapper("com.skt.tmaptaxi.tmapview");
    }
}
