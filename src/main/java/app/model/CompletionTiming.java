/*
 * Whether a plan's payment was completed before or after the 15th, with NONE carrying an empty
 * label.
 */
package app.model;

public enum CompletionTiming
{
    NONE(""), EARLY("15일 이전 가입(납입) 완료"), LATE("15일 이후 가입(납입) 완료");

    String label = "";

    private CompletionTiming(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
