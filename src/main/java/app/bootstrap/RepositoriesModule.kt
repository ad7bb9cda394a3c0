/*
 * Builds a Repositories object from a set of StatefulService instances, either directly or through
 * a Provider whose invoke asks an upstream provider for the set and passes it through the factory.
 */
package app.bootstrap

import app.core.functional.Provider
import app.repositories.Repositories
import services.StatefulService

object RepositoriesModule {

    fun newInstance(repositories: Set<StatefulService>): Repositories =
        Repositories(repositories)

    class RepositoriesProvider private constructor(
        private val repositories: Provider<Set<StatefulService>>,
    ) : Provider<Repositories> {

        // Each call queries the upstream provider again and constructs a new Repositories.
        override fun invoke(): Repositories = factory.create(repositories())

        companion object factory {
            @JvmStatic
            fun create(repositories: Set<StatefulService>): Repositories =
                RepositoriesModule.newInstance(repositories)

            @JvmStatic
            operator fun invoke(repositories: Provider<Set<StatefulService>>): Provider<Repositories> =
                RepositoriesProvider(repositories)
        }
    }
}
