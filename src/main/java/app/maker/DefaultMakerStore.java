/*
 * Implements MakerStore by delegating to a MakerManager. Saving passes the name and test flag to
 * applyMaker, and reading maps getDefaultMaker through MakerMapper.toMaker into the domain Maker.
 * The constructor and saveMaker reject null arguments with an exception.
 */
package app.maker;

import kotlin.jvm.internal.Intrinsics;

import app.maker.domain.Maker;
import app.maker.mapping.MakerMapper;

import maker.MakerManager;

public final class DefaultMakerStore implements MakerStore {

    private final MakerManager localDataSource;

    public DefaultMakerStore(MakerManager localDataSource) {
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        this.localDataSource = localDataSource;
    }

    @Override
    public void saveMaker(String makerName, boolean isTest) {
        Intrinsics.checkNotNullParameter(makerName, "makerName");
        this.localDataSource.applyMaker(makerName, isTest);
    }

    @Override
    public Maker getMaker() {
        return MakerMapper.toMaker(this.localDataSource.getDefaultMaker());
    }
}
