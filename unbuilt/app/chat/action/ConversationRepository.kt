/*
 * Builds the object graph for a chat session and hands it back as a ConnectionResult. connect
 * wires an authenticated user's REST client, Faye client, storage, repository and use cases into a
 * UserActionProcessor and ConnectionController. createFlow builds a lighter guest-side
 * ConnectionSetup instead. Both paths share the constructor's event dispatcher, scope, settings
 * and metadata repository, and each call asks the factories for a fresh set of storage objects.
 */
package app.chat.action

import DdgvPVCSmGo.bIkbfHAouqI2
import android.content.Context
import api.ApiConfig
import attachment.AttachmentDownloader
import config.AuthResponse2
import config.Modifier
import download.DownloadsReceiver
import faye.SunCoFayeClientFactory
import metadata.UserActionProcessorRepository
import repository.NetworkClients
import repository.StorageHolder
import repository.UserRepository
import repository.UserState
import rest.FlowCollector
import rest.RestClientFactory
import session.ConnectionSetup
import settings.ConversationKitSettings
import transcript.TranscriptDownloader
import app.conversation.sendmessage.AppUserLocaleUpdater
import usecase.DownloadTranscriptUseCase
import app.conversation.sendmessage.RefreshConversationUseCase
import app.conversation.sendmessage.RefreshUserUseCase
import app.conversation.sendmessage.SendMessageUseCase
import app.conversation.sendmessage.UpdatePushTokenUseCase
import authentication.errorhandler.AuthenticationErrorHandler
import user.UserActionProcessor
import zendesk.core.ui.android.internal.local.LocaleProvider

/**
 * Holds only factories and shared services; all per-session objects are created inside connect or
 * createFlow, so this class keeps no session state between calls.
 */
class ConversationRepository(
    private val restClientFactory: RestClientFactory,
    private val sunCoFayeClientFactory: SunCoFayeClientFactory,
    private val storageFactory: StorageFactory,
    private val clientDtoProvider: AppAnalytics,
    private val restClientFiles: FlowCollector,
    private val connectivityObserver: TimerFormatter,
    private val metadataManager: UserActionProcessorRepository,
    private val attachmentDownloader: AttachmentDownloader,
    private val downloadsReceiver: DownloadsReceiver,
    private val transcriptDownloader: TranscriptDownloader,
    private val context: Context,
    private val conversationKitSettings: ConversationKitSettings,
    private val config: Modifier,
    private val json: ApiConfig,
    private val eventDispatcher: EventDispatcher,
    private val coroutineScope: bIkbfHAouqI2,

    ) {

    /**
     * Creation order matters here because later objects take earlier ones as arguments, so one
     * repository, auth handler and event dispatcher are reused by every use case, the controller
     * and the processor.
     */
    suspend fun connect(user: AuthResponse2): ConnectionResult {
        downloadsReceiver.register(context)

        // Created first because the REST client below reads the client id from it, and the same
        // instance goes into StorageHolder and the returned result.
        val clientStorage = storageFactory.createModifier()
        val userState = UserState(user)
        val sunCoClient = sunCoFayeClientFactory.create(json, userState)
        val account = storageFactory.createAccount()
        // User files are keyed by the access token, while settings storage is keyed by the
        // endpoint base URL, so two users on one endpoint get separate files but the same settings
        // store.
        val userFiles = storageFactory.createFiles(user.accessToken)
        val settingsStorage = storageFactory.createSettings(config.endpoint.baseUrl)
        val storageHolder = StorageHolder(userFiles, settingsStorage, clientStorage, account, restClientFiles)

        // The user client carries the access token plus the stored client id, tying requests to
        // both the user and this client.
        val restClient = restClientFactory.createUserClient(
            config.endpoint.baseUrl,
            user.accessToken,
            config.ric,
            config.assetName,
            clientStorage.loadClientId()
        )

        val networkClients = NetworkClients(
            conversationKitSettings,
            config,
            sunCoClient,
            restClient,
            clientDtoProvider
        )

        val repository = UserRepository(
            userState,
            storageHolder,
            networkClients,
            config,
            connectivityObserver
        )

        // Built once and passed to every use case, the controller and the processor so
        // authentication errors from any of them go through the same handler.
        val authHandler = AuthenticationErrorHandler(
            repository,
            clientDtoProvider = config.clientDtoProvider()
        )

        val userUpdater = AppUserLocaleUpdater(
            repository,
            metadataManager,
            eventDispatcher,
            authHandler,
            coroutineScope

        )

        val updatePushToken = UpdatePushTokenUseCase(
            repository,
            authHandler,
            eventDispatcher,


            )

        val refreshConversation = RefreshConversationUseCase(
            repository,
            authHandler,
            eventDispatcher
        )

        val refreshUser = RefreshUserUseCase(
            repository,
            authHandler
        )

        val localeProvider = LocaleProvider(context)

        // Needs updatePushToken and refreshUser already built, which is why those two are created
        // above it.
        val sendMessage = SendMessageUseCase(
            repository,
            eventDispatcher,
            authHandler,
            localeProvider,
            this.coroutineScope,
            updatePushToken,
            refreshUser

        )

        // Receives sendMessage and the Faye client, so the processor below gets a controller that
        // is already wired to sending and the realtime client.
        val connectionController = ConnectionController(
            eventDispatcher,
            connectivityObserver,
            coroutineScope,
            sunCoClient,
            repository,
            sendMessage,
            authHandler
        )

        val downloadTranscript = DownloadTranscriptUseCase(transcriptDownloader)

        val processor = UserActionProcessor(
            repository,
            sunCoClient,
            metadataManager,
            attachmentDownloader,
            authHandler,
            connectionController = connectionController,
            appUserLocaleUpdater = userUpdater,
            refreshConversationUseCase = refreshConversation,
            refreshUserUseCase = refreshUser,
            updatePushTokenUseCase = updatePushToken,
            downloadTranscriptUseCase = downloadTranscript,
            eventDispatcher = eventDispatcher
        )

        // Returns the shared clientStorage next to the processor and controller, letting the
        // caller reach the same store that the session uses.
        return UserConnectionResult(
            processor,
            clientStorage,
            connectionController
        )
    }

    /**
     * Guest path: no access token is used, so no user files or UserRepository are created.
     */
    fun createFlow(): ConnectionResult {

        downloadsReceiver.bind(context)

        val clientStorage = storageFactory.createModifier()

        // The REST client here comes from createGuestClient, which takes only the base URL and
        // config.ric, unlike the user client in connect.
        val connectionSetup = ConnectionSetup(
            fetchRemoteConfigUseCase = conversationKitSettings,
            config = config,
            userAccessKeyFlow = restClientFactory.createGuestClient(
                config.endpoint.baseUrl,
                config.ric
            ),
            clientDtoProvider = clientDtoProvider,
            conversationStorage = storageFactory.createSettings(config.endpoint.baseUrl),
            messageStorage = clientStorage,
            custom = storageFactory.createAccount(),
            userActionProcessorRepository = metadataManager,
            eventDispatcher = eventDispatcher
        )
        // As in connect, the same clientStorage passed into the setup as messageStorage is
        // returned with it.
        return GuestConnectionResult(connectionSetup, clientStorage)
    }
}
