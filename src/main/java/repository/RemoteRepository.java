package repository;

import G5.e_2;

import P5.t_2;

import java.util.Map;

import datasource.RemoteDataSource;

public final class RemoteRepository implements Repository {

    private final RemoteDataSource remoteDataSource;

    public RemoteRepository(RemoteDataSource remoteDataSource) {
        t_2.e(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object fetch(Map map, e_2 callback) {
        // Passes the request and callback straight to the data source and returns its result
        // unchanged.
        return this.remoteDataSource.fetch(map, callback);
    }
}
