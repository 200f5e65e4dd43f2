package unnamed

/**
 * Paging cursor of the paged lists: pageNum counts from 1, pageSize rows a page.
 */
class PageInfo(var pageNum: Int = 1, var pageSize: Int = 10) {
    fun isFirstPage() = pageNum == 1

    fun nextPage() {
        pageNum++
    }

    fun reset() {
        pageNum = 1
    }
}
