/*
 * Names the two states a record can take: new, or changed.
 */
package model

enum class RecordStatus {
    NEW,
    CHANGE,
}
