package app.data

/** A history row is a stored writing. */
typealias HistoryItem = app.chat2.WritingModel
