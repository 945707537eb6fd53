/*
 * Two access levels, PRIVATE and COMPANY, declared in that order.
 */
package model

enum class AccessLevel {
    PRIVATE,
    COMPANY,
}
