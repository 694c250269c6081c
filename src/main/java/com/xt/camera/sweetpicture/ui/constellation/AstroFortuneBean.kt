/*
 * Gson fills these classes by field name, and any field absent from the JSON stays null, so
 * readers check each one.
 */
package com.xt.camera.sweetpicture.ui.constellation

/** The fortune service's answer for one sign; msg is "ok" when result holds its fortune. */
class AstroFortuneBean(val msg: String?, val result: Result?) {
    /**
     * today and tomorrow carry ratings and lucky items, while week, month and year carry texts
     * only.
     */
    class Result(val today: Day?, val tomorrow: Day?, val week: Period?, val month: Period?, val year: Period?)

    class Day(
        val summary: Int?,
        val love: Int?,
        val money: Int?,
        val career: Int?,
        val health: Int?,
        val star: String?,
        val color: String?,
        val number: String?,
        val presummary: String?
    )

    class Period(val job: String?, val love: String?, val money: String?, val career: String?, val health: String?)
}
