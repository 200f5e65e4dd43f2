package unnamed

/**
 * 遗忘曲线: each level's review interval (minutes, from Bean.kt's day/hour/month/year) and the
 * constants of MyStudyModel.memoryRetention, c / (a * t + b) + d with t in minutes from the due
 * time: 100 at t = 0, 60 at one interval, falling towards d; higher levels fall more slowly.
 */
enum class Curve(minutes: Long) {
    Level_0(5), Level_1(30), Level_2(12L * hour), Level_3(1L * day), Level_4(2L * day), Level_5(4L * day),
    Level_6(7L * day), Level_7(15L * day), Level_8(1L * month), Level_9(2L * month), Level_10(3L * month),
    Level_11(6L * month), Level_12(1L * year), Level_13(year * 3L / 2), Level_14(2L * year), Level_15(3L * year),
    Level_16(4L * year), Level_17(5L * year), Level_18(6L * year);

    val milliSeconds: Long = minutes * 60 * 1000
    val a: Float = 1f / minutes
    val b: Float = 1f
    val c: Float = 80f
    val d: Float = 20f
}
