/*
 * A user's dormeNo: the chosen offer, their YesNo option and the amount.
 */
package app.dormeno

public data class UserDormeNo(public val dormeNoOffer: DormeNoOffer,
      public val dormeNoOption: YesNo,
      public val amount: Long)
