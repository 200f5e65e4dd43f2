/*
 * Wraps a generic result list, which defaults to an empty mutable list.
 */
package unnamed

data class MyStudyResultBean<T>(val list: List<T> = mutableListOf())
