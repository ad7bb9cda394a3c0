/*
 * Builds the transaction screen objects from their dependencies. Each top-level function calls one
 * constructor, passes its parameters through in the same order, and returns a new instance on
 * every call, with no caching. Outputs feed later inputs: a DateFormatter becomes a
 * TransactionDateFormatter, and a ServerTimeProvider plus a StatusStore become a
 * WithdrawDelayCalculator. That calculator plus a Context becomes a PendingTimeFormatter, and
 * these, with the icon, color and resource providers, feed the detail2 mappers that
 * newTransactionStatusMapper gathers. So callers must build the leaf objects first, while
 * HeaderViewProvider defers building the header mapper until it is invoked.
 */
package app.transaction.di

import app.core.functional.ProviderContracts
import app.core.functional.Provider
import com.lorremex.trading.common.analitycs.AppAnalytics
import kotlin.DeprecationLevel
import kotlin.jvm.JvmStatic

/**
 * Holds no state, so whether one instance is shared between screens is decided by the caller,
 * since every function here constructs a new object.
 */
public object TransactionFactories {
  public fun newCompletedMapper(
    transactionDateFormatProvider: app.payment.TransactionDateFormatter,
    transactionIconProvider: app.payment.TransactionIconProvider,
    transactionColorProvider: app.payment.TransactionColorProvider,
    transactionResourceProvider: app.payment.TransactionResourceProvider,
  ): app.transaction.detail2.CompletedMapper = app.transaction.detail2.CompletedMapper(
    transactionDateFormatProvider, transactionIconProvider, transactionColorProvider,
    transactionResourceProvider)

  /**
   * Returns a WithdrawRowMapper, which newTransactionStatusMapper takes as transactionErrorMapper.
   * It is one of two factories here that need the PaymentErrorMapper from
   * newErrorMessagesProvider.
   */
  public fun newErrorMapper(
    transactionDateFormatProvider: app.payment.TransactionDateFormatter,
    transactionIconProvider: app.payment.TransactionIconProvider,
    transactionColorProvider: app.payment.TransactionColorProvider,
    transactionErrorMessagesProvider: app.payment.PaymentErrorMapper,
    transactionResourceProvider: app.payment.TransactionResourceProvider,
  ): app.transaction.detail2.WithdrawRowMapper = app.transaction.detail2.WithdrawRowMapper(
      transactionDateFormatProvider, transactionIconProvider, transactionColorProvider,
      transactionErrorMessagesProvider, transactionResourceProvider)

  /**
   * Returns app.transaction.ui.TransactionItemMapper, a different class from the
   * app.transaction.detail one built by newTransactionStatusMapper. HeaderViewProvider reaches
   * this function through createHeaderView.
   */
  public fun newHeaderView(
    context: android.content.Context,
    logoProvider: app.logo.LogoPair,
    moneyFormatter: app.money.MoneyFormatter,
    dateFormatter: app.datetime.DateFormatter,
  ): app.transaction.ui.TransactionItemMapper =
      app.transaction.ui.TransactionItemMapper(context, logoProvider, moneyFormatter, dateFormatter)

  /**
   * Needs a WithdrawDelayCalculator and a PendingTimeFormatter built from a calculator, so
   * newSupportTimeUseCase and then newTimingMapper run first. The result goes into
   * newTransactionStatusMapper as transactionPendingMapper.
   */
  public fun newPendingMapper(
    transactionDateFormatProvider: app.payment.TransactionDateFormatter,
    transactionSupportTimeUseCase: withdrawal.WithdrawDelayCalculator,
    transactionDetailTimingMapper: app.transaction.detail.PendingTimeFormatter,
    transactionIconProvider: app.payment.TransactionIconProvider,
    transactionColorProvider: app.payment.TransactionColorProvider,
    transactionResourceProvider: app.payment.TransactionResourceProvider,
  ): app.transaction.detail2.DepositItemMapper = app.transaction.detail2.DepositItemMapper(
      transactionDateFormatProvider, transactionSupportTimeUseCase, transactionDetailTimingMapper,
      transactionIconProvider, transactionColorProvider, transactionResourceProvider)

  /**
   * One of the Context-based leaf factories, along with newColorProvider and newIconProvider. Its
   * result is a parameter of every detail2 mapper factory here and of newTransactionStatusMapper.
   */
  public
      fun newResourceProvider(context: android.content.Context): app.payment.TransactionResourceProvider =
      app.payment.TransactionResourceProvider(context)

  /**
   * Same parameter list as newApprovingMapper but builds a different class, which
   * newTransactionStatusMapper takes as transactionSuccessMapper.
   */
  public fun newSuccessMapper(
    transactionDateFormatProvider: app.payment.TransactionDateFormatter,
    transactionDetailTimingMapper: app.transaction.detail.PendingTimeFormatter,
    transactionIconProvider: app.payment.TransactionIconProvider,
    transactionColorProvider: app.payment.TransactionColorProvider,
    transactionResourceProvider: app.payment.TransactionResourceProvider,
  ): app.transaction.detail2.TransactionItemMapper = app.transaction.detail2.TransactionItemMapper(
      transactionDateFormatProvider, transactionDetailTimingMapper, transactionIconProvider,
      transactionColorProvider, transactionResourceProvider)

  /**
   * The result is the first parameter of every detail2 mapper factory in this object.
   */
  public
      fun newTransactionDateFormatter(dateFormatter: app.datetime.DateFormatter): app.payment.TransactionDateFormatter =
      app.payment.TransactionDateFormatter(dateFormatter)

  /**
   * Its result is an input to newTimingMapper, newPendingMapper, newWithdrawItemMapper and
   * newChatSupport. Passing one instance to all of them keeps them on the same calculator, but
   * nothing here enforces that.
   */
  public fun newSupportTimeUseCase(serverTimeProvider: app.logo.ServerTimeProvider,
      statusUseCase: app.status.StatusStore): withdrawal.WithdrawDelayCalculator =
      withdrawal.WithdrawDelayCalculator(serverTimeProvider, statusUseCase)

  /**
   * Same parameter list as newErrorMapper but builds TransactionItemMapper2, which
   * newTransactionStatusMapper receives as transactionRejectedMapper.
   */
  public fun newErrorItemMapper(
    transactionDateFormatProvider: app.payment.TransactionDateFormatter,
    transactionIconProvider: app.payment.TransactionIconProvider,
    transactionColorProvider: app.payment.TransactionColorProvider,
    transactionErrorMessagesProvider: app.payment.PaymentErrorMapper,
    transactionResourceProvider: app.payment.TransactionResourceProvider,
  ): app.transaction.detail2.TransactionItemMapper2 = app.transaction.detail2.TransactionItemMapper2(
      transactionDateFormatProvider, transactionIconProvider, transactionColorProvider,
      transactionErrorMessagesProvider, transactionResourceProvider)

  /**
   * The parameter named profileRepository has type app.profile2.StatusUseCase. The resulting
   * status mapper is an input of newChatSupport.
   */
  public fun newSupportMessageMapper(
    context: android.content.Context,
    dateFormatter: app.datetime.DateFormatter,
    profileRepository: app.profile2.StatusUseCase,
    transactionDetailTimingMapper: app.transaction.detail.PendingTimeFormatter,
  ): app.transaction.detail.TransactionDetailStatusMapper =
      app.transaction.detail.TransactionDetailStatusMapper(context, dateFormatter, profileRepository,
      transactionDetailTimingMapper)

  /**
   * Combines the chat launcher, analytics, sheet controller, delay calculator, the status mapper
   * from newSupportMessageMapper and the chat meta-fields mapper. All six are passed positionally
   * in this order.
   */
  public fun newChatSupport(
    chatLauncher: support.ChatLauncher,
    appAnalytics:AppAnalytics,
    sheetController: app.sheet.SheetController,
    transactionSupportTimeUseCase: withdrawal.WithdrawDelayCalculator,
    transactionSupportMessageMapper: app.transaction.detail.TransactionDetailStatusMapper,
    transactionChatExtraMetaFieldsMapper: transactionchat.TransactionChatExtraMetaFieldsMapper,
  ): app.transaction.detail.SupportConnectorInteractor =
      app.transaction.detail.SupportConnectorInteractor(chatLauncher, appAnalytics,
      sheetController, transactionSupportTimeUseCase, transactionSupportMessageMapper,
      transactionChatExtraMetaFieldsMapper)

  /**
   * A Context-only leaf that every detail2 mapper factory and newTransactionStatusMapper depend
   * on.
   */
  public
      fun newColorProvider(context: android.content.Context): app.payment.TransactionColorProvider =
      app.payment.TransactionColorProvider(context)

  /**
   * Same parameter list as newPendingMapper but returns WithdrawItemMapper, which
   * newTransactionStatusMapper takes as transactionProcessingMapper.
   */
  public fun newWithdrawItemMapper(
    transactionDateFormatProvider: app.payment.TransactionDateFormatter,
    transactionSupportTimeUseCase: withdrawal.WithdrawDelayCalculator,
    transactionDetailTimingMapper: app.transaction.detail.PendingTimeFormatter,
    transactionIconProvider: app.payment.TransactionIconProvider,
    transactionColorProvider: app.payment.TransactionColorProvider,
    transactionResourceProvider: app.payment.TransactionResourceProvider,
  ): app.transaction.detail2.WithdrawItemMapper = app.transaction.detail2.WithdrawItemMapper(
      transactionDateFormatProvider, transactionSupportTimeUseCase, transactionDetailTimingMapper,
      transactionIconProvider, transactionColorProvider, transactionResourceProvider)

  /**
   * The caller chooses the CoroutineScope given to the poller; this factory neither creates nor
   * cancels a scope.
   */
  public fun newTransactionStatusPoller(scope: kotlinx.coroutines.CoroutineScope,
      transactionRepository: transactions.TransactionPager): app.balance.TransactionStatusPoller =
      app.balance.TransactionStatusPoller(scope, transactionRepository)

  /**
   * Besides Context it needs a LogoPair, the same type that newHeaderView takes.
   */
  public fun newIconProvider(context: android.content.Context, 
      logoProvider: app.logo.LogoPair): app.payment.TransactionIconProvider =
      app.payment.TransactionIconProvider(context, logoProvider)

  /**
   * The only factory with no parameters. Its result is needed by newErrorMapper and
   * newErrorItemMapper.
   */
  public fun newErrorMessagesProvider(): app.payment.PaymentErrorMapper =
      app.payment.PaymentErrorMapper()

  /**
   * Depends on the output of newSupportTimeUseCase, so it must follow it. Its result feeds
   * newPendingMapper, newSuccessMapper, newSupportMessageMapper, newWithdrawItemMapper and
   * newApprovingMapper.
   */
  public fun newTimingMapper(
    context: android.content.Context,
    transactionSupportTimeUseCase: withdrawal.WithdrawDelayCalculator,
  ): app.transaction.detail.PendingTimeFormatter = app.transaction.detail.PendingTimeFormatter(
      context, transactionSupportTimeUseCase)

  /**
   * Stands apart from the chain: none of its four inputs is produced by a factory in this object.
   */
  public fun newHelpCenterScreen(
    appAnalytics: AppAnalytics,
    helpCenterConfig: helpcenter.HelpCenterConfig,
    helpCenterLauncher: app.helpcenter.HelpCenterLauncher,
    helpCenterUrlBuilder: helpcenter.HelpCenterUrlBuilder,
  ): transactionalert.TransactionProcessingHelpCenterUseCase = transactionalert.TransactionProcessingHelpCenterUseCase(
      appAnalytics, helpCenterConfig, helpCenterLauncher, helpCenterUrlBuilder)

  /**
   * End of the chain, taking the outputs of seven mapper factories plus formatting and support
   * inputs. By name: pending is DepositItemMapper, approving is WithdrawDetailRowMapper, error is
   * WithdrawRowMapper, processing is WithdrawItemMapper, rejected is TransactionItemMapper2,
   * success is the detail2 TransactionItemMapper. The eleven arguments are passed positionally, so
   * their order must match the constructor.
   */
  public fun newTransactionStatusMapper(
    moneyFormatter: app.money.MoneyFormatter,
    transactionResourceProvider: app.payment.TransactionResourceProvider,
    transactionIconProvider: app.payment.TransactionIconProvider,
    transactionPendingMapper: app.transaction.detail2.DepositItemMapper,
    transactionApprovingMapper: app.transaction.detail2.WithdrawDetailRowMapper,
    transactionCompletedMapper: app.transaction.detail2.CompletedMapper,
    transactionErrorMapper: app.transaction.detail2.WithdrawRowMapper,
    transactionProcessingMapper: app.transaction.detail2.WithdrawItemMapper,
    transactionRejectedMapper: app.transaction.detail2.TransactionItemMapper2,
    transactionSuccessMapper: app.transaction.detail2.TransactionItemMapper,
    supportAvailabilityUseCase: support.SupportAvailabilityUseCase,
  ): app.transaction.detail.TransactionItemMapper =
      app.transaction.detail.TransactionItemMapper(moneyFormatter, transactionResourceProvider,
      transactionIconProvider, transactionPendingMapper, transactionApprovingMapper,
      transactionCompletedMapper, transactionErrorMapper, transactionProcessingMapper,
      transactionRejectedMapper, transactionSuccessMapper, supportAvailabilityUseCase)

  /**
   * Produces the WithdrawDetailRowMapper that newTransactionStatusMapper takes as
   * transactionApprovingMapper.
   */
  public fun newApprovingMapper(
    transactionDateFormatProvider: app.payment.TransactionDateFormatter,
    transactionDetailTimingMapper: app.transaction.detail.PendingTimeFormatter,
    transactionIconProvider: app.payment.TransactionIconProvider,
    transactionColorProvider: app.payment.TransactionColorProvider,
    transactionResourceProvider: app.payment.TransactionResourceProvider,
  ): app.transaction.detail2.WithdrawDetailRowMapper = app.transaction.detail2.WithdrawDetailRowMapper(
      transactionDateFormatProvider, transactionDetailTimingMapper, transactionIconProvider,
      transactionColorProvider, transactionResourceProvider)

  /**
   * With level HIDDEN, Kotlin source cannot resolve HeaderViewProvider. This is why
   * headerViewProvider suppresses DEPRECATION_ERROR before calling the constructor.
   */
  @Deprecated(message = "This synthesized declaration should not be used directly",
      level = DeprecationLevel.HIDDEN)
  /**
   * Holds four deferred dependencies rather than values. The constructor is private, so instances
   * come only from headerViewProvider.
   */
  public class HeaderViewProvider private constructor(
    private val contextProvider: ProviderContracts.Provider<android.content.Context>,
    private val logoProvider: ProviderContracts.Provider<app.logo.LogoPair>,
    private val moneyFormatterProvider: ProviderContracts.Provider<app.money.MoneyFormatter>,
    private val dateFormatterProvider: ProviderContracts.Provider<app.datetime.DateFormatter>,
  ) : Provider<app.transaction.ui.TransactionItemMapper> {
    // Each call invokes all four providers, left to right, and builds a new mapper through
    // createHeaderView. Nothing is cached between calls, so providers that return fresh objects
    // yield fresh dependencies every time.
    override public operator fun invoke(): app.transaction.ui.TransactionItemMapper =
        createHeaderView(contextProvider(), logoProvider(), moneyFormatterProvider(),
        dateFormatterProvider())

    // Both methods are @JvmStatic, so Java code can call them as static methods on
    // HeaderViewProvider without going through Companion.
    public companion object {
      // Returns the wrapper typed only as the Provider interface, so callers see just invoke.
      @Suppress("DEPRECATION_ERROR")
      @JvmStatic
      public fun headerViewProvider(context: ProviderContracts.Provider<android.content.Context>,
          logoProvider: ProviderContracts.Provider<app.logo.LogoPair>,
          moneyFormatter: ProviderContracts.Provider<app.money.MoneyFormatter>,
          dateFormatter: ProviderContracts.Provider<app.datetime.DateFormatter>):
          Provider<app.transaction.ui.TransactionItemMapper> = HeaderViewProvider(context,
          logoProvider, moneyFormatter, dateFormatter)

      // Takes ready values rather than providers and delegates to the outer newHeaderView, so
      // changes to how the header mapper is built belong in that function.
      @JvmStatic
      public fun createHeaderView(context: android.content.Context, 
          logoProvider: app.logo.LogoPair, moneyFormatter: app.money.MoneyFormatter, 
          dateFormatter: app.datetime.DateFormatter): app.transaction.ui.TransactionItemMapper =
          newHeaderView(context, logoProvider, moneyFormatter, dateFormatter)
    }
  }
}
