package app.task

import sql.SqlResultFactory

/**
 * Adds no members of its own beyond what SqlResultFactory provides.
 */
class ResultSetHelper : SqlResultFactory {
}
