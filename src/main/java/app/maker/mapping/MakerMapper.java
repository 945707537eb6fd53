package app.maker.mapping;

import app.maker.domain.Maker;

/**
 * Stored maker setting to the domain Maker.
 */
public final class MakerMapper {
    private MakerMapper() {
    }

    public static Maker toMaker(app.maker.Maker stored) {
        return new Maker(stored.getName(), stored.isTest());
    }
}
