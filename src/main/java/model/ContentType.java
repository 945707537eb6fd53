package model;

/**
 * A row of the FAQ list: a question, or the answer shown below an expanded question.
 */
public enum ContentType {
    QUESTION,
    ANSWER
}
