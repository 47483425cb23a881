package cat.bcn.tibidabo.base.presentation.application

/**
 * Bound as an eager singleton: the container creates it as soon as it is built.
 */
object EagerInitialization
