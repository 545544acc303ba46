/*
 * Carries prompt, completion and total token counts; the snake_case names match the JSON keys that
 * Gson maps by field name.
 */
package com.braderio.voicegpt.data

data class Usage(
    val prompt_tokens: Int,
    val completion_tokens: Int,
    val total_tokens: Int,
)
