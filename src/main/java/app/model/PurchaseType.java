/*
 * Purchase types ALL, DIRECT and HALBU, with no extra data.
 */
package app.model;

public enum PurchaseType {
    ALL,DIRECT,HALBU
}
