/*
 * The answer a user gives to an offer; tradeTrend inverts the offered trend on NO.
 */
package app.dormeno

enum class YesNo {
    YES,
    NO
}
