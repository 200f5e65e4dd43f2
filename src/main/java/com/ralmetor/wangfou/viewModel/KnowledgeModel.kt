package com.ralmetor.wangfou.viewModel

fun ossUrlEnd(url: String): String {
    // With no marker in the URL, the whole string comes back;
    // "x.oss-cn-beijing.aliyuncs.com/a/b.png" gives "a/b.png".
    return url.split("oss-cn-beijing.aliyuncs.com/").last()
}
