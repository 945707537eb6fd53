package util

/** The input dialog's result listener, under the package the receipt request dialog names. */
typealias ResultListener = app.util.ResultListener
