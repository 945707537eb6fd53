package remoteconfig;

/**
 * Remote settings.
 */
public interface RemoteConfigRepository {
}
