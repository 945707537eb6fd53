package repository;

import G5.e_2;

import java.util.Map;

public interface Repository {
    /**
     * Single entry point for a request map. The result is typed only as Object.
     */
    Object fetch(Map request, e_2 callback);
}
