package model;

import java.util.Objects;

/**
 * One FAQ row: the question's id and text, its answer, whether the row shows the question or the
 * answer, and whether the question is expanded. Rows are values: a change makes a copy.
 */
public final class FaqContent {
    private final int id;
    private final String text;
    private final String answer;
    private final ContentType type;
    private final boolean isExpanded;

    public FaqContent(int id, String text, String answer, ContentType type, boolean isExpanded) {
        this.id = id;
        this.text = text;
        this.answer = answer;
        this.type = type;
        this.isExpanded = isExpanded;
    }

    /**
     * A copy with the arguments whose bit in mask is clear (bit 0 id ... bit 4 isExpanded); the
     * others keep the row's values.
     */
    public static FaqContent copy$default(FaqContent row, int id, String text, String answer, ContentType type,
                                          boolean isExpanded, int mask, Object unused) {
        return new FaqContent((mask & 1) != 0 ? row.id : id, (mask & 2) != 0 ? row.text : text,
                (mask & 4) != 0 ? row.answer : answer, (mask & 8) != 0 ? row.type : type,
                (mask & 16) != 0 ? row.isExpanded : isExpanded);
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getAnswer() {
        return answer;
    }

    public ContentType getType() {
        return type;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FaqContent)) {
            return false;
        }
        FaqContent other = (FaqContent) o;
        return id == other.id && isExpanded == other.isExpanded && type == other.type
                && Objects.equals(text, other.text) && Objects.equals(answer, other.answer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text, answer, type, isExpanded);
    }
}
