package app.cardissue;

import card.CardInfo;

/** Told the card that a detail dialog has just loaded. */
public interface CardDataCallback {
    void onLoaded(CardInfo info);
}
