/*
 * Converts a RemoteRecord into a Record, turning its raw value into an int with StringUtils.toInt
 * and passing id, name and description through.
 */
package app.mapping;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

import app.domain.Record;
import app.remote.RemoteRecord;

public abstract class ModelMapper {
    public static final Record toRecord(RemoteRecord source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new Record(StringUtils.toInt(source.getRawValue()), source.getId(), source.getName(), source.getDescription());
    }
}
