/*
 * A plain holder of six strings: name, price, discount, note, code and type.
 */
package app.domain.summary

class Summary(val name: String, val price: String, val discount: String, val note: String, val code: String, val type: String)
