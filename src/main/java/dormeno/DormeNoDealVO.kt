/*
 * Holds one deal's display-ready values, meaning preformatted strings and a color int, together
 * with its offer and an optional progress, and gives it hand-written value equality. equals and
 * hashCode cover all ten constructor fields, so two instances with the same content compare equal.
 * Progress compares by its own content in the same way. A null progress marks the deal as history
 * rather than active.
 */
package dormeno

import app.compose.ext.Identifiable
import app.syrivan.DormeNoOfferVO

class DormeNoDealVO(
   override val id: String,
   val dormeNoOfferVO: DormeNoOfferVO,
   val amount: String,
   val formattedIncome: String,
   val incomeColor: Int,

   val openRate: String,
   val closeRate: String?,
   val createdAt: String,
   val finishedAt: String?,

   val progress: Progress?,
) : Identifiable {

   /**
    * Checks fields in declaration order and returns false at the first mismatch; nullable fields
    * use ==, so two nulls count as equal.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DormeNoDealVO) return false

      if (id != other.id) return false
      if (dormeNoOfferVO != other.dormeNoOfferVO) return false
      if (amount != other.amount) return false
      if (formattedIncome != other.formattedIncome) return false
      if (incomeColor != other.incomeColor) return false
      if (openRate != other.openRate) return false
      if (closeRate != other.closeRate) return false
      if (createdAt != other.createdAt) return false
      if (finishedAt != other.finishedAt) return false
      if (progress != other.progress) return false

      return true
   }

   /**
    * Folds the same fields as equals with the 31-multiplier scheme and hashes null optionals as 0,
    * so equal deals always produce equal hashes.
    */
   override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + dormeNoOfferVO.hashCode()
      result = 31 * result + amount.hashCode()
      result = 31 * result + formattedIncome.hashCode()
      result = 31 * result + incomeColor.hashCode()
      result = 31 * result + openRate.hashCode()
      result = 31 * result + (closeRate?.hashCode() ?: 0)
      result = 31 * result + createdAt.hashCode()
      result = 31 * result + (finishedAt?.hashCode() ?: 0)
      result = 31 * result + (progress?.hashCode() ?: 0)
      return result
   }

   override fun toString(): String {
      return "DormeNoDealVO(id=$id, dormeNoOfferVO=$dormeNoOfferVO, " +
         "amount=$amount, formattedIncome=$formattedIncome, incomeColor=$incomeColor, openRate=$openRate, " +
         "closeRate=$closeRate, createdAt=$createdAt, finishedAt=$finishedAt, progress=$progress)"
   }

   class Progress(
      val value: Float,
      val timeLeftLabel: String
   ) {

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is Progress) return false

         // Float compareTo is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
         // which agrees with Float hashCode below.
         if (value.compareTo(other.value) != 0) return false
         if (timeLeftLabel != other.timeLeftLabel) return false

         return true
      }

      override fun hashCode(): Int {
         var result = value.hashCode()
         result = 31 * result + timeLeftLabel.hashCode()
         return result
      }

      override fun toString(): String {
         return "Progress(value=$value, timeLeftLabel=$timeLeftLabel)"
      }
   }
}
