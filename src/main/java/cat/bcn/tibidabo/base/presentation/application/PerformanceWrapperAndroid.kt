package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.commonmodule.performance.PerformanceWrapper

/**
 * The performance hook handed to the common module; it asks nothing of it.
 */
class PerformanceWrapperAndroid : PerformanceWrapper
