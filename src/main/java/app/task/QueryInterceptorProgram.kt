/*
 * Empty SqlInterceptor type that CallbackTask and ConfigTask cast extra to.
 */
package app.task

import sql.SqlInterceptor

class QueryInterceptorProgram: SqlInterceptor {
}
