package banner;

/**
 * Banner data.
 */
public interface BannerRepository {
}
