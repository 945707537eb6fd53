package model;

/**
 * Card term.
 */
public class CardTerm {
}
