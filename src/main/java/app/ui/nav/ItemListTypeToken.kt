/*
 * Subclassing TypeToken keeps List<ListItemModel> available at runtime, so Gson can parse JSON
 * into that list type.
 */
package app.ui.nav

import com.google.gson.reflect.TypeToken

class ItemListTypeToken :
    TypeToken<List<ListItemModel>>()
