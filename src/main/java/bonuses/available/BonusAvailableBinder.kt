/*
 * Copies a BonusItem's fields onto a BonusViewHolder. bind fills the whole card, while
 * bindActionState refreshes only the action button and the variant area, leaving the name,
 * background, description and info untouched. Both finish in bindContent, which chooses the
 * limited or unlimited branch from availability.
 */
package bonuses.available

object BonusAvailableBinder {

    /**
     * Each branch sets both visibility flags, so a recycled holder never keeps the other variant's
     * progress or image on screen.
     */
    private fun bindUnlimited(holder: BonusViewHolder, content: UnlimitedContent) {
        holder.setIcon(content.icon)
        holder.setBonusProgressVisible(false)
        holder.setBonusImageVisible(true)
    }

    /**
     * Availability decides the cast, so content must be LimitedContent for LIMITED and
     * UnlimitedContent for UNLIMITED, or the cast throws ClassCastException.
     */
    private fun bindContent(holder: BonusViewHolder, bonus: BonusItem) = when (bonus.availability) {
        BonusAvailability.LIMITED -> bindLimited(holder, content = bonus.content as LimitedContent)
        BonusAvailability.UNLIMITED -> bindUnlimited(holder, content = bonus.content as UnlimitedContent)
    }

    private fun bindLimited(holder: BonusViewHolder, content: LimitedContent) {
        holder.setProgress(progress = content.progress)
        holder.setProgressText(text = content.progressText)
        holder.setBonusProgressVisible(true)
        holder.setBonusImageVisible(false)
    }

    fun bindActionState(holder: BonusViewHolder, bonus: BonusItem) {
        holder.setActionText(text = bonus.actionText)
        holder.setActionLoading(isInLoadingState = bonus.actionLoading)
        holder.setActionEnabled(isEnabled = bonus.actionEnabled)
        bindContent(holder, bonus)
    }

    fun bind(holder: BonusViewHolder, bonus: BonusItem) {
        holder.setName(name = bonus.name)
        holder.setBackground(background = bonus.background)
        holder.setDescriptionContent(text = bonus.descriptionContent)
        // Text is written only when present; when it is null, the previous text stays in the view
        // and the next call hides it.
        bonus.description?.let(holder::setDescriptionText)
        holder.setDescriptionVisible(bonus.description != null)
        holder.setInfoAvailable(isInformationAvailable = bonus.infoAvailable)
        holder.setActionText(text = bonus.actionText)
        holder.setActionLoading(isInLoadingState = bonus.actionLoading)
        holder.setActionEnabled(isEnabled = bonus.actionEnabled)
        bindContent(holder, bonus)
    }
}
