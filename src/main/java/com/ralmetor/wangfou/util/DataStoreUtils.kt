/*
 * Keeps key-value pairs in a process-wide in-memory map, so nothing outlives the process; put
 * overwrites an existing key.
 */
package com.ralmetor.wangfou.util

object DataStoreUtils {
    private val dataStore = mutableMapOf<String, Any?>()

    fun <T> put(key: String, value: T) {
        dataStore[key] = value
    }

    fun <T> get(key: String, defaultValue: T): T {
        return try {
            // A stored null also yields defaultValue, because of the elvis operator.
            dataStore[key] as? T ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun remove(key: String) {
        dataStore.remove(key)
    }

    fun clear() {
        dataStore.clear()
    }
}
