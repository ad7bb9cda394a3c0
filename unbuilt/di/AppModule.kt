/*
 * Builds app objects through plain factory functions on AppModule and exposes each one through a
 * nested Provider whose invoke() calls the matching function. Providers with no inputs are
 * singleton objects. Those needing a MoneyFormatter, Context or WhatsNewMapper are classes that
 * hold a Supplier, call it on every invoke(), and pass the result into a companion create(). No
 * provider caches anything, so every invoke() constructs a new instance, and none of the providers
 * holds mutable state.
 */
package di

import android.content.Context
import beltarel.menu.BeltaRelMenuMapper
import dev.zacsweers.metro.Provider
import app.contacts.ContactsUiMapper
import app.dashboard.DashboardItems
import drawing.DrawingToolIconMapper
import inject.Supplier
import kotlin.jvm.JvmStatic
import money.MoneyFormatter
import app.settings.SecuritySettingsMapper
import settings.SettingsRepository
import app.dashboard.whatsnew.WhatsNewStateMapper
import app.whatsnew.WhatsNewMapper

// Creates the mappers and repositories; each nested provider delegates to one of these functions.
public object AppModule {
  /**
   * Every call constructs a new SettingsRepository, so callers wanting one shared instance must
   * keep it themselves.
   */
  public fun createSettings(): SettingsRepository = SettingsRepository()

  public fun createDashboardItems(): DashboardItems = DashboardItems()

  /**
   * Takes the MoneyFormatter as its only input and returns a BeltaRelMenuMapper constructed around
   * it.
   */
  public fun createMoneyFormatter(moneyFormatter: MoneyFormatter): BeltaRelMenuMapper =
      BeltaRelMenuMapper(moneyFormatter)

  public fun createDrawingToolIconMapper(): DrawingToolIconMapper = DrawingToolIconMapper()

  /**
   * Returns a SecuritySettingsMapper whose constructor receives the given Context directly.
   */
  public fun createNotifier(context: Context): SecuritySettingsMapper =
      SecuritySettingsMapper(context)

  public fun createWhatsNew(whatsNewMapper: WhatsNewMapper):
      WhatsNewStateMapper = WhatsNewStateMapper(whatsNewMapper)

  public fun createContactsUiMapper(): ContactsUiMapper = ContactsUiMapper()

  /**
   * DeprecationLevel.HIDDEN keeps Kotlin source from referring to these nested providers by name,
   * while the declarations stay present at the JVM level.
   */
  @Deprecated(
      message = "This synthesized declaration should not be used directly",
      level = DeprecationLevel.HIDDEN,
  )
  /**
   * Stateless singleton: provider() hands back this same object, while each invoke() goes through
   * createSettings() and so yields a new SettingsRepository.
   */
  public object SettingsProvider : Provider<SettingsRepository> {
    // @JvmStatic also exposes the function as a static method on the object's class for JVM
    // callers.
    @JvmStatic
    public fun createSettings(): SettingsRepository = AppModule.createSettings()

    @JvmStatic
    public fun provider(): Provider<SettingsRepository> = SettingsProvider

    override fun invoke(): SettingsRepository = createSettings()
  }

  @Deprecated(
      message = "This synthesized declaration should not be used directly",
      level = DeprecationLevel.HIDDEN,
  )
  public object DashboardItemsProvider : Provider<DashboardItems> {
    @JvmStatic
    public fun createDashboardItems(): DashboardItems = AppModule.createDashboardItems()

    @JvmStatic
    public fun provider(): Provider<DashboardItems> = DashboardItemsProvider

    override fun invoke(): DashboardItems = createDashboardItems()
  }

  @Deprecated(
      message = "This synthesized declaration should not be used directly",
      level = DeprecationLevel.HIDDEN,
  )
  /**
   * The private constructor means instances come only from Factory.provider(). The supplier is
   * stored and not called until invoke().
   */
  public class MoneyFormatterProvider private constructor(
    private val delegate: Supplier<MoneyFormatter>,
  ) : Provider<BeltaRelMenuMapper> {
    /**
     * The supplier runs on every call, so each result is a fresh BeltaRelMenuMapper wrapping
     * whatever MoneyFormatter the supplier returns at that moment.
     */
    override fun invoke(): BeltaRelMenuMapper = Factory.create(delegate())

    public companion object Factory {
      @JvmStatic
      public fun create(moneyFormatter: MoneyFormatter):
          BeltaRelMenuMapper =
          AppModule.createMoneyFormatter(moneyFormatter)

      // Each call makes a new MoneyFormatterProvider, unlike the object providers, whose
      // provider() always returns the same object.
      @JvmStatic
      public fun provider(moneyFormatter: Supplier<MoneyFormatter>):
          Provider<BeltaRelMenuMapper> = MoneyFormatterProvider(moneyFormatter)
    }
  }

  @Deprecated(
      message = "This synthesized declaration should not be used directly",
      level = DeprecationLevel.HIDDEN,
  )
  /**
   * Holds no state, and each invoke() builds a new DrawingToolIconMapper through AppModule.
   */
  public object DrawingToolIconMapperProvider : Provider<DrawingToolIconMapper> {
    @JvmStatic
    public fun createDrawingToolIconMapper(): DrawingToolIconMapper =
        AppModule.createDrawingToolIconMapper()

    @JvmStatic
    public fun provider(): Provider<DrawingToolIconMapper> = DrawingToolIconMapperProvider

    override fun invoke(): DrawingToolIconMapper = createDrawingToolIconMapper()
  }

  @Deprecated(
      message = "This synthesized declaration should not be used directly",
      level = DeprecationLevel.HIDDEN,
  )
  /**
   * The Context supplier is called on each invoke(), and its result reaches createNotifier()
   * through Factory.create(). The mapper therefore wraps whatever Context the supplier returns at
   * that call.
   */
  public class ContextProvider private constructor(
    private val delegate: Supplier<Context>,
  ) : Provider<SecuritySettingsMapper> {
    override fun invoke(): SecuritySettingsMapper = Factory.create(delegate())

    public companion object Factory {
      @JvmStatic
      public fun create(context: Context): SecuritySettingsMapper =
          AppModule.createNotifier(context)

      @JvmStatic
      public fun provider(context: Supplier<Context>):
          Provider<SecuritySettingsMapper> = ContextProvider(context)
    }
  }

  @Deprecated(
      message = "This synthesized declaration should not be used directly",
      level = DeprecationLevel.HIDDEN,
  )
  public class WhatsNewProvider private constructor(
    private val delegate: Supplier<WhatsNewMapper>,
  ) : Provider<WhatsNewStateMapper> {
    /**
     * The supplier runs first, and its WhatsNewMapper then goes through Factory.create() into
     * AppModule.createWhatsNew(). If the supplier throws, no WhatsNewStateMapper is built.
     */
    override fun invoke(): WhatsNewStateMapper = Factory.create(delegate())

    public companion object Factory {
      @JvmStatic
      public fun create(whatsNewMapper: WhatsNewMapper):
          WhatsNewStateMapper = AppModule.createWhatsNew(whatsNewMapper)

      @JvmStatic
      public fun provider(whatsNewMapper: Supplier<WhatsNewMapper>):
          Provider<WhatsNewStateMapper> = WhatsNewProvider(whatsNewMapper)
    }
  }

  @Deprecated(
      message = "This synthesized declaration should not be used directly",
      level = DeprecationLevel.HIDDEN,
  )
  /**
   * Like the other object providers, it holds no fields and builds a new ContactsUiMapper on every
   * invoke().
   */
  public object ContactsUiMapperProvider : Provider<ContactsUiMapper> {
    @JvmStatic
    public fun createContactsUiMapper(): ContactsUiMapper = AppModule.createContactsUiMapper()

    @JvmStatic
    public fun provider(): Provider<ContactsUiMapper> = ContactsUiMapperProvider

    override fun invoke(): ContactsUiMapper = createContactsUiMapper()
  }
}
