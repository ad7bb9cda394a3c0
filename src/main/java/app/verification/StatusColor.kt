/*
 * Two status colour values: green and red.
 */
package app.verification

enum class StatusColor { GREEN, RED }
