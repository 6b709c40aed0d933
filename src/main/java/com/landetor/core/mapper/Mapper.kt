/*
 * Generic suspend contract that every UI-model mapper here implements, one input to one output.
 */
package com.landetor.core.mapper

/**
 * Turns database rows (or LiveData of them) into UI models.
 */
interface Mapper<I, O> {
    suspend fun map(from: I): O
}
