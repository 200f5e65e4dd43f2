package unnamed

/**
 * 试卷
 * @param id
 * @param title
 * @param des
 */
data class Paper(
    var id: Long = 0,
    var title: String = "",
    var des: String = ""
) {

    // 存放题目的数组，不参与 equals / hashCode / copy
    var questions:MutableList<Question> = mutableListOf()


}
