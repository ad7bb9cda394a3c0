package app.flags

/**
 * The hall of fame's preferences as the DI names them (`SocialAuthFactory` builds one per request;
 * `HallOfFameModule` hands it to the hall of fame's repository beside its storage). Written: no file holds it, and no
 * line reads a member of it yet.
 */
class SocialAuthUseCase
