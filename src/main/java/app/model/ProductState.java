/*
 * Lifecycle states of a card, each carrying a display label; a new CardInfo starts in
 * STATE_NORMAL.
 */
package app.model;

public enum ProductState {
    STATE_NORMAL("사용가능"),
    STATE_SHARE("선물완료"),
    STATE_USED("사용완료"),
    STATE_OVER("기간만료");


    String label;

    public String getLabel() {
        return this.label;
    }
    
    private ProductState(final String label) {
        this.label = label;
    }
}
