package service;

/**
 * Service list navigation.
 */
public final class ProductNavigator {
}
