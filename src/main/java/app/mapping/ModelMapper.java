package app.mapping;

import P5.t_2;

import T9.x_2;

import app.domain.Record;
import app.remote.RemoteRecord;

/**
 * Field order follows the Record constructor: converted raw value, id, name, description.
 */
public abstract class ModelMapper {
    public static final Record toRecord(RemoteRecord source) {
        t_2.e(source, "<this>");
        return new Record(x_2.i(source.getRawValue()), source.getId(), source.getName(), source.getDescription());
    }
}
