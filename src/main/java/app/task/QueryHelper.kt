/*
 * Empty SqlProvider type that mode 0 branches cast owner to.
 */
package app.task

import sql.SqlProvider

class QueryHelper: SqlProvider {
}
